/*
 * Gathers the helpers that the collection screen tests share: reading and firing AlarmScheduler's
 * alarms, tapping views, letting the main looper run, finding grid rows and signing in against the
 * backend. Under Robolectric the main looper only moves when told to, so fire, tap and settle each
 * idle it before returning, and callers can assert straight afterwards. asUser and the tests share
 * one global sign-in, SPManager.token.
 */
package collections

import ads.wallpaper.AlarmScheduler
import android.app.Activity
import android.widget.TextView
import app.databinding.ViewIds
import com.alleria.wallcraft.data.remote.util.RetrofitBuilder
import com.alleria.wallcraft.data.sp.SPManager
import android.app.AlarmManager
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlarmManager
import java.time.Duration

/** Shared pieces of the collections tests. */
object CollectionsTestSupport {

    /** The alarms AlarmScheduler has set (its AlarmManager is the one the host keeps). */
    fun alarms(): List<ShadowAlarmManager.ScheduledAlarm> = shadowOf(AlarmScheduler.alarmManager as AlarmManager).scheduledAlarms

    /** Fires an alarm as the host does: its PendingIntent's broadcast is delivered. */
    fun fire(alarm: ShadowAlarmManager.ScheduledAlarm) {
        // Sends the intent saved in the alarm's PendingIntent, then idles the main looper so the
        // receiver has run before fire returns.
        RuntimeEnvironment.getApplication().sendBroadcast(shadowOf(alarm.operation).savedIntent)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** A finger tap on the middle of [view], then a second of main-looper time for its animation. */
    fun tap(view: View) {
        // The centre is given in the view's own coordinates, which is what dispatchTouchEvent
        // expects.
        val x = view.width / 2f
        val y = view.height / 2f
        val t = SystemClock.uptimeMillis()
        // A down and an up 50 ms apart at the same point make a short tap rather than a long press
        // or a drag.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    /** Lets the main looper run its frames, so a changed list is laid out. */
    fun settle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))

    /** The row view at [position] of a laid-out grid. */
    fun row(grid: RecyclerView, position: Int): View = grid.findViewHolderForAdapterPosition(position)!!.itemView

    /** The token the stand-in server gives [email]'s sign-in (the same id_token always gets the same one). */
    fun tokenOf(email: String): String = RetrofitBuilder.getWebApi().verifyGoogle("id-token:$email").blockingFirst().data.token

    /** Runs [block] against the server as [token]'s user, then signs the app out again. */
    fun <T> asUser(token: String, block: () -> T): T {
        SPManager.token = token
        // The token is cleared, not restored, even when block throws, so a caller that must stay
        // signed in sets SPManager.token again afterwards.
        try { return block() } finally { SPManager.token = "" }
    }

    /** The texts the state layout of [activity] shows: (message, action). */
    fun state(activity: Activity) =
        activity.findViewById<TextView>(ViewIds.textLayout).text.toString() to activity.findViewById<TextView>(ViewIds.actionBtn).text.toString()
}
