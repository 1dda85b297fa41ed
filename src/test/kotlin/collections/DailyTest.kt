/*
 * Checks the daily wallpaper screen from end to end against a local backend. The preview loads,
 * and tapping the switch turns daily mode on and sets a repeating alarm aimed at WallpaperDaily.
 * Firing that alarm writes a wallpaper file and sets the system wallpaper, and a second tap turns
 * daily mode off and cancels the alarm.
 */
package collections

import android.app.AlarmManager
import android.app.WallpaperManager
import android.graphics.drawable.ColorDrawable
import androidx.appcompat.widget.AppCompatImageView
import org.robolectric.RuntimeEnvironment
import app.databinding.ViewIds
import collections.CollectionsTestSupport.alarms
import collections.CollectionsTestSupport.fire
import collections.CollectionsTestSupport.tap
import com.alleria.wallcraft.daily.DailyActivity
import com.alleria.wallcraft.data.sp.SPManager
import com.alleria.wallcraft.services.WallpaperDaily
import com.suke.widget.SwitchButton
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.BackendServer
import testing.startBackend
import testing.waitFor
import java.io.File

@RunWith(RobolectricTestRunner::class)
class DailyTest {

    companion object {
        private lateinit var server: BackendServer
        /**
         * One backend serves every test in the class, and tearDown stops Koin after each test so
         * the next activity's app start can begin Koin again.
         */
        @BeforeClass @JvmStatic fun start() { server = startBackend() }
        @AfterClass @JvmStatic fun stop() = server.stop()
    }

    @After
    fun tearDown() = org.koin.core.context.stopKoin()

    @Test
    fun dailyScreenPreviewSwitchAndAlarmSetTodaysWallpaper() {
        // Daily mode starts off, so the switch is unchecked and exactly one alarm exists after the
        // tap.
        SPManager.daily(false)
        val activity = Robolectric.buildActivity(DailyActivity::class.java).setup().get()
        val preview = activity.findViewById<AppCompatImageView>(ViewIds.preview)
        // Waits for a real image, since a ColorDrawable alone doesn't count as loaded.
        waitFor { preview.drawable != null && preview.drawable !is ColorDrawable }

        val switch = activity.findViewById<SwitchButton>(ViewIds.switch_button)
        assertFalse(switch.isChecked)
        tap(switch)
        assertTrue(SPManager.isDaily)
        val daily = alarms().single()
        assertEquals(AlarmManager.RTC_WAKEUP, daily.type)
        // 86,400,000 ms is 24 hours, the repeat interval.
        assertEquals(86400000L, daily.interval)
        assertEquals(WallpaperDaily::class.java.name, shadowOf(daily.operation).savedIntent.component!!.className)

        // The flag is cleared first so the final check shows that the alarm's work set it.
        SPManager.dailySeted = false
        fire(daily)
        val wallpapers = shadowOf(WallpaperManager.getInstance(RuntimeEnvironment.getApplication()))
        waitFor { wallpapers.getBitmap(WallpaperManager.FLAG_SYSTEM) != null }
        // The .daily folder path is made by replacing /downloads in the downloads folder path.
        val file = File(ads.wallpaper.WallpaperFileCache.getDownloadsDir().replace("/downloads", "/.daily"), "daily_wallpaper.png")
        assertTrue(file.exists())
        assertTrue(SPManager.dailySeted)

        tap(switch)
        assertFalse(SPManager.isDaily)
        assertTrue(alarms().isEmpty())
    }
}
