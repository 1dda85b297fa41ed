package ads.wallpaper

import c.d.b.a.a.b.k

/**
 * Same as AddAdToCache; ConditionalAdLoader passes this one when refilling.
 */
object AddAdToCacheAlt : (k) -> Unit {

    fun addAd(ad: k) {
        AdManager.loadedAds.add(ad)
    }

    override fun invoke(p1: k) {
        addAd(p1)
    }
}
