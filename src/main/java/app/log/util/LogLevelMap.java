package app.log.util;

import app.scope.logger.LogLevel;

// Maps each log level to its case index in a switch
public final class LogLevelMap {
    /**
     * Indexed by ordinal; any level not set below stays 0 and matches no case.
     */
    public static final int[] $SwitchMap$app$scope$logger$LogLevel = new int[LogLevel.values().length];

    static {
        $SwitchMap$app$scope$logger$LogLevel[LogLevel.DEBUG.ordinal()] = 1;
        $SwitchMap$app$scope$logger$LogLevel[LogLevel.INFO.ordinal()] = 2;
        $SwitchMap$app$scope$logger$LogLevel[LogLevel.ERROR.ordinal()] = 3;
    }
}
