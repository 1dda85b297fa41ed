package app.wallpaper.ui

/**
 * Sets faveSuccessLiveData to the desired enabled state (`true` for an
 * addToFavorite success, `false` for a removeFromFavorite success).
 */
class FlagSetter(
    private val viewModel: WallpaperDetailViewModel,
    private val enabled: Boolean,
) : (Any?) -> Unit {
    override fun invoke(o: Any?) {
        // The received value is ignored; only the constructor flag is published.
        viewModel.faveSuccessLiveData.postValue(enabled)
    }
}
