package ads.wallpaper

import com.google.android.gms.ads.formats.UnifiedNativeAd

class ConditionalAdLoader(private val toCache: Boolean,
                          private val loadedAd: (UnifiedNativeAd) -> Unit) : (UnifiedNativeAd) -> Unit {


    /**
     * If toCache is false, loadedAd gets the ad; when the cache is empty another load
     * refills it.
     */
    fun handleAd(ad: UnifiedNativeAd) {
        when {
            toCache -> AdManager.loadedAds.add(ad)
            AdManager.loadedAds.isEmpty() -> {
                loadedAd.invoke(ad)
                AdManager.loadAd(RefillAdCache)
            }
            else -> loadedAd.invoke(ad)
        }
    }


    override fun invoke(ad: UnifiedNativeAd) {
        handleAd(ad)
    }
}
