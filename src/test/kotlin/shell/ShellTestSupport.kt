package shell

import com.alleria.wallcraft.data.remote.util.RetrofitBuilder
import com.bumptech.glide.request.target.ViewTarget
import stubserver.BackendServer

/** Shared helpers of the shell tests (waiting: testing.waitFor). */
object ShellTestSupport {

    /** Starts the stand-in backend and points the already started app's Retrofit at it. */
    fun startServer(): BackendServer {
        val server = testing.startBackend()
        RetrofitBuilder.init()
        return server
    }

    /**
     * Stops Koin and the server. Glide keeps in a static that a ViewTarget was used, and the next
     * test's App.onCreate (a new process on a device) would then fail at ViewTarget.setTagId.
     */
    fun tearDown(server: BackendServer?) {
        org.koin.core.context.stopKoin()
        server?.stop()
        ViewTarget::class.java.getDeclaredField("isTagUsedAtLeastOnce").apply { isAccessible = true }.setBoolean(null, false)
    }
}
