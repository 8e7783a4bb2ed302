/*
 * Checks ZCopyFile's copy, move and directory removal on text and on binary content.
 */
package com.hp.ov.cfa.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ZCopyFileTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void copyMoveAndRmdir() throws Exception {
        File dir = tmp.newFolder("d");
        File a = new File(dir, "a.txt");
        File b = new File(dir, "b.txt");
        File c = new File(dir, "c.txt");
        Files.writeString(a.toPath(), "line one\nline two\n");
        Files.writeString(b.toPath(), "older and longer text");
        // The target already holds longer text, so matching exactly afterwards shows the copy
        // replaces it whole and leaves no tail of the old content.
        ZCopyFile.copyFile(a.getPath(), b.getPath());
        assertEquals("line one\nline two\n", Files.readString(b.toPath()));
        ZCopyFile.moveFile(b.getPath(), c.getPath());
        assertFalse(b.exists());
        assertEquals("line one\nline two\n", Files.readString(c.toPath()));
        // The folder still holds a.txt and c.txt here, so rmdir removes a folder that is not
        // empty.
        ZCopyFile.rmdir(dir.getPath());
        assertFalse(dir.exists());
    }

    @Test
    public void copyAndMoveKeepBinaryBytes() throws Exception {
        // CR, LF, 0x1a, a zero byte and bytes with the high bit set are all kinds of byte a
        // text-based copy could alter.
        byte[] png = {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n', 0, (byte) 0xff, (byte) 0x81, (byte) 0xc3};
        File a = tmp.newFile("a.png");
        File b = new File(tmp.getRoot(), "b.png");
        File c = new File(tmp.getRoot(), "c.png");
        Files.write(a.toPath(), png);
        ZCopyFile.copyFile(a.getPath(), b.getPath());
        assertArrayEquals(png, Files.readAllBytes(b.toPath()));
        ZCopyFile.moveFile(a.getPath(), c.getPath());
        assertFalse(a.exists());
        assertArrayEquals(png, Files.readAllBytes(c.toPath()));
    }
}
