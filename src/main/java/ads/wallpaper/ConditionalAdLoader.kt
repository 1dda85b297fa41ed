package ads.wallpaper

import com.google.android.gms.ads.formats.UnifiedNativeAd

class ConditionalAdLoader(private val loadImmediately: Boolean,
                          private val fallback: (UnifiedNativeAd) -> Unit) : (UnifiedNativeAd) -> Unit {


    /**
     * If loadImmediately is false, fallback gets the ad; when the cache is empty another load
     * refills it.
     */
    fun handleAd(ad: UnifiedNativeAd) {
        when {
            loadImmediately -> AdManager.loadedAds.add(ad)
            AdManager.loadedAds.isEmpty() -> {
                fallback.invoke(ad)
                AdManager.loadAd(RefillAdCache)
            }
            else -> fallback.invoke(ad)
        }
    }


    override fun invoke(p1: UnifiedNativeAd) {
        handleAd(p1)
    }
}
