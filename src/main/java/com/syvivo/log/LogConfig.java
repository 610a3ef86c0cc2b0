/*
 * Holds the level, template and outputs used by SimpleLog and keeps them in a properties file.
 * Construction and setConfigFile both load the file when it exists, or else add one console output
 * and write a new file. Loading reads format, then level, then outputs, and saving writes them
 * back under the KEY_ names, with outputs stored as class names plus an optional single argument.
 */
package com.syvivo.log;

import com.syvivo.rfl.Reflector;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Properties;

public class LogConfig {
    public static final String TAG_DATE = "@DATE";
    public static final String TAG_TIME = "@TIME";
    public static final String TAG_LEVEL = "@LEVEL";
    public static final String TAG_MESSAGE = "@MSG";
    public static final String DEFAULT_LEVEL_NAME;
    public static final String DEFAULT_LEVEL_ID;
    public static final String DEFAULT_OUTPUT = "com.syvivo.log.ConsoleLogOutput";
    public static final String KEY_LEVEL_NAME = "LogConfig.LEVEL_NAME";
    public static final String KEY_LEVEL_ID = "LogConfig.LEVEL_ID";
    public static final String KEY_FORMAT = "LogConfig.FORMAT";
    public static final String KEY_OUTPUT = "LogConfig.OUTPUT";
    public static final String COMMENT = " SimpleLog Configurations\n -----------------------------\n Useful FORMAT Tags:\n $DATE  - Date of the message;\n $TIME  - Time of the message;\n $LEVEL - Level of log;\n $MSG   - The message;\n -----------------------------\n Inform multiple LogConfig.OUTPUT comma (,) separated";
    public static final String DEFAULT_FORMAT = "* @DATE @TIME: [@LEVEL] - @MSG";
    public static final Level DEFAULT_LEVEL;
    /**
     * Relative path, so it resolves against the working directory.
     */
    public static final String DEFAULT_CONFIG_FILE = "./simplelog.properties";
    private Properties props;
    private String format;
    private Level level;
    private LinkedList<LogOutput> outs;
    private String configFile;

    /**
     * Fields are set before testConfigFile because load and save read props, level and outs.
     */
    public LogConfig() {
        this.props = new Properties();
        this.level = DEFAULT_LEVEL;
        this.format = DEFAULT_FORMAT;
        this.outs = new LinkedList<>();
        this.configFile = DEFAULT_CONFIG_FILE;
        this.testConfigFile();
    }

    /**
     * The result of load is ignored here, so an unreadable file leaves format and level unchanged
     * and the output list empty. A new file gets the console output before save so its class name
     * is written under KEY_OUTPUT.
     */
    private void testConfigFile() {
        if (this.configFile != null) {
            File config = new File(this.configFile);
            if (config.exists()) {
                this.load();
            } else {
                this.addOutput(new ConsoleLogOutput());
                this.save();
            }

        }
    }

    public void addOutput(LogOutput out) {
        if (out != null) {
            this.outs.add(out);
        }

    }

    public void setFormat(String format) {
        if (format != null && !format.trim().equals("")) {
            this.format = format;
        }

    }

    public String getFormat() {
        return this.format;
    }

    public Level getLevel() {
        return this.level;
    }

    public void setLevel(Level level) {
        if (level != null) {
            this.level = level;
        }

    }

    public String getConfigFile() {
        return this.configFile;
    }

    /**
     * A null name keeps the current file but still re-runs the load/create step. The outputs are
     * replaced by those of the file, or by one console output when the file is new.
     */
    public void setConfigFile(String configFile) {
        if (configFile != null) {
            this.configFile = configFile;
        }

        this.outs.clear();
        this.testConfigFile();
    }

    /**
     * Returns the live list, so changes by callers affect what SimpleLog writes to and what save
     * stores.
     */
    public List<LogOutput> outputs() {
        return this.outs;
    }

    /**
     * Parses a comma-separated list of output class names, creating each one and giving it the
     * current level; readLevel runs first in getProperties so the loaded level applies.
     */
    private void readOutputs(String sout) {
        if (sout != null) {
            String[] ss = sout.split(",");
            if (ss != null && ss.length >= 1) {
                Reflector ref = new Reflector();

                try {
                    // Each entry is either "className" or "className argument"
                    for (String s : ss) {
                        if (s.contains(" ")) {
                            // Limit 2 keeps any later spaces inside the argument, so
                            // "com.syvivo.log.FileLogOutput /logs/a b.txt" gives the class name
                            // and "/logs/a b.txt".
                            String[] su = s.split(" ", 2);
                            Class<?> c = Class.forName(su[0]);
                            // The text after the first space is used as the one String argument
                            // for the new output.
                            LogOutput out = (LogOutput)ref.on(c).constructor(String.class).create(su[1]);
                            out.setLevel(this.level);
                            this.addOutput(out);
                        } else {
                            LogOutput lo = (LogOutput)ref.on(Class.forName(s)).create();
                            if (lo != null) {
                                lo.setLevel(this.level);
                            }

                            this.addOutput(lo);
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

            }
        }
    }

    /**
     * Keeps the current level unless both values exist and id is a whole number other than -1;
     * "abc" and "-1" both leave it unchanged, while "WARN" with "30" makes new Level("WARN", 30).
     */
    private void readLevel(String name, String id) {
        if (name != null && id != null) {
            int iid = -1;

            try {
                iid = Integer.parseInt(id);
            } catch (NumberFormatException ex) {
            }

            if (iid == -1) {
                return;
            }

            this.level = new Level(name, iid);
        }
    }

    /**
     * A comma follows every entry and the last one is cut. Console plus file gives
     * "com.syvivo.log.ConsoleLogOutput,com.syvivo.log.FileLogOutput /abs/path".
     */
    private String writeOutputs() {
        if (this.outs != null && !this.outs.isEmpty()) {
            String so = "";

            LogOutput lo;
            for(Iterator<LogOutput> it = this.outs.iterator(); it.hasNext(); so = so + ",") {
                lo = it.next();
                so = so + lo.getClass().getName();
                if (lo instanceof FileLogOutput && ((FileLogOutput)lo).getFile() != null) {
                    so = so + " " + ((FileLogOutput)lo).getFilePath();
                }
            }

            return so.substring(0, so.length() - 1);
        } else {
            return null;
        }
    }

    /**
     * A null format or an empty output list leaves its key as loaded, so nothing read is lost.
     */
    private void setProperties() {
        if (this.format != null) {
            this.props.setProperty(KEY_FORMAT, this.format);
        }
        this.props.setProperty(KEY_LEVEL_NAME, this.level.name());
        this.props.setProperty(KEY_LEVEL_ID, String.valueOf(this.level.id()));
        String outputs = this.writeOutputs();
        if (outputs != null) {
            this.props.setProperty(KEY_OUTPUT, outputs);
        }
    }

    /**
     * A missing KEY_FORMAT sets format to null; format() in the outputs then falls back to
     * DEFAULT_FORMAT, and setProperties skips the key.
     */
    private void getProperties() {
        this.format = this.props.getProperty(KEY_FORMAT);
        this.readLevel(this.props.getProperty(KEY_LEVEL_NAME), this.props.getProperty(KEY_LEVEL_ID));
        this.readOutputs(this.props.getProperty(KEY_OUTPUT));
    }

    /**
     * Writes the current settings into props first, so keys loaded earlier but not set here are
     * kept. Any IOException, including an unwritable path, gives false.
     */
    public boolean save() {
        try {
            this.setProperties();
            try (FileOutputStream fos = new FileOutputStream(this.configFile)) {
                this.props.store(fos, COMMENT);
                fos.flush();
            }
            return true;
        } catch (IOException ex) {
            return false;
        }
    }

    /**
     * A fresh Properties drops keys from any earlier load. Outputs read here are added to the
     * existing list, which setConfigFile clears beforehand and the constructor starts empty.
     */
    public boolean load() {
        try {
            this.props = new Properties();
            try (FileInputStream fis = new FileInputStream(this.configFile)) {
                this.props.load(fis);
            }
            this.getProperties();
            return true;
        } catch (IOException ex) {
            return false;
        }
    }

    static {
        DEFAULT_LEVEL_NAME = Level.INFO.name();
        DEFAULT_LEVEL_ID = String.valueOf(Level.INFO.id());
        DEFAULT_LEVEL = Level.INFO;
    }
}
