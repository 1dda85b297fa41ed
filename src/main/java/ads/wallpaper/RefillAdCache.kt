/*
 * Callback that appends each loaded native ad to AdManager.loadedAds; invoke and addAd do the
 * same.
 */
package ads.wallpaper

import com.google.android.gms.ads.formats.UnifiedNativeAd

/**
 * Same as AddAdToCache; ConditionalAdLoader passes this one when refilling.
 */
object RefillAdCache : (UnifiedNativeAd) -> Unit {

    fun addAd(ad: UnifiedNativeAd) {
        AdManager.loadedAds.add(ad)
    }

    override fun invoke(ad: UnifiedNativeAd) {
        addAd(ad)
    }
}
