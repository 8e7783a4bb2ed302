package com.hp.ov.cfa.util;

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
        ZCopyFile.copyFile(a.getPath(), b.getPath());
        assertEquals("line one\nline two\n", Files.readString(b.toPath()));
        ZCopyFile.moveFile(b.getPath(), c.getPath());
        assertFalse(b.exists());
        assertEquals("line one\nline two\n", Files.readString(c.toPath()));
        ZCopyFile.rmdir(dir.getPath());
        assertFalse(dir.exists());
    }
}
