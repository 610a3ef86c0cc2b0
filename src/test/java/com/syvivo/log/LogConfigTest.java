/*
 * Tests that LogConfig writes format, level and outputs to a properties file in a JUnit temp
 * folder and reads them back. It also tests that entries it cannot read are skipped and defaults
 * are kept. In the second test the config file sets the level id to a non-number and names a class
 * that does not exist. The expected result is level INFO with the console output alone.
 */
package com.syvivo.log;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class LogConfigTest {
    @TempDir
    Path dir;

    @Test
    void savesAndLoadsFormatLevelAndOutputs() {
        String file = this.dir.resolve("log.properties").toString();
        LogConfig config = new LogConfig();
        // A fresh config pointed at a file that doesn't exist yet is expected to hold one console
        // output.
        config.setConfigFile(file);
        assertEquals(1, config.outputs().size());
        assertEquals(ConsoleLogOutput.class, config.outputs().get(0).getClass());
        // The space in the file name checks that the whole path comes back after the save and
        // reload.
        Path log = this.dir.resolve("my app.log");
        config.addOutput(new FileLogOutput(log.toFile()));
        // The level is expected to reach the outputs as well: the loop at the end checks that each
        // loaded output carries WARNING.
        config.setLevel(Level.WARNING);
        config.setFormat("@LEVEL: @MSG");
        assertTrue(config.save());

        LogConfig loaded = new LogConfig();
        loaded.setConfigFile(file);
        assertEquals("@LEVEL: @MSG", loaded.getFormat());
        assertEquals("WARNING", loaded.getLevel().name());
        assertEquals(Level.WARNING.id(), loaded.getLevel().id());
        List<LogOutput> outputs = loaded.outputs();
        assertEquals(2, outputs.size());
        assertEquals(ConsoleLogOutput.class, outputs.get(0).getClass());
        // The loaded path is compared with the absolute form, so a relative File is expected to be
        // stored absolute.
        assertEquals(log.toAbsolutePath().toString(), ((FileLogOutput) outputs.get(1)).getFilePath());
        for (LogOutput output : outputs) {
            assertEquals("WARNING", output.getLevel().name());
        }
    }

    @Test
    void skipsWhatItCannotRead() throws IOException {
        Path file = this.dir.resolve("bad.properties");
        Files.writeString(file, "LogConfig.LEVEL_NAME=DEBUG\nLogConfig.LEVEL_ID=low\nLogConfig.OUTPUT="
                + LogConfig.DEFAULT_OUTPUT + ",no.such.Output,com.syvivo.log.FileLogOutput x.log\n");
        PrintStream stdout = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Stdout is swapped so the console output's text can be read back. The finally block
        // restores it even when an assertion fails.
        System.setOut(new PrintStream(out));
        try {
            LogConfig config = new LogConfig();
            config.setConfigFile(file.toString());
            assertEquals("INFO", config.getLevel().name());
            assertEquals(1, config.outputs().size());
            assertEquals(ConsoleLogOutput.class, config.outputs().get(0).getClass());
            assertTrue(new SimpleLog(config).logInfo("still works"));
            assertTrue(config.save());
        } finally {
            System.setOut(stdout);
        }
        // Checked after stdout is restored, so a failure here is still reported on the real
        // console.
        assertTrue(out.toString().contains("[INFO] - still works"));
    }
}
