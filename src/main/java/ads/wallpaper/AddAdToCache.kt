package ads.wallpaper

import c.d.b.a.a.b.k

/**
 * Only appends to the cache; it never starts another load.
 */
object AddAdToCache : (k) -> Unit {

    fun addAd(ad: k) {
        AdManager.loadedAds.add(ad)
    }

    override fun invoke(p1: k) {
        addAd(p1)
    }
}
