/*
 * Toggle handler for the daily option. Checking schedules the daily alarm and stores true;
 * unchecking cancels it and stores false, so both stay in step.
 */
package app.daily

import ads.wallpaper.AlarmScheduler
import com.alleria.wallcraft.data.sp.SPManager
import com.suke.widget.SwitchButton

object DailySwitchListener : com.suke.widget.SwitchButton.OnCheckedChangeListener {
    override fun onCheckedChanged(view: SwitchButton?, isChecked: Boolean) {
        if (isChecked) {
            AlarmScheduler.scheduleDaily()
            SPManager.daily(true)
        } else {
            AlarmScheduler.cancelDaily()
            SPManager.daily(false)
        }
    }
}
