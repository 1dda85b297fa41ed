/*
 * Calls DailySetHandler's invoke with the same path, so it too marks the daily wallpaper as set.
 */
package app.wallpaper.presenter

/**
 * Connection retry of the daily wallpaper: forwards to the daily alarm's handler.
 */
object DailyRetryHandler : (String) -> Unit {
    override fun invoke(path: String) {
        DailySetHandler(path)
    }
}
