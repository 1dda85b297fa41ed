package app.wallpaper.presenter

/**
 * Connection retry of the daily wallpaper: forwards to the daily alarm's handler.
 */
object ForwardTextHandler : (String) -> Unit {
    override fun invoke(path: String) {
        StoreTextHandler(path)
    }
}
