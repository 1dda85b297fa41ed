package com.alleria.wallcraft.data

import com.alleria.wallcraft.data.model.SaveWallpaper

import d.b.b_2
import d.b.j

/**
 * Reads and removes saved downloads; deletion is keyed by file name, not by id.
 */
interface DownloadsDataSource {
    fun getDownloads(): j<List<SaveWallpaper>>
    fun deleteDownloads(name: List<String>): b_2
}
