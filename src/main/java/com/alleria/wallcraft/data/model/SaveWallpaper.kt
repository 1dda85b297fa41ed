/*
 * Pairs a preview with mutable live and selected flags, both false by default.
 */
package com.alleria.wallcraft.data.model

data class SaveWallpaper(
    val preview: String,
    var is_live :Boolean = false,
    var selected :Boolean = false
)
