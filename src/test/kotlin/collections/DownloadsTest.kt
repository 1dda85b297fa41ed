/*
 * Checks the downloads screen, which lists the files of the downloads folder as a grid without any
 * backend. The first test writes three files with set modification times and then follows the
 * ordering, the live badge on the video, opening each kind of file, a multi-select delete and
 * leaving the screen. The other two tests cover a missing folder and a recreated activity, which
 * must still hold a single list fragment.
 */
package collections

import ads.wallpaper.WallpaperFileCache
import android.view.View
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ViewIds
import collections.CollectionsTestSupport.row
import collections.CollectionsTestSupport.settle
import com.alleria.wallcraft.downloads.DownloadsActivity
import com.alleria.wallcraft.downloads.SimpleWallpaperActivity
import com.alleria.wallcraft.live.SimpleLiveActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.waitFor
import java.io.File

@RunWith(RobolectricTestRunner::class)
class DownloadsTest {

    /**
     * This is the folder the screen reads; each test clears it first so only the files it writes
     * show up.
     */
    private val dir = File(WallpaperFileCache.getDownloadsDir())

    @After
    fun tearDown() = org.koin.core.context.stopKoin()

    @Test
    fun downloadsNewestFirstOpenSelectAndDelete() {
        dir.deleteRecursively()
        dir.mkdirs()
        val now = System.currentTimeMillis()
        // The times are now minus 20 s, now minus 10 s and now. Newest first, the grid shows
        // new.png, clip.mp4 and old.png, which are files[2], files[1] and files[0].
        val files = listOf("old.png", "clip.mp4", "new.png").mapIndexed { i, name ->
            File(dir, name).apply { writeBytes(byteArrayOf(1, 2, 3)); setLastModified(now - 20_000 + i * 10_000) }
        }
        val activity = Robolectric.buildActivity(DownloadsActivity::class.java).setup().get()
        val grid = activity.findViewById<RecyclerView>(ViewIds.gallery)
        waitFor { grid.adapter?.itemCount == 3 }
        settle()
        assertEquals(View.VISIBLE, activity.findViewById<View>(ViewIds.selectBox).visibility)
        // Only the .mp4 row, row 1, shows the live badge.
        assertEquals(listOf(View.GONE, View.VISIBLE, View.GONE), (0..2).map { row(grid, it).findViewById<View>(ViewIds.live).visibility })

        // A video opens SimpleLiveActivity and an image opens SimpleWallpaperActivity, each given
        // the file's canonical path as preview.
        row(grid, 1).performClick()
        val live = shadowOf(activity).nextStartedActivity
        assertEquals(SimpleLiveActivity::class.java.name, live.component!!.className)
        assertEquals(files[1].canonicalPath, live.getStringExtra("preview"))
        row(grid, 0).performClick()
        val image = shadowOf(activity).nextStartedActivity
        assertEquals(SimpleWallpaperActivity::class.java.name, image.component!!.className)
        assertEquals(files[2].canonicalPath, image.getStringExtra("preview"))

        val delete = activity.findViewById<View>(ViewIds.delete)
        assertEquals(View.GONE, delete.visibility)
        // The long click starts selection mode with row 0 (new.png) selected, and the click on row
        // 2 adds old.png, so clip.mp4 is the only file left.
        row(grid, 0).performLongClick()
        settle()
        assertEquals(View.VISIBLE, delete.visibility)
        row(grid, 2).performClick()
        delete.performClick()
        waitFor { grid.adapter!!.itemCount == 1 }
        assertEquals(listOf(false, true, false), files.map { it.exists() })
        // the delete ends selection mode: a tap opens the file again
        settle()
        assertEquals(View.GONE, delete.visibility)
        // Row 0 is now clip.mp4, so a plain click opens it again.
        row(grid, 0).performClick()
        assertEquals(files[1].canonicalPath, shadowOf(activity).nextStartedActivity.getStringExtra("preview"))
        activity.findViewById<View>(ViewIds.back).performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun freshInstallWithoutFolderShowsEmptyGridAndSelectAll() {
        dir.deleteRecursively()
        val activity = Robolectric.buildActivity(DownloadsActivity::class.java).setup().get()
        val box = activity.findViewById<AppCompatCheckBox>(ViewIds.selectBox)
        // With no folder there is no row to wait for, so the select box turning visible is the
        // sign that the screen has loaded.
        waitFor { box.visibility == View.VISIBLE }
        assertEquals(0, activity.findViewById<RecyclerView>(ViewIds.gallery).adapter!!.itemCount)
    }

    @Test
    fun recreatedScreenKeepsOneList() {
        dir.deleteRecursively()
        dir.mkdirs()
        File(dir, "a.png").writeBytes(byteArrayOf(1, 2, 3))
        val controller = Robolectric.buildActivity(DownloadsActivity::class.java).setup()
        controller.recreate()
        // Recreation must reuse the restored list fragment instead of adding a second one.
        assertEquals(1, controller.get().supportFragmentManager.fragments.size)
        waitFor { controller.get().findViewById<RecyclerView>(ViewIds.gallery).adapter?.itemCount == 1 }
    }
}
