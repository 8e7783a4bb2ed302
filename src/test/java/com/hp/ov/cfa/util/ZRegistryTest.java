package com.hp.ov.cfa.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assume.assumeFalse;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ZRegistryTest {

    private static final String KEY = "HKEY_CURRENT_USER\\Software\\My App";

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void mainAnswersNullAndMinusOneOffWindows() {
        assumeFalse(System.getProperty("os.name").contains("Windows"));
        PrintStream out = System.out;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        System.setOut(new PrintStream(buffer, true));
        try {
            ZRegistry.main(new String[] {"HKEY_LOCAL_MACHINE\\SOFTWARE\\X", "Path"});
        } finally {
            System.setOut(out);
        }
        assertEquals("Registry value for key \"HKEY_LOCAL_MACHINE\\SOFTWARE\\X\" and tag \"Path\" is : null\n"
            + "Error Code = -1", buffer.toString().trim());
        assertEquals("dflt", ZRegistry.getRegValue("HKEY_LOCAL_MACHINE\\SOFTWARE\\X", "Path", "dflt"));
    }

    @Test
    public void aKeyWithSpacesIsFoundAndAMissingKeyIsNot() throws Exception {
        assertNotNull(valueAsOnWindows(KEY, "Path"));
        assertNull(valueAsOnWindows(KEY + "\\Missing", "Path"));
    }

    @Test
    public void valuesAreReadAsRegeditExportsThem() throws Exception {
        assertEquals("C:\\Program Files\\My App", valueAsOnWindows(KEY, "Path"));
        assertEquals("a=b", valueAsOnWindows(KEY, "Options"));
        assertEquals("dword:00000010", valueAsOnWindows(KEY, "Count"));
    }

    /** Calls getRegValue as on Windows, with a stand-in regedit that exports KEY only. */
    private String valueAsOnWindows(String key, String tag) throws Exception {
        assumeFalse(System.getProperty("os.name").contains("Windows"));
        File export = new File(tmp.getRoot(), "export.reg");
        Files.write(export.toPath(), Arrays.asList("REGEDIT4", "", "[" + KEY + "]",
            "\"Path\"=\"C:\\\\Program Files\\\\My App\"", "\"Options\"=\"a=b\"", "\"Count\"=dword:00000010"));
        File regedit = new File(tmp.getRoot(), "w\\regedit.exe");
        Files.write(regedit.toPath(), Arrays.asList("#!/bin/sh",
            "[ \"$1 $3\" = '/ea " + KEY + "' ] && cp '" + export + "' \"$2\""));
        regedit.setExecutable(true);
        // The JDK picks its process launcher from os.name at its first process: start one first
        new ProcessBuilder(regedit.getPath()).start().waitFor();
        String osName = System.getProperty("os.name");
        System.setProperty("os.name", "Windows 10");
        System.setProperty("windir", new File(tmp.getRoot(), "w").getPath());
        try {
            return ZRegistry.getRegValue(key, tag);
        } finally {
            System.setProperty("os.name", osName);
            System.clearProperty("windir");
        }
    }

    @After
    public void deleteTheExport() {
        new File("C:\\temp\\ZRegistry.txt").delete();
        new File("C:\\temp").delete();
    }
}
