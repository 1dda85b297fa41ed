/*
 * Builds a grid RecyclerView whose layout manager and adapter are created together with the view.
 * Callers only hand it wallpaper lists and a click handler, and it passes each of them straight to
 * the adapter.
 */
package com.alleria.wallcraft.views.galery

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ads.wallpaper.ImageLoader
import ads.wallpaper.SpacingItemDecoration
import com.alleria.wallcraft.data.model.WallPaper
import wallpaper.gallery.WallPaperAdapter

/**
 * The wallpaper grid: a RecyclerView with its own grid layout manager and WallPaperAdapter.
 */
class GalleryView(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs) {

    /**
     * The adapter is built from the ImageLoader singleton's fade request, and the !! makes
     * construction throw if either is null.
     */
    var galleryAdapter: WallPaperAdapter? = WallPaperAdapter(ImageLoader.getInstance()!!.fadeRequest!!)

    init {
        layoutManager = GridLayoutManager(context, SpacingItemDecoration.SPAN_COUNT)
        adapter = galleryAdapter
    }

    /** Replaces the shown wallpapers. */
    fun setList(list: List<WallPaper>) {
        // The list is copied, so later changes to the caller's list don't reach the adapter.
        galleryAdapter?.items = ArrayList(list)
    }

    /** Appends a page of wallpapers. */
    fun addWallPapers(list: List<WallPaper>) {
        galleryAdapter?.addWallPapers(list)
    }

    fun setOnItemClickListener(listener: (WallPaper) -> Unit) {
        galleryAdapter?.onItemClick = listener
    }
}
