package app.databinding

import org.koin.core.module.Module

/**
 * Module that declares no definitions.
 */
object EmptyModuleDefinition : Function1<Module, Unit> {
    /**
     * Applying this never changes the module it receives.
     */
    override fun invoke(module: Module) {
    }
}
