/*
 * Room entity for table wallpapers, keyed by id.
 */
package com.alleria.wallcraft.data.model

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "wallpapers")
data class WallpaperModel(
    @PrimaryKey
    val id: Int,
    val src: String
) {
    /**
     * Body property, so data-class equals and toString ignore it.
     */
    var addedDate: Long = System.currentTimeMillis()
}
