/*
 * Hands out one lazily created SimpleLog; setConfigFile only has effect before the first
 * getInstance call.
 */
package com.syvivo.log;

public class SimpleLogFactory {
    private static String configFile;
    private static SimpleLog instance;

    public SimpleLogFactory() {
    }

    public static void setConfigFile(String confFile) {
        if (confFile != null) {
            configFile = confFile;
        }

    }

    public static String getConfigFile() {
        return configFile;
    }

    public static SimpleLog getInstance() {
        if (instance == null) {
            // The default file is handled first, then setConfigFile clears those outputs and loads
            // or creates the chosen one.
            LogConfig config = new LogConfig();
            if (configFile != null) {
                config.setConfigFile(configFile);
            }

            instance = new SimpleLog(config);
        }

        return instance;
    }
}
