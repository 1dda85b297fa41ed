package com.alleria.wallcraft.data.model

/**
 * Carries only an id and one source string; data-class equality compares both.
 */
data class WallpaperModel(
    val id: Int,
    val src: String
)
