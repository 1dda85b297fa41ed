/*
 * Schedules wallpaper broadcasts through AlarmManager: WallpaperSchedule repeats at a given
 * interval and WallpaperDaily fires around midnight. Both schedule methods call cancelAll first,
 * so at most one of the two alarms stays registered. Each PendingIntent is built once and reused
 * for both setting and cancelling an alarm.
 */
package ads.wallpaper

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.util.Log
import com.alleria.wallcraft.App
import com.alleria.wallcraft.data.sp.SPManager
import com.alleria.wallcraft.services.WallpaperDaily
import com.alleria.wallcraft.services.WallpaperSchedule
import java.util.Calendar
import kotlin.math.abs

object AlarmScheduler{

    val scheduleIntent = Intent(App.appContext, WallpaperSchedule::class.java)
    val dailyIntent = Intent(App.appContext, WallpaperDaily::class.java)

    /**
     * Both use request code 0, but they target different receiver components, so they remain
     * distinct PendingIntents.
     */
    var dailyPending = PendingIntent.getBroadcast(App.appContext, 0, dailyIntent, 0)
    var schedulePending = PendingIntent.getBroadcast(App.appContext, 0, scheduleIntent, 0)

    var alarmManager : AlarmManager? = App.appContext?.getSystemService(Context.ALARM_SERVICE) as AlarmManager

    fun scheduleRepeating(interval:Long){

        cancelAll()
        // A trigger of 1000 ms after boot is already past, so the first broadcast fires at once;
        // with interval 3600000 it then repeats hourly.
        alarmManager?.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, 1000, interval, schedulePending)
    }

    fun cancelAll(){

        alarmManager?.cancel(schedulePending)
        alarmManager?.cancel(dailyPending)

        // The daily flag is cleared on every cancel, including the ones the schedule methods make.
        SPManager.daily(false)
    }

    fun cancelDaily(){
        alarmManager?.cancel(dailyPending)
        SPManager.daily(false)
    }

    fun scheduleDaily(){
        val calendar = Calendar.getInstance()
        // Midnight today, already past, so the first trigger comes at once and then each midnight.
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)

        val now : Calendar = Calendar.getInstance()

        cancelAll()

        alarmManager?.setInexactRepeating(AlarmManager.RTC_WAKEUP, calendar.timeInMillis, AlarmManager.INTERVAL_DAY, dailyPending)

        // Logs the milliseconds since midnight; at 06:00 this gives 21600000.
        Log.i("wallpaperpresenter", abs(now.timeInMillis - calendar.timeInMillis).toString())

    }


}
