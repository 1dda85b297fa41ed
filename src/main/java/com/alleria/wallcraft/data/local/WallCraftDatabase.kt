/*
 * Defines the Room database holding the single WallpaperModel table and hands out one lazily built
 * instance, from which callers reach the DAO. App.appContext must be set before the first
 * getDatabase call, or that call throws NullPointerException.
 */
package com.alleria.wallcraft.data.local

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

import com.alleria.wallcraft.App
import com.alleria.wallcraft.data.model.WallpaperModel

@Database(entities = [WallpaperModel::class], version = 1, exportSchema = false)
abstract class WallCraftDatabase: RoomDatabase() {
    var instance: WallCraftDatabase? = null
    abstract fun wallCraftDao(): WallCraftDao

    companion object {
        /**
         * Volatile so that an instance written by one thread is seen by threads reading it outside
         * the lock.
         */
        @Volatile
        private var INSTANCE: WallCraftDatabase? = null

        fun getDatabase(): WallCraftDatabase {
            return INSTANCE ?: synchronized(this) {
                // Built with allowMainThreadQueries, so the DAO's blocking calls may run on the
                // main thread.
                App.appContext?.let {
                    val instance = Room.databaseBuilder(
                        it,
                        WallCraftDatabase::class.java,
                        "wallcraft_database"
                    ).allowMainThreadQueries().build()
                    INSTANCE = instance
                    instance
                }?: throw NullPointerException()
            }
        }
    }
}
