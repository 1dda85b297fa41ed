package detail

import android.app.WallpaperManager
import android.content.ComponentName
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.TransitionDrawable
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import org.robolectric.RuntimeEnvironment
import ads.wallpaper.WallpaperFileCache
import app.databinding.ViewIds
import com.alleria.wallcraft.data.sp.SPManager
import com.alleria.wallcraft.downloads.SimpleWallpaperActivity
import com.alleria.wallcraft.live.MyWallpaperService
import com.alleria.wallcraft.live.SimpleLiveActivity
import com.alleria.wallcraft.utils.TextureVideoView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.BackendServer

@RunWith(RobolectricTestRunner::class)
class ViewersAndServiceTest {

    private lateinit var server: BackendServer

    @Before
    fun setUp() {
        server = DetailTest.startServer()
    }

    @After
    fun tearDown() {
        stopKoin()
        server.stop()
    }

    @Test
    fun downloadedImageViewerShowsTheFileAndOpensSetAs() {
        val path = DetailTest.fetch(server, "o3.png", WallpaperFileCache.getDownloadsDir())
        val activity = Robolectric.buildActivity(
            SimpleWallpaperActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), SimpleWallpaperActivity::class.java).putExtra("preview", path)
        ).setup().get()
        val setwall = activity.findViewById<AppCompatImageView>(ViewIds.setwall)
        assertEquals(View.VISIBLE, setwall.visibility)
        DetailTest.waitUntil("the image") {
            (activity.findViewById<AppCompatImageView>(ViewIds.preview).drawable as? TransitionDrawable)?.getDrawable(1) is BitmapDrawable
        }

        setwall.performClick()
        val attach = DetailTest.chosen(shadowOf(activity).nextStartedActivity)
        assertEquals(Intent.ACTION_ATTACH_DATA, attach.action)
        assertEquals("com.alleria.wallcraft.services.GenericFileProvider", attach.data!!.authority)
        assertEquals("image/*", attach.type)
        assertTrue(attach.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
    }

    @Test
    fun downloadedVideoViewerPlaysLoopedAndSetsLiveWallpaperWithoutGate() {
        val path = DetailTest.fetch(server, "o6.mp4", WallpaperFileCache.getDownloadsDir())
        DetailTest.playable(path)
        val activity = Robolectric.buildActivity(
            SimpleLiveActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), SimpleLiveActivity::class.java).putExtra("preview", path)
        ).setup().get()
        val video = activity.findViewById<TextureVideoView>(ViewIds.videoView)
        DetailTest.waitUntil("playback") { video.isPrepared }
        assertTrue(DetailTest.player(video).isPlaying)
        assertTrue(DetailTest.player(video).isLooping)

        activity.findViewById<AppCompatImageView>(ViewIds.setwall).performClick()
        assertEquals(path, SPManager.liveVideo)
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, chooser.action)
        assertEquals(
            ComponentName(activity, MyWallpaperService::class.java),
            chooser.getParcelableExtra<ComponentName>(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT)
        )
    }

    @Test
    fun wallpaperServicePlaysTheChosenVideoWhenVisibleAndPausesWhenNot() {
        val first = DetailTest.fetch(server, "o6.mp4", WallpaperFileCache.getDownloadsDir())
        val second = DetailTest.fetch(server, "o12.mp4", WallpaperFileCache.getDownloadsDir())
        DetailTest.playable(first)
        DetailTest.playable(second)
        SPManager.liveVideo = first
        val service = Robolectric.setupService(MyWallpaperService::class.java)
        val engine = service.onCreateEngine() as MyWallpaperService.LiveEngine
        engine.onCreate(engine.surfaceHolder)
        engine.surfaceCreated(engine.surfaceHolder)
        assertTrue(engine.playing)

        engine.onVisibilityChanged(false)
        assertFalse(engine.playing)
        engine.onVisibilityChanged(true)
        assertTrue(engine.playing)

        // a newly chosen video is picked up when the wallpaper shows again
        engine.onVisibilityChanged(false)
        SPManager.liveVideo = second
        engine.onVisibilityChanged(true)
        assertTrue(engine.playing)
        val player = MyWallpaperService.LiveEngine::class.java.getDeclaredField("player").apply { isAccessible = true }.get(engine)
        assertEquals(org.robolectric.shadows.util.DataSource.toDataSource(second), shadowOf(player as android.media.MediaPlayer).dataSource)
        engine.onDestroy()
    }
}
