/*
 * Function object that appends each loaded native ad to the end of AdManager.loadedAds.
 */
package ads.wallpaper

import com.google.android.gms.ads.formats.UnifiedNativeAd

object AddAdToCache : (UnifiedNativeAd) -> Unit {

    fun addAd(ad: UnifiedNativeAd) {
        AdManager.loadedAds.add(ad)
    }

    override fun invoke(ad: UnifiedNativeAd) {
        addAd(ad)
    }
}
