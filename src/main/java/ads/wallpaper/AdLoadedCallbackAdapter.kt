package ads.wallpaper

import c.d.b.a.a.b.k

class AdLoadedCallbackAdapter(private val callback: (k) -> Unit): k.b_2 {
    override fun a(p0: k?) {
        // Throws NullPointerException if a null ad is delivered.
        callback(p0!!)
    }
}
