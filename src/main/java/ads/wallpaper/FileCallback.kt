package ads.wallpaper

import c.b.a_2
import c.b.c_2
import java.io.File

class FileCallback(val callback: (String) -> Unit, val file:File) : c_2{
    override fun a() {
        // The canonical path resolves symlinks and dots, and the call throws IOException on
        // failure.
        callback(file.canonicalPath)
    }

    override fun a(p0: a_2?) {
    }
}
