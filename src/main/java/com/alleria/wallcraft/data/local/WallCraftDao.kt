package com.alleria.wallcraft.data.local

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.alleria.wallcraft.data.model.WallpaperModel

/**
 * Room generates the implementation; every call blocks the caller's thread. Inserting a row whose
 * primary key already exists replaces that row.
 */
@Dao
interface WallCraftDao {
    //adds wallpaper to download database
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(wallpaper: WallpaperModel)

    //deletes wallpaper from download database
    @Delete
    fun delete(wallpaper: WallpaperModel)

    //deletes all wallpapers from download database
    @Query("DELETE FROM wallpapers")
    fun deleteAll()

    //get all wallpapers in download database
    @Query("SELECT * FROM wallpapers ORDER BY addedDate DESC")
    fun getDownloads(): List<WallpaperModel>
}
