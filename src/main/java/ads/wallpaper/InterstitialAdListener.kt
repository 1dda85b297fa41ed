/*
 * Shows the interstitial as soon as it loads, then detaches itself and preloads the next one for
 * AdManager.loadInterstitial.
 */
package ads.wallpaper

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest

class InterstitialAdListener: AdListener(){
    override fun onAdClosed() {

    }

    override fun onAdFailedToLoad(errorCode: Int) {

    }

    override fun onAdOpened() {

    }

    override fun onAdLeftApplication() {

    }

    override fun onAdLoaded() {
        AdManager.interstitial?.show()
        // Detached first, so the preloaded ad waits to be shown instead of popping up when it
        // loads.
        AdManager.interstitial?.setAdListener(null)
        AdManager.interstitial?.loadAd(AdRequest.Builder().build())
    }

    override fun onAdClicked() {

    }
}
