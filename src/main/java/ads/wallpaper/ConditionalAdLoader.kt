package ads.wallpaper

import com.google.android.gms.ads.formats.UnifiedNativeAd

class ConditionalAdLoader(private val loadImmediately: Boolean,
                          private val fallback: (UnifiedNativeAd) -> Unit) : (UnifiedNativeAd) -> Unit {


    /**
     * If loadImmediately is false and the cache is empty, fallback gets the ad and another load
     * refills the cache.
     */
    fun handleAd(ad: UnifiedNativeAd) {
        when {
            loadImmediately -> AdManager.loadedAds.add(ad)
            AdManager.loadedAds.isEmpty() -> {
                fallback.invoke(ad)
                AdManager.loadAd(AddAdToCacheAlt)
            }
            else -> AdManager.loadedAds.add(ad)
        }
    }


    override fun invoke(p1: UnifiedNativeAd) {
        handleAd(p1)
    }
}
