/*
 * Passes the stored time to AlarmScheduler.scheduleRepeating and, once that call returns, runs
 * onFinished.
 */
package app.playlist

import ads.wallpaper.AlarmScheduler

class ScheduleAction(private val scheduledTime: Long, private val onFinished: () -> Unit) :
    Function0<Unit> {
    override fun invoke() {
        AlarmScheduler.scheduleRepeating(scheduledTime)
        onFinished.invoke()
    }

}
