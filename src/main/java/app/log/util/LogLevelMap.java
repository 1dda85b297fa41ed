package app.log.util;

import org.koin.core.logger.Level;

// Maps each log level to its case index in a switch
public final class LogLevelMap {
    /**
     * Indexed by ordinal; any level not set below stays 0 and matches no case.
     */
    public static final int[] CASE_BY_LEVEL = new int[Level.values().length];

    static {
        CASE_BY_LEVEL[Level.DEBUG.ordinal()] = 1;
        CASE_BY_LEVEL[Level.INFO.ordinal()] = 2;
        CASE_BY_LEVEL[Level.ERROR.ordinal()] = 3;
    }
}
