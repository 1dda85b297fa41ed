/*
 * Sends Firebase Analytics events, where the two wallpaper events put the id under the key
 * "wallpaper_id". Callers share one instance that getOrCreate makes lazily.
 */
package app.analytics

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.alleria.wallcraft.App

class Analytics {
    /**
     * App.appContext must be set before the first instance is made, or the !! throws.
     */
    private val firebaseAnalytics = FirebaseAnalytics.getInstance(App.appContext!!)

    private val liveEventName = "live_wallpaper"
    private val dailyEventName = "daily_wallpaper"

    fun logLiveWallpaper(id : String){
        logEvent(liveEventName, Bundle().apply { putString("wallpaper_id", id) })
    }
    fun logDailyWallpaper(id: String){
        logEvent(dailyEventName, Bundle().apply { putString("wallpaper_id", id) })
    }
    fun logEvent(name : String, args: Bundle) {
        firebaseAnalytics.logEvent(name, args)
    }

    companion object{
        private var instance: Analytics? = null

        /**
         * Creates the instance on the first call and returns that same object on every later call.
         */
        fun getOrCreate(): Analytics {
            if (instance == null){
                instance = Analytics()
            }
            return instance!!
        }

    }

}
