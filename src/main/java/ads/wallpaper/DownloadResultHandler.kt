package ads.wallpaper

import java.io.File

class DownloadResultHandler(
    private val onComplete: (String) -> Unit,
    private val file: File
) : c.b.c_2 {
    /**
     * Errors are dropped, so onComplete runs only on success.
     */
    override fun a(error: c.b.a_2) {}
    override fun a() {
        onComplete(file.canonicalPath)
    }
}
