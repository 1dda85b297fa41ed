package ads.wallpaper

class ProgressListener(
    private val onProgress: (Long, Long) -> Unit
) : c.b.e_2 {
    /**
     * Passes the two progress values on as current and total.
     */
    override fun a(progress: c.b.i_2) {
        onProgress(progress.a, progress.b)
    }
}
