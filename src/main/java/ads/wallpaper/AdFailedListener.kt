package ads.wallpaper

import android.util.Log
import com.google.android.gms.ads.AdListener

class AdFailedListener(private val onFailure: () -> Unit) : AdListener() {

    /**
     * errorCode is logged under AdsHandler before onFailure runs.
     */
    override fun onAdFailedToLoad(errorCode: Int) {
        Log.e("AdsHandler", errorCode.toString())
        onFailure()
    }

}
