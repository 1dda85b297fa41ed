/*
 * Exercises each data source that Koin provides against the local backend, subscribing the way the
 * view models do, so the status routing of subscribeBy is checked as well. outcome subscribes on
 * the io scheduler, observes on the main-thread scheduler, and records which of the five handlers
 * fired along with its value or ApiError; value also insists on the response route. setUp clears
 * the token so every test starts signed out, and tests that touch favorites or playlists call
 * signIn first. State kept on the server, such as favorites and the playlist, is changed through
 * one source and read back through another.
 */
package data

import ads.wallpaper.SchedulerProvider
import ads.wallpaper.WallpaperFileCache
import ads.wallpaper.subscribeBy
import com.alleria.wallcraft.data.CategoryDataSource
import com.alleria.wallcraft.data.DownloadsDataSource
import com.alleria.wallcraft.data.FavoritesDataSource
import com.alleria.wallcraft.data.PlaylistDataSource
import com.alleria.wallcraft.data.SearchDataSource
import com.alleria.wallcraft.data.WallpaperDataSource
import com.alleria.wallcraft.data.local.WallCraftDatabase
import com.alleria.wallcraft.data.model.WallPaper
import com.alleria.wallcraft.data.remote.util.ApiError
import com.alleria.wallcraft.data.remote.util.RetrofitBuilder
import com.alleria.wallcraft.data.sp.SPManager
import io.reactivex.Observable
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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

/** The repositories over the API (through Koin, RetrofitBuilder and subscribeBy) against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class RepositoriesTest {

    /**
     * Recreated per test, and its failNext and stop let a test force the error routes.
     */
    private lateinit var server: BackendServer

    /**
     * route stays null until a handler fires, which is what outcome waits on. value is set only on
     * a response, and error only on the four error routes.
     */
    private class Outcome<T>(var route: String? = null, var value: T? = null, var error: ApiError? = null)

    /** Subscribes as the view models do and reports which handler got the answer. */
    private fun <T> outcome(source: Observable<T>): Outcome<T> {
        val result = Outcome<T>()
        /**
         * Uses the app's SchedulerProvider, so the handlers run on its main-thread scheduler, not
         * on the test thread.
         */
        source.subscribeOn(SchedulerProvider.ioScheduler())
            .observeOn(SchedulerProvider.mainThreadScheduler())
            .subscribeBy(
                onResponse = { result.value = it; result.route = "response" },
                onFailure = { result.error = it; result.route = "failure" },
                onNotFound = { result.error = it; result.route = "notFound" },
                onLogin = { result.error = it; result.route = "login" },
                onBadRequest = { result.error = it; result.route = "badRequest" })
        /**
         * Only route is polled, so each handler assigns it last, after its payload is already
         * stored.
         */
        waitFor { result.route != null }
        return result
    }

    private fun <T> value(source: Observable<T>): T {
        val result = outcome(source)
        // A wrong route fails here with both routes shown, before the !! on a null value could
        // throw a less telling error.
        assertEquals("response", result.route)
        return result.value!!
    }

    /**
     * The type comes from the call site, as in source<WallpaperDataSource>(), and is resolved from
     * the running Koin graph.
     */
    private inline fun <reified T : Any> source(): T = GlobalContext.get().koin.get()

    private fun signIn() {
        // Stores the token field of the verify response; SPManager adds the Bearer prefix on
        // reading, as DataLayerTest checks.
        SPManager.token = value(RetrofitBuilder.getWebApi().verifyGoogle("tester@example.com")).data.token
    }

    @Before
    fun setUp() {
        server = startBackend()
        // Starting signed out makes the login route reachable before signIn is called.
        SPManager.token = ""
    }

    @After
    fun tearDown() {
        stopKoin()
        server.stop()
    }

    @Test
    fun wallpaperTabsPageThroughNewestPopularAndLive() {
        val wallpapers = source<WallpaperDataSource>()
        // Page 1 of NEWEST holds ten items, ids 75 down to 66, newest first.
        assertEquals((75 downTo 66).toList(), value(wallpapers.getWallpapers(WallPaper.NEWEST, 1)).map { it.id })
        assertEquals(34, value(wallpapers.getWallpapers(WallPaper.POPULAR, 1)).first().id)
        val live = value(wallpapers.getWallpapers(WallPaper.LIVE, 2))
        // Page 2 of LIVE holds only ids 12 and 6, each with an .mp4 original. Page 3 is empty, and
        // the API answers that as not found rather than as an empty list.
        assertEquals(listOf(12, 6), live.map { it.id })
        assertTrue(live.all { it.is_live && it.original.endsWith(".mp4") })
        assertEquals("notFound", outcome(wallpapers.getWallpapers(WallPaper.LIVE, 3)).route)
    }

    @Test
    fun detailRelatedAndDaily() {
        val wallpapers = source<WallpaperDataSource>()
        val detail = value(wallpapers.getDetailWallpaper(12))
        assertTrue(detail.is_live && detail.is_vip && !detail.is_bookmark)
        // Related items for id 1 share its remainder modulo 5 and leave out id 1 itself, e.g. 6,
        // 11, 16.
        assertTrue(value(wallpapers.getRelated(1, 1)).all { it.id % 5 == 1 && it.id != 1 })
        assertEquals(7, value(wallpapers.getDaily()).id)
        // An unknown id goes to onNotFound, not onFailure.
        assertEquals("notFound", outcome(wallpapers.getDetailWallpaper(999)).route)
    }

    @Test
    fun categoriesAndTheirWallpapers() {
        val categories = source<CategoryDataSource>()
        assertEquals(5, value(categories.getCategories(1)).size)
        // Category 2's wallpapers all have id % 5 == 2, and page 3 lies past the end, so it
        // answers not found.
        assertTrue(value(categories.getWallpapers(2, 1)).all { it.id % 5 == 2 })
        assertEquals("notFound", outcome(categories.getWallpapers(2, 3)).route)
    }

    @Test
    fun searchByTag() {
        val search = source<SearchDataSource>()
        // The tag matches ids 71, 61, down to 1. They are compared as sets because the order is
        // not asserted.
        assertEquals((71 downTo 1 step 10).toSet(), value(search.getSearch("sunset", 1)).map { it.id }.toSet())
        assertEquals("notFound", outcome(search.getSearch("no-such-tag", 1)).route)
    }

    @Test
    fun favoritesFollowTheSignedInUser() {
        val favorites = source<FavoritesDataSource>()
        // Signed out, the favorites call is routed to onLogin.
        assertEquals("login", outcome(favorites.getFavorites(1)).route)
        signIn()
        // Set through the wallpaper source but read back through the favorites list and the
        // detail's is_bookmark, so both endpoints must see one stored state.
        value(source<WallpaperDataSource>().setFave(12, true))
        assertEquals(listOf(12), value(favorites.getFavorites(1)).map { it.id })
        assertTrue(value(source<WallpaperDataSource>().getDetailWallpaper(12)).is_bookmark)
        value(favorites.deleteFavorites(12))
        // Deleting the only favorite empties the list, and an empty list answers not found.
        assertEquals("notFound", outcome(favorites.getFavorites(1)).route)
    }

    @Test
    fun playlistAddDownloadsAndStoresThenDeleteRemovesTheRow() {
        val playlist = source<PlaylistDataSource>()
        assertEquals("login", outcome(playlist.getPlayList()).route)
        signIn()
        val detail = value(source<WallpaperDataSource>().getDetailWallpaper(13))
        // The Room row and its file appear asynchronously after the call answers, so the row is
        // polled for instead of read once.
        value(playlist.addToPlayList(detail))
        val dao = WallCraftDatabase.getDatabase().wallCraftDao()
        waitFor { dao.getDownloads().any { it.id == 13 } }
        assertTrue(File(dao.getDownloads().first { it.id == 13 }.src).exists())
        val list = value(playlist.getPlayList())
        assertEquals(listOf(13), list.wallpapers.map { it.id })
        value(playlist.delete(list.wallpapers[0]))
        // By the time delete answers, the Room row is already gone.
        assertFalse(dao.getDownloads().any { it.id == 13 })
        // wallpapers_count 0 shows that the server list was emptied as well.
        assertEquals(0, value(playlist.getPlayList()).wallpapers_count)
    }

    @Test
    fun downloadsListFilesWithLiveMarkAndDelete() {
        var image: String? = null
        var video: String? = null
        // The files go straight through the file cache, and getDownloads lists them back with
        // preview set to their local paths.
        WallpaperFileCache.downloadWallpaper(server.baseUrl() + "media/o9.png") { image = it }
        waitFor { image != null }
        WallpaperFileCache.downloadWallpaper(server.baseUrl() + "media/o18.mp4") { video = it }
        waitFor { video != null }
        val downloads = source<DownloadsDataSource>()
        val saved = value(downloads.getDownloads())
        // is_live follows the file: the .mp4 download is marked live and the .png is not.
        assertTrue(saved.first { it.preview == video }.is_live)
        assertFalse(saved.first { it.preview == image }.is_live)
        // deleteDownloads is a Completable awaited on the test thread, since no status routing is
        // involved.
        downloads.deleteDownloads(listOf(image!!, video!!)).blockingAwait()
        assertFalse(File(image!!).exists() || File(video!!).exists())
    }

    @Test
    fun errorsAreRoutedByStatus() {
        val wallpapers = source<WallpaperDataSource>()
        // Page 0 is rejected as a bad request, and its params name the offending field, here page.
        val invalid = outcome(wallpapers.getWallpapers(WallPaper.NEWEST, 0))
        assertEquals("badRequest", invalid.route)
        assertEquals("page", invalid.error!!.params.single().field)
        // failNext fails only the next request, with status 500, which routes to onFailure.
        server.failNext(500)
        assertEquals("failure", outcome(wallpapers.getWallpapers(WallPaper.NEWEST, 1)).route)
        // With the server stopped the connection itself fails, and that also routes to onFailure.
        server.stop()
        assertEquals("failure", outcome(wallpapers.getWallpapers(WallPaper.NEWEST, 1)).route)
    }
}
