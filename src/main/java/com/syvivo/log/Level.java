package com.syvivo.log;

/**
 * A log level: a name and an id. Outputs drop messages whose id is below their level's id.
 */
public class Level {
    public static final Level DEBUG = new Level("DEBUG", 0);
    public static final Level INFO = new Level("INFO", 1);
    public static final Level WARNING = new Level("WARNING", 2);
    public static final Level ERROR = new Level("ERROR", 3);
    private final String name;
    private final int id;

    public Level(String name, int id) {
        this.name = name;
        this.id = id;
    }

    public String name() {
        return this.name;
    }

    public int id() {
        return this.id;
    }

    public String toString() {
        return this.name;
    }
}
