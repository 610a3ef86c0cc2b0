/*
 * Points the factory at a custom config file with level DEBUG and one file output, and checks that
 * getInstance returns the same object on repeated calls. It then runs SimpleLog.main and expects
 * its five demo messages in the log file.
 */
package com.syvivo.log;

import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SimpleLogFactoryTest {
    @Test
    void demoLogsThroughTheSharedInstance(@TempDir Path dir) throws IOException {
        Path log = dir.resolve("demo.log");
        Path config = dir.resolve("custom.properties");
        // The id comes from Level.DEBUG, so the file matches the constant.
        Files.writeString(config, "LogConfig.LEVEL_NAME=DEBUG\nLogConfig.LEVEL_ID=" + Level.DEBUG.id() + "\n"
                + "LogConfig.OUTPUT=com.syvivo.log.FileLogOutput " + log + "\n");
        // The config file is set before the first getInstance call, the order this test depends
        // on.
        SimpleLogFactory.setConfigFile(config.toString());
        assertSame(SimpleLogFactory.getInstance(), SimpleLogFactory.getInstance());
        SimpleLog.main(new String[0]);
        String text = Files.readString(log);
        for (String line : new String[]{"[DEBUG] - First Default Log", "[DEBUG] - Debug Log",
                "[INFO] - Info Log", "[WARNING] - Warning Log", "[ERROR] - Error Log"}) {
            assertTrue(text.contains(line), line);
        }
    }
}
