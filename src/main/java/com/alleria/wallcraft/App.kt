package com.alleria.wallcraft

import android.content.Context
import app.databinding.AppModuleDefinition
import app.databinding.DataSourceModule
import app.databinding.EmptyModuleDefinition
import app.databinding.ModuleSetup
import b.t.b_2
import com.bumptech.glide.request.target.ViewTarget
import com.alleria.wallcraft.data.remote.util.RetrofitBuilder
import de.appbound.wallcraft.R
import org.koin.core.context.startKoin
import org.koin.dsl.module

class App : b_2() {

 override fun onCreate() {
  super.onCreate()
  // Set first so App.context works for everything that follows. Reading it before onCreate throws
  // UninitializedPropertyAccessException.
  appContext = applicationContext
  // Glide's tag id must be set before the first ViewTarget is created.
  ViewTarget.setTagId(R.id.glide_custom_view_target_tag); RetrofitBuilder.init()
  // startKoin may run only once per process; a second call throws.
  startKoin{ AppModuleDefinition(this@App).configure(this) }
 }

 companion object{ val context : Context get() {return appContext}; lateinit var appContext: Context }
 private val firstModule = module { EmptyModuleDefinition().configure(this) }
 private val secondModule = module { DataSourceModule().configure(this) }
 private val thirdModule = module {ModuleSetup.instance.configure(this)}

}
