package ads.wallpaper

import android.util.Log
import com.google.android.gms.ads.AdListener

class AdFailedListener(private val onFailure: () -> Unit) : AdListener() {

    /**
     * p0 is logged under AdsHandler before onFailure runs.
     */
    override fun onAdFailedToLoad(p0: Int) {
        Log.e("AdsHandler", p0.toString())
        onFailure()
    }

}
