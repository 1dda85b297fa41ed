package app.wallpaper.ui

import io.reactivex.disposables.Disposable

/** Registers the given handle with the view model's disposables. */
class CacheEntryConsumer(private val viewModel: WallpaperDetailViewModel) : (Disposable) -> Unit {
    /**
     * Every received handle goes to the view model's disposables; none is dropped.
     */
    fun cacheEntry(it: Disposable) { viewModel.disposables.add(it) }
    override fun invoke(p1: Disposable) = cacheEntry(p1)
}
