/*
 * Holds the level threshold of an output and turns a Message into one line of text by filling a
 * template's tags; subclasses decide where that text goes.
 */
package com.syvivo.log;

import com.syvivo.date.SimpleDate;

import java.util.Date;

public abstract class AbstractLogOutput implements LogOutput {
    protected Level level = Level.INFO;

    protected AbstractLogOutput() {
    }

    public void setLevel(Level l) {
        if (l != null)
            this.level = l;
    }

    public Level getLevel() {
        return this.level;
    }

    protected String format(Message m) {
        if (m != null && !m.getMessage().trim().equals("")) {
            String format = m.getFormat();
            if (m.getDate() == null) {
                m.setDate(new Date());
            }
            if (m.getLevel() == null) {
                m.setLevel(getLevel());
            }

            if (format == null) {
                format = LogConfig.DEFAULT_FORMAT;
            }

            if (format.contains(LogConfig.TAG_MESSAGE)) {
                SimpleDate sd = new SimpleDate(m.getDate());
                if (format.contains(LogConfig.TAG_DATE)) {
                    format = format.replaceAll(LogConfig.TAG_DATE, sd.format("dd/MM/yyyy"));
                }

                if (format.contains(LogConfig.TAG_TIME)) {
                    format = format.replaceAll(LogConfig.TAG_TIME, sd.format("HH:mm:ss.SSS"));
                }

                if (format.contains(LogConfig.TAG_LEVEL)) {
                    format = format.replaceAll(LogConfig.TAG_LEVEL, m.getLevel().name());
                }

                // The default template, level INFO and "Info Log" give "* <date> <time>: [INFO] -
                // Info Log".
                format = format.replace(LogConfig.TAG_MESSAGE, m.getMessage());
                return format;
            } else {
                return null;
            }
        } else {
            return null;
        }
    }
}
