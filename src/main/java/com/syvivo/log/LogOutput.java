/*
 * Contract for a log destination: level threshold, closing, and logging.
 */
package com.syvivo.log;

public interface LogOutput {
    void setLevel(Level level);

    Level getLevel();

    void close();

    boolean log(Message message);
}
