package app.scope.util;

import org.koin.core.definition.Kind;

// Maps each definition kind to its case index in a switch
public final class ScopeMap {
    /**
     * Sized at class load; a kind not set below keeps 0 and matches no case.
     */
    public static final int[] $SwitchMap$app$scope$util$DefinitionKind = new int[Kind.values().length];

    static {
        $SwitchMap$app$scope$util$DefinitionKind[Kind.Single.ordinal()] = 1;
        $SwitchMap$app$scope$util$DefinitionKind[Kind.Scoped.ordinal()] = 2;
        $SwitchMap$app$scope$util$DefinitionKind[Kind.Factory.ordinal()] = 3;
    }
}
