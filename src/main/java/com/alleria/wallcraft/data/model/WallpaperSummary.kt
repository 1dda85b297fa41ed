/*
 * Holds a wallpaper's summary values; original is an Int here, unlike the String in
 * WallpaperDetail.
 */
package com.alleria.wallcraft.data.model

data class WallpaperSummary(
    val author_link: String,
    val author_name: String,
    val id: Int,
    val is_live: Boolean,
    val is_vip: Boolean,
    val original: Int,
    val preview: String,
    val source: String,
    val user_id: Int,
    val views: Int
) {
    /**
     * Overrides the generated toString: fields appear in declaration order, but the prefix is a(
     * instead of the class name.
     */
    override fun toString(): String =
        "a(author_link=" + author_link + ", author_name=" + author_name + ", id=" + id + ", is_live=" + is_live +
            ", is_vip=" + is_vip + ", original=" + original + ", preview=" + preview + ", source=" + source +
            ", user_id=" + user_id + ", views=" + views + ")"
}
