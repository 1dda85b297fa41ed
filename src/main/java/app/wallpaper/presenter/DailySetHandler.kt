/*
 * The path argument is ignored; only the dailySeted flag in SPManager changes.
 */
package app.wallpaper.presenter

import com.alleria.wallcraft.data.sp.SPManager

/**
 * Daily alarm: stores that today's wallpaper is set.
 */
object DailySetHandler : (String) -> Unit {
    override fun invoke(path: String) {
        SPManager.dailySeted = true
    }
}
