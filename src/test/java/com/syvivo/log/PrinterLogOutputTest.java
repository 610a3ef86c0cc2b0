/*
 * Tests PrinterLogOutput against an in-memory stream. The template tokens @LEVEL, @DATE, @TIME and
 * @MSG are replaced, and a null format falls back to the "* date time: [LEVEL] - text" layout.
 * Message text holding "$" or token names is expected to appear unchanged. The header is written
 * once, before the first message.
 */
package com.syvivo.log;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import org.junit.jupiter.api.Test;

class PrinterLogOutputTest {
    /**
     * Message lines end with the platform separator while the header uses "\n", so the expected
     * strings mix both.
     */
    private static final String NL = System.lineSeparator();
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private final PrinterLogOutput printer = new PrinterLogOutput(new PrintStream(this.out));

    @Test
    void rendersTheFormatTemplate() throws Exception {
        // A fixed date keeps the expected text exact: day 05, month 03, and milliseconds 010 in
        // the time part.
        Date date = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss.SSS").parse("05/03/2024 07:08:09.010");
        assertTrue(this.printer.log(new Message("hello", Level.WARNING, date, "@LEVEL|@DATE|@TIME|@MSG")));
        assertTrue(this.printer.log(new Message("plain", Level.INFO, date, null)));
        assertTrue(this.printer.log(new Message("costs $5 @MSG @LEVEL", Level.INFO, date, "@MSG")));
        // endsWith is used because the header comes before the first message.
        assertTrue(this.out.toString().endsWith("WARNING|05/03/2024|07:08:09.010|hello" + NL
                + "* 05/03/2024 07:08:09.010: [INFO] - plain" + NL + "costs $5 @MSG @LEVEL" + NL));
    }

    @Test
    void printsTheHeaderBeforeTheFirstMessageOnly() {
        this.printer.setLevel(Level.WARNING);
        assertTrue(this.printer.log(new Message("one", Level.ERROR, new Date(), "@MSG")));
        assertTrue(this.printer.log(new Message("two", Level.ERROR, new Date(), "@MSG")));
        String text = this.out.toString();
        // Only this prefix is compared, since the text after the last "# [" is not fixed.
        assertTrue(text.startsWith("\n# [SimpleLog - logsite.example]\n# [LogOutput.Level: WARNING]\n# ["));
        assertTrue(text.endsWith("]\n\none" + NL + "two" + NL));
        // Equal first and last positions mean the header occurs exactly once.
        assertEquals(text.indexOf("# [SimpleLog"), text.lastIndexOf("# [SimpleLog"));
    }
}
