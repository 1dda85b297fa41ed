/*
 * Adapts a plain Kotlin function to the AdMob listener that receives each loaded unified native
 * ad.
 */
package ads.wallpaper

import com.google.android.gms.ads.formats.UnifiedNativeAd

class AdLoadedCallbackAdapter(private val callback: (UnifiedNativeAd) -> Unit): UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    override fun onUnifiedNativeAdLoaded(ad: UnifiedNativeAd?) {
        callback(ad!!)
    }
}
