/*
 * Checks the data layer under Robolectric against a local backend that starts before each test and
 * stops, along with Koin, after it. Each test reaches one part through its public entry point. The
 * Koin graph resolves every view model and returns one shared PlaylistDataSource. SPManager
 * round-trips its settings, and WallpaperFileCache downloads, looks up and clears files. The
 * playlist repository writes rows into the Room database, and PlansRepository reads packages from
 * the mock API. Asynchronous results are awaited through waitFor on flags that the callbacks set.
 */
package data

import ads.wallpaper.WallpaperFileCache
import app.category.CategoryViewModel
import app.category.CategoryWallpapersViewModel
import app.downloads.DownloadsViewModel
import app.favorites.FavoritesViewModel
import app.gallery.GalleryViewModel
import app.playback.actions.LiveDetailViewModel
import app.playlist.PlayListViewModel
import app.plans.viewmodel.PlansViewModel
import app.search.SearchViewModel
import app.wallpaper.ui.WallpaperDetailViewModel
import com.alleria.wallcraft.App
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.cache.MemoryCache
import com.alleria.wallcraft.data.PlaylistDataSource
import com.alleria.wallcraft.data.local.WallCraftDatabase
import com.alleria.wallcraft.data.model.PlayListWallpaper
import com.alleria.wallcraft.data.source.PlansRepository
import com.alleria.wallcraft.data.sp.SPManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import stubserver.BackendServer
import testing.startBackend
import testing.waitFor
import java.io.File

/** Data-layer jobs that need no screen: DI graph, settings, file store, Room store, mock packages. */
@RunWith(RobolectricTestRunner::class)
class DataLayerTest {

    /**
     * Replaced in setUp, so each test has its own server, and its baseUrl builds every media URL
     * below.
     */
    private lateinit var server: BackendServer

    @Before
    fun setUp() {
        // The tests read Koin from GlobalContext without starting it here, so they rely on the
        // application start under Robolectric to have done so.
        server = startBackend()
    }

    @After
    fun tearDown() {
        // Koin is stopped before the server because startKoin refuses to run while a context is
        // still set, and the next test's application start must build its graph again.
        stopKoin()
        server.stop()
    }

    @Test
    fun appStartWiresEveryViewModelAndDataSource() {
        // Each class is resolved by KClass with no qualifier and no parameters; Koin throws on a
        // missing definition, so a gap in the graph fails the test either way.
        val koin = GlobalContext.get().koin
        listOf(GalleryViewModel::class, CategoryViewModel::class, CategoryWallpapersViewModel::class, DownloadsViewModel::class,
            PlayListViewModel::class, FavoritesViewModel::class, LiveDetailViewModel::class,
            WallpaperDetailViewModel::class, PlansViewModel::class, SearchViewModel::class)
            .forEach { assertNotNull(koin.get<Any>(it, null, null)) }
        // data sources are singles: both view models share one repository
        assertTrue(koin.get<PlaylistDataSource>() === koin.get<PlaylistDataSource>())
        // Glide's memory cache holds an eighth of the heap, counted in bytes
        val cache = Glide::class.java.getDeclaredField("memoryCache").apply { isAccessible = true }.get(Glide.get(App.appContext)) as MemoryCache
        // The expected size goes to kilobytes and back: with a 512 MiB heap, 536870912 / 1024 =
        // 524288, / 8 = 65536, and * 1024 = 67108864 bytes. The integer divisions round down to
        // whole kilobytes. The value is read from Glide's private memoryCache field by reflection.
        assertEquals((Runtime.getRuntime().maxMemory() / 1024).toInt() / 8 * 1024L, cache.maxSize)
    }

    @Test
    fun settingsKeepTokenDailyAndCounters() {
        // The setter takes the raw token and the getter returns it with the Bearer prefix, so the
        // read-back proves the prefix is added once.
        SPManager.token = "abc"
        assertEquals("Bearer abc", SPManager.token)
        // Both directions are checked, so a flag that could only turn on would fail the second
        // assert.
        SPManager.daily(true)
        assertTrue(SPManager.isDaily)
        SPManager.daily(false)
        assertFalse(SPManager.isDaily)
        // Works from whatever value is already stored, because this test does not fix the
        // counter's start value.
        val index = SPManager.wallpaperIndex
        SPManager.wallpaperIndex = index + 1
        assertEquals(index + 1, SPManager.wallpaperIndex)
    }

    @Test
    fun fileStoreDownloadsLooksUpAndClears() {
        val url = server.baseUrl() + "media/o3.png"
        var path: String? = null
        // The callback hands over the local path, and waitFor holds the test until it has arrived.
        WallpaperFileCache.downloadWallpaper(url) { path = it }
        waitFor { path != null }
        assertTrue(WallpaperFileCache.isDownloaded(url))
        assertEquals(path, WallpaperFileCache.getDownloadedPath(url))
        assertEquals(File(path!!).length(), File(path!!).readBytes().size.toLong())

        val live = server.baseUrl() + "media/o6.mp4"
        var total = 0L
        var livePath: String? = null
        // The second argument of the progress callback is kept as the total, and the last value
        // seen must equal the finished file's length.
        WallpaperFileCache.downloadLive(live, { _, t -> total = t }) { livePath = it }
        waitFor { livePath != null }
        assertEquals(File(livePath!!).length(), total)
        assertTrue(WallpaperFileCache.isLiveCached(live))

        // A file the cache did not write itself shows that clearCache empties the whole cacheDir.
        File(App.appContext.cacheDir, "x").writeText("x")
        WallpaperFileCache.clearCache()
        WallpaperFileCache.clearLives()
        assertFalse(File(App.appContext.cacheDir, "x").exists())
        assertFalse(WallpaperFileCache.isLiveCached(live))
    }

    @Test
    fun playlistFilesAreDownloadedAndStoredInRoom() {
        val repository = GlobalContext.get().koin.get<PlaylistDataSource>()
        // Ids 11 and 21 become media/o11.png and media/o21.png. The other fields are blank or
        // fixed, since only the id and the URL are checked afterwards.
        val list = listOf(11, 21).map {
            PlayListWallpaper("", "", it, false, false, server.baseUrl() + "media/o$it.png", "", "", 1, 0)
        }
        var done = false
        // done is set only by the completion callback, and the test name expects both files on
        // disk and both rows in Room by then.
        repository.saveWallpapers(list) { done = true }
        waitFor { done }
        val rows = WallCraftDatabase.getDatabase().wallCraftDao().getDownloads()
        // Rows left over from other saves are filtered out, so the test asserts that both ids are
        // present, not the size of the table.
        assertEquals(setOf(11, 21), rows.map { it.id }.filter { it == 11 || it == 21 }.toSet())
        // Each stored row's src must be a path that exists on disk.
        rows.filter { it.id == 11 || it.id == 21 }.forEach { assertTrue(File(it.src).exists()) }
    }

    @Test
    fun packagesComeFromTheMockApi() {
        // the mock network fails a few percent of calls on purpose: retry those
        val packages = PlansRepository().getPackages().retry(10).blockingFirst()
        // blockingFirst takes the first emission after up to ten resubscriptions, and the names
        // must come in the API's order.
        assertEquals(listOf("package1", "package2", "package3", "package4"), packages.map { it.name })
    }
}
