/*
 * Front end that wraps text in a Message and passes it to the outputs of a LogConfig. The level
 * helpers and log(Object) build the Message with the config's format and the current date,
 * defaulting the level to the config's level; log(Message) then applies the config level filter
 * before each output applies its own.
 */
package com.syvivo.log;

import java.util.Date;

public class SimpleLog {
    private LogConfig config;

    public SimpleLog() {
        this.config = new LogConfig();
    }

    /**
     * this() first builds a default LogConfig, which still runs its load-or-create step on the
     * default file before conf replaces it.
     */
    public SimpleLog(LogConfig conf) {
        this();
        if (conf != null) {
            this.config = conf;
        }

    }

    public LogConfig config() {
        return this.config;
    }

    public void setConfig(LogConfig config) {
        this.config = config;
    }

    /**
     * Closes every output, including standard output for a console output, since
     * PrinterLogOutput.close closes its stream.
     */
    public void close() {
        if (this.config != null && this.config.outputs() != null) {
            for (LogOutput lo : this.config.outputs()) {
                lo.close();
            }
        }

    }

    public boolean logInfo(Object msg) {
        return this.log(msg, Level.INFO);
    }

    public boolean logError(Object msg) {
        return this.log(msg, Level.ERROR);
    }

    public boolean logDebug(Object msg) {
        return this.log(msg, Level.DEBUG);
    }

    public boolean logWarning(Object msg) {
        return this.log(msg, Level.WARNING);
    }

    public boolean log(Object msg) {
        return this.log(msg, null);
    }

    /**
     * A null level means the config's level, which always passes the global filter since the ids
     * are equal.
     */
    public boolean log(Object msg, Level level) {
        if (msg == null) {
            return false;
        } else {
            if (level == null) {
                level = this.config.getLevel();
            }

            Message m = new Message(msg.toString(), level, new Date(), this.config.getFormat());
            return this.log(m);
        }
    }

    /**
     * Outputs run in list order and the loop stops at the first one returning false, so later
     * outputs are skipped. Returns true only when every output accepted the message. An empty list
     * gives false. A message with no level passes the global filter.
     */
    public boolean log(Message m) {
        if (this.config.outputs() != null && !this.config.outputs().isEmpty()) {
            if (m.getLevel() != null && m.getLevel().id() < this.config.getLevel().id()) {
                return false;
            } else {
                for (LogOutput lo : this.config.outputs()) {
                    if (!lo.log(m)) {
                        return false;
                    }
                }
                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * Demo using the factory's shared instance; close at the end closes its outputs.
     */
    public static void main(String[] args) {
        SimpleLog slog = SimpleLogFactory.getInstance();
        System.out.println("Log Default Level: " + slog.config().getLevel().name());
        slog.log("First Default Log");
        slog.logDebug("Debug Log");
        slog.logInfo("Info Log");
        slog.logWarning("Warning Log");
        slog.logError("Error Log");
        slog.close();
    }
}
