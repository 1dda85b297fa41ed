/*
 * Prepares process-wide state at start-up: it keeps a static application context for code that has
 * no Context of its own, sets Glide's view tag id, initializes RetrofitBuilder, starts Koin from
 * AppModuleDefinition and listens for connectivity changes.
 */
package com.alleria.wallcraft

import android.content.Context
import android.content.IntentFilter
import android.net.ConnectivityManager
import app.databinding.AppModuleDefinition
import app.databinding.DataSourceModule
import app.databinding.EmptyModuleDefinition
import app.databinding.ModuleSetup
import androidx.multidex.MultiDexApplication
import com.bumptech.glide.request.target.ViewTarget
import com.alleria.wallcraft.data.remote.util.RetrofitBuilder
import com.alleria.wallcraft.services.ConnectionReceiver
import de.appbound.wallcraft.R
import org.koin.core.context.startKoin
import org.koin.dsl.module

class App : MultiDexApplication() {

 // Receivers the host creates before onCreate (Robolectric registers the manifest's) read it too.
 override fun attachBaseContext(base: Context) {
  super.attachBaseContext(base)
  appContext = this
 }

 override fun onCreate() {
  super.onCreate()
  // Replaces the early reference with applicationContext now that the application is created.
  appContext = applicationContext
  // Glide then keeps its request under this id instead of the view's plain tag, which leaves that
  // tag free for other uses.
  ViewTarget.setTagId(R.id.glide_custom_view_target_tag); RetrofitBuilder.init()
  startKoin(appDeclaration = AppModuleDefinition(this@App))
  // Connectivity changes reach only receivers registered at run time.
  registerReceiver(ConnectionReceiver(), IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
 }

 /**
  * Reading context before attachBaseContext has run throws UninitializedPropertyAccessException,
  * because appContext is lateinit.
  */
 companion object{ val context : Context get() {return appContext}; lateinit var appContext: Context }
 val appModule = module(moduleDeclaration = EmptyModuleDefinition)
 val dataSourceModule = module(moduleDeclaration = DataSourceModule)
 val viewModelModule = module(moduleDeclaration = ModuleSetup)

}
