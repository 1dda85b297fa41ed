package app.wallpaper.ui

/** Registers the given handle with the view model's disposables. */
class CacheEntryConsumer(private val viewModel: WallpaperDetailViewModel) : (d.b.b.b_2) -> Unit {
    /**
     * Every received handle goes to the view model's disposables; none is dropped.
     */
    fun cacheEntry(it: d.b.b.b_2) { viewModel.disposables.b(it) }
    override fun invoke(p1: d.b.b.b_2) = cacheEntry(p1)
}
