package collections

import android.app.AlarmManager
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import ads.wallpaper.AlarmScheduler
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlarmManager
import stubserver.BackendServer

/** Shared pieces of the collections tests. */
object CollectionsTestSupport {

    /** The stand-in backend; started before the app of the first test so RetrofitBuilder reads its url. */
    fun startServer(): BackendServer = BackendServer.start(0).also { System.setProperty("api_url", it.baseUrl()) }

    /** Idles the main looper until [cond] holds (Rx io thread, downloads and Glide run beside it), or fails after 10 s. */
    fun idleUntil(what: String, cond: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (cond()) return
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what")
            Thread.sleep(20)
        }
    }

    /** The alarms AlarmScheduler has set (its AlarmManager is the one the host keeps). */
    fun alarms(): List<ShadowAlarmManager.ScheduledAlarm> = shadowOf(AlarmScheduler.alarmManager as AlarmManager).scheduledAlarms

    /** Fires an alarm as the host does: its PendingIntent's broadcast is delivered. */
    fun fire(alarm: ShadowAlarmManager.ScheduledAlarm) {
        RuntimeEnvironment.getApplication().sendBroadcast(shadowOf(alarm.operation).savedIntent)
        shadowOf(Looper.getMainLooper()).idle()
    }
}
