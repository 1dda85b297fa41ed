/*
 * Favorite wallpaper with author, flags, image links and view count. Only selected is mutable, and
 * it defaults to false.
 */
package com.alleria.wallcraft.data.model

data class FavoriteWallPaper(
    val author_link: String,
    val author_name: String,
    val id: Int,
    val is_live: Boolean,
    val is_vip: Boolean,
    val original: String,
    val preview: String,
    val source: String,
    val user_id: Int,
    val views: Int,
    var selected: Boolean = false
)
