package ads.wallpaper

import c.d.b.a.a.b.k

class ConditionalAdLoader(private val loadImmediately: Boolean,
                          private val fallback: (k) -> Unit) : (k) -> Unit {


    /**
     * If loadImmediately is false and the cache is empty, fallback gets the ad and another load
     * refills the cache.
     */
    fun handleAd(ad: k) {
        when {
            loadImmediately -> AdManager.loadedAds.add(ad)
            AdManager.loadedAds.isEmpty() -> {
                fallback.invoke(ad)
                AdManager.loadAd(AddAdToCacheAlt)
            }
            else -> AdManager.loadedAds.add(ad)
        }
    }


    override fun invoke(p1: k) {
        handleAd(p1)
    }
}
