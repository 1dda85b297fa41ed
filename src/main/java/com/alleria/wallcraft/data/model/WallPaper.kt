/*
 * Describes one wallpaper and derives its VIP status from the price string.
 */
package com.alleria.wallcraft.data.model

data class WallPaper(
    val id : Int,
    val is_live: Boolean,
    val preview: String,
    val views: Int,
    val price: String,
    val orginal: String,
    val author_name: String,
    val source: String,
    val original: String
){
    /**
     * Parsed on each read: "5" gives true, "0" false; a non-integer price throws
     * NumberFormatException.
     */
    val is_vip: Boolean
        get() = price.toInt() >0

    companion object {
        var NEWEST :Int = 1
        var POPULAR : Int = 2
        var EDITOR : Int= 3
        var LIVE : Int= 4

    }
}
