/*
 * Carries one log entry's text, level, date and format template between the logging classes. The
 * constructor stores all four as given, nulls included, and the text and format have no setters.
 */
package com.syvivo.log;

import java.util.Date;

/**
 * One message to log: its text, level, date and the format template it is rendered with.
 */
public class Message {
    private String message;
    private Level level;
    private Date date;
    private String format;

    public Message(String message, Level level, Date date, String format) {
        this.message = message;
        this.level = level;
        this.date = date;
        this.format = format;
    }

    public String getMessage() {
        return this.message;
    }

    public Level getLevel() {
        return this.level;
    }

    /**
     * A null argument is ignored, so a level once set can't be cleared this way; setDate keeps the
     * same rule.
     */
    public void setLevel(Level level) {
        if (level != null) {
            this.level = level;
        }

    }

    public Date getDate() {
        return this.date;
    }

    public void setDate(Date date) {
        if (date != null) {
            this.date = date;
        }

    }

    public String getFormat() {
        return this.format;
    }
}
