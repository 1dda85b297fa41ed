package app.scope.util;

import org.koin.core.definition.Kind;

// Maps each definition kind to its case index in a switch
public final class ScopeMap {
    /**
     * Sized at class load; a kind not set below keeps 0 and matches no case.
     */
    public static final int[] CASE_BY_KIND = new int[Kind.values().length];

    static {
        CASE_BY_KIND[Kind.Single.ordinal()] = 1;
        CASE_BY_KIND[Kind.Scoped.ordinal()] = 2;
        CASE_BY_KIND[Kind.Factory.ordinal()] = 3;
    }
}
