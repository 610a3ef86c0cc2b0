/*
 * Tests SimpleLog's level filtering, its stop at the first output that refuses, its refusal of
 * null and of an empty output list, lazy file opening with appending, and close. Each test builds
 * its own LogConfig through simpleLog. All printer outputs write to the shared stream out.
 */
package com.syvivo.log;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SimpleLogTest {
    @TempDir
    Path dir;
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();

    /**
     * A SimpleLog whose config file lies in the temp folder, with these outputs alone.
     */
    private SimpleLog simpleLog(LogOutput... outputs) {
        LogConfig config = new LogConfig();
        config.setConfigFile(this.dir.resolve("simplelog.properties").toString());
        // Clearing drops the outputs the config starts with (a console output when no file exists,
        // as LogConfigTest shows), so only the given outputs get messages.
        config.outputs().clear();
        for (LogOutput output : outputs) {
            config.addOutput(output);
        }
        return new SimpleLog(config);
    }

    private PrinterLogOutput printer(Level level) {
        PrinterLogOutput printer = new PrinterLogOutput(new PrintStream(this.out));
        printer.setLevel(level);
        return printer;
    }

    @Test
    void logsAtOrAboveTheConfigLevel() {
        // The printer accepts DEBUG, yet logDebug is refused, so the config's own level filters
        // before any output sees the message.
        SimpleLog log = simpleLog(printer(Level.DEBUG));
        assertFalse(log.logDebug("debug"));
        assertTrue(log.logInfo("info"));
        assertTrue(log.logWarning("warning"));
        assertTrue(log.logError("error"));
        // The plain text overload is expected to tag the message INFO, as the check on "[INFO] -
        // plain" shows.
        assertTrue(log.log("plain"));
        // A null level is expected to print as DEBUG, and the null date and format to give the
        // default layout.
        assertTrue(log.log(new Message("no level", null, null, null)));
        String text = this.out.toString();
        assertFalse(text.contains("debug"));
        assertTrue(text.contains("[INFO] - info"));
        assertTrue(text.contains("[WARNING] - warning"));
        assertTrue(text.contains("[ERROR] - error"));
        assertTrue(text.contains("[INFO] - plain"));
        assertTrue(text.contains("[DEBUG] - no level"));
    }

    @Test
    void stopsAtTheFirstOutputThatRefuses() {
        ByteArrayOutputStream second = new ByteArrayOutputStream();
        // The first printer is set to ERROR and the second keeps its default level. A warning
        // reaches neither, so logging stops at the refusal instead of going on to the next output.
        SimpleLog log = simpleLog(printer(Level.ERROR), new PrinterLogOutput(new PrintStream(second)));
        assertFalse(log.logWarning("warning"));
        assertEquals("", this.out.toString());
        assertEquals("", second.toString());
        assertTrue(log.logError("error"));
        assertTrue(second.toString().contains("[ERROR] - error"));
    }

    @Test
    void refusesNullAndAnEmptyOutputList() {
        SimpleLog log = simpleLog(printer(Level.DEBUG));
        // The cast picks the Object overload, since a bare null would be ambiguous between the
        // String and Message overloads.
        assertFalse(log.log((Object) null));
        // Clearing the list returned through config() empties the log's outputs, and logging then
        // returns false.
        log.config().outputs().clear();
        assertFalse(log.logError("error"));
    }

    @Test
    void fileOutputOpensOnFirstLogAndAppends() throws IOException {
        Path file = this.dir.resolve("app.log");
        SimpleLog first = simpleLog(new FileLogOutput(file.toString()));
        // The file doesn't exist until the first message, so opening is expected to be lazy.
        assertFalse(Files.exists(file));
        assertTrue(first.logInfo("one"));
        first.close();
        // This output is built from a File instead of a String path and must append: the check
        // below requires "one" before "two".
        SimpleLog second = simpleLog(new FileLogOutput(file.toFile()));
        assertTrue(second.logInfo("two"));
        second.close();
        String text = Files.readString(file);
        assertTrue(text.contains("[INFO] - one"));
        assertTrue(text.indexOf("[INFO] - one") < text.indexOf("[INFO] - two"));
    }

    @Test
    void closeClosesEveryOutput() {
        PrinterLogOutput first = printer(Level.INFO);
        PrinterLogOutput second = printer(Level.INFO);
        simpleLog(first, second, new FileLogOutput(this.dir.resolve("unused.log").toString())).close();
        for (PrinterLogOutput output : new PrinterLogOutput[]{first, second}) {
            // A closed PrintStream flags an error on the next write, so checkError shows that
            // close reached both printers.
            output.getPrinter().print("x");
            assertTrue(output.getPrinter().checkError());
        }
    }
}
