package app.scope.util;

// Maps each definition kind to its case index in a switch
public final class ScopeMap {
    /**
     * Sized at class load; a kind not set below keeps 0 and matches no case.
     */
    public static final int[] $SwitchMap$app$scope$util$DefinitionKind = new int[DefinitionKind.values().length];

    static {
        $SwitchMap$app$scope$util$DefinitionKind[DefinitionKind.Single.ordinal()] = 1;
        $SwitchMap$app$scope$util$DefinitionKind[DefinitionKind.Scope.ordinal()] = 2;
        $SwitchMap$app$scope$util$DefinitionKind[DefinitionKind.Factory.ordinal()] = 3;
    }
}
