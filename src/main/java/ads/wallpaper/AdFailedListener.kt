package ads.wallpaper

import android.util.Log
import c.d.b.a.a.b_2

class AdFailedListener(private val onFailure: () -> Unit) : b_2() {

    /**
     * p0 is logged under AdsHandler before onFailure runs.
     */
    override fun a(p0: Int) {
        Log.e("AdsHandler", p0.toString())
        onFailure()
    }

}
