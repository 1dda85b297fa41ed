/*
 * Pairs a list of playlist wallpapers with a separately supplied count value.
 */
package com.alleria.wallcraft.data.model

data class PlayList(
    val wallpapers_count: Int,
    val wallpapers: List < PlayListWallpaper>
)
