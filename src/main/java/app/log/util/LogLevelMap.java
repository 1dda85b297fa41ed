package app.log.util;

import org.koin.core.logger.Level;

// Maps each log level to its case index in a switch
public final class LogLevelMap {
    /**
     * Indexed by ordinal; any level not set below stays 0 and matches no case.
     */
    public static final int[] $SwitchMap$app$scope$logger$LogLevel = new int[Level.values().length];

    static {
        $SwitchMap$app$scope$logger$LogLevel[Level.DEBUG.ordinal()] = 1;
        $SwitchMap$app$scope$logger$LogLevel[Level.INFO.ordinal()] = 2;
        $SwitchMap$app$scope$logger$LogLevel[Level.ERROR.ordinal()] = 3;
    }
}
