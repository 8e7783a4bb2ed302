/*
 * Checks that LongDNSNamehandler.splitLongName breaks a long name into newline-separated lines of
 * at most 22 characters and that getDNSName joins them back unchanged.
 */
package com.hp.ov.cfa.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class LongDNSNamehandlerTest {

    @Test
    public void splitsLongNamesIntoLinesOfAtMost22AndJoinsThemBack() {
        String name = "abcdefghigklmnopqrstuvwxyz123456789.xxxxxxxx.yyyyywy.zzzzz";
        String lines = LongDNSNamehandler.splitLongName(name);
        // The first line is the first 22 characters, the second runs from "wxyz" to the 8 x's
        // (also 22), and the rest starts at the dot.
        assertEquals("abcdefghigklmnopqrstuv\nwxyz123456789.xxxxxxxx\n.yyyyywy.zzzzz", lines);
        assertEquals(name, LongDNSNamehandler.getDNSName(lines));
        // a full line followed by an over-long label: the label is cut without an empty line
        assertEquals("aaaaaaaaaaaaaaaaaaaaa.\nbbbbbbbbbbbbbbbbbbbbbb\nbbbbbbbb.cc",
            LongDNSNamehandler.splitLongName("aaaaaaaaaaaaaaaaaaaaa.bbbbbbbbbbbbbbbbbbbbbbbbbbbbbb.cc"));
        String shortName = "host.example.com";
        // A short name comes back as the same object, not merely an equal string.
        assertSame(shortName, LongDNSNamehandler.splitLongName(shortName));
    }
}
