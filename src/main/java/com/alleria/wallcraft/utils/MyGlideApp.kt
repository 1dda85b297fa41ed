/*
 * Configures Glide for the whole app. It sets a 10 MiB disk cache in an internal cache folder
 * named "cache" and a memory cache of one eighth of the VM's maximum heap, and it turns off
 * manifest scanning for Glide modules.
 */
package com.alleria.wallcraft.utils

import android.content.Context
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory
import com.bumptech.glide.load.engine.cache.LruResourceCache
import com.bumptech.glide.module.AppGlideModule

@GlideModule
class MyGlideApp : AppGlideModule() {
    override fun applyOptions(context: Context, builder: GlideBuilder) {
        builder.setDiskCache(InternalCacheDiskCacheFactory(context, "cache", diskCacheSize.toLong()))
        // cacheSize is in KiB, so multiplying by 1024 gives bytes. For example, a 256 MiB heap
        // gives maxMemory 262144, cacheSize 32768 and a 33554432-byte (32 MiB) cache.
        builder.setMemoryCache(LruResourceCache(cacheSize.toLong() * 1024))
    }

    override fun isManifestParsingEnabled(): Boolean {
        return false
    }


    companion object {
        /**
         * Dividing by 1024 gives the heap limit in KiB, which keeps it within Int range.
         */
        private val maxMemory = (Runtime.getRuntime().maxMemory() / 1024).toInt()
        private val cacheSize = maxMemory / 8
        private var diskCacheSize = 1024 * 1024 * 10
    }
}
