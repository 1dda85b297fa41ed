/*
 * Sets up a Koin application for the given App by turning on Android logging and handing over the
 * App as the Android context.
 */
package app.databinding

import com.alleria.wallcraft.App
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.KoinApplication

class AppModuleDefinition(private val app: App) : Function1<KoinApplication, Unit> {
    override fun invoke(koinApplication: KoinApplication) {
        koinApplication.androidLogger()
        koinApplication.androidContext(app)
        // All three modules are taken from the App and loaded in one call.
        koinApplication.modules(listOf(app.appModule, app.dataSourceModule, app.viewModelModule))
    }
}
