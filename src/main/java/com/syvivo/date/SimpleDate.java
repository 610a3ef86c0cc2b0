package com.syvivo.date;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * A date that formats itself with java.text.SimpleDateFormat patterns.
 */
public class SimpleDate {
    private final Date date;

    /**
     * Holds the current date and time.
     */
    public SimpleDate() {
        this(new Date());
    }

    public SimpleDate(Date date) {
        this.date = date;
    }

    public String format(String pattern) {
        return new SimpleDateFormat(pattern).format(this.date);
    }
}
