package com.hp.ov.cfa.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assume.assumeFalse;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class ZRegistryTest {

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
}
