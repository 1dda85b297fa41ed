/*
 * Holds one wallpaper's detail values as plain fields.
 */
package com.alleria.wallcraft.data.model

data class WallpaperDetail(
    val author_link: String,
    val author_name: String,
    val id: Int,
    var is_bookmark: Boolean,
    val is_live: Boolean,
    val is_vip: Boolean,
    val preview: String,
    val source: String,
    val views: Int,
    val original: String,
    val price: String
)
