/*
 * Runs problemDiagnosis_version.main with standard output captured and checks the report: six
 * lines, the fourth giving the JAR version and the sixth the patch level.
 */
import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Locale;

import org.junit.Test;

public class ProblemDiagnosisVersionTest {

    @Test
    public void mainPrintsTheSixLineReport() throws Exception {
        Locale.setDefault(Locale.ENGLISH);
        PrintStream out = System.out;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        System.setOut(new PrintStream(buffer, true));
        try {
            problemDiagnosis_version.main(new String[0]);
        } finally {
            System.setOut(out);
        }
        // The split on \R accepts any line break, whatever the platform.
        String[] lines = buffer.toString().trim().split("\\R");
        assertEquals(6, lines.length);
        assertEquals("JAR Version: 7.0.0", lines[3]);
        assertEquals("Patch Level: 00", lines[5]);
    }
}
