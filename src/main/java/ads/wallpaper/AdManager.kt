/*
 * Drives the app's AdMob interstitial, rewarded video and native ads from one shared object. The
 * interstitial and rewarded instances are created on first use with App.appContext, and their ad
 * unit IDs come from SPManager. Native ads are served first-in first-out from loadedAds, which the
 * listener objects fill, so a screen can often get an ad without waiting for the network. A
 * network load goes through AdLoadedCallbackAdapter and AdFailedListener, while
 * ConditionalAdLoader and ConditionalCallback decide whether a fresh ad is handed to the caller or
 * cached.
 */
package ads.wallpaper

import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.InterstitialAd
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.formats.NativeAdOptions
import com.google.android.gms.ads.formats.UnifiedNativeAd
import com.google.android.gms.ads.reward.RewardedVideoAd
import com.alleria.wallcraft.App
import com.alleria.wallcraft.data.sp.SPManager

object AdManager {

    var interstitial : InterstitialAd? = null

    var rewardedAd : RewardedVideoAd? = null

    /**
     * Reset by initRewardedAd, set true by RewardAdListener when the video completes, and read
     * when the ad closes.
     */
    var rewarded = false

    /**
     * Read once, when the object is first initialised, so later SPManager changes do not reach
     * native requests.
     */
    val nativeAdId = SPManager.native

    val loadedAds = mutableListOf<UnifiedNativeAd>()

    fun loadInterstitial() {


        if(interstitial == null){
            interstitial = InterstitialAd(App.appContext)
            interstitial?.setAdUnitId(SPManager.fullBanner)
        }


        // When an interstitial is already loaded, it is shown and the next one is requested at
        // once; otherwise the listener shows it as soon as it arrives.
        if(interstitial?.isLoaded()!!){
            interstitial?.show()
            interstitial?.loadAd(AdRequest.Builder().build())
        }else{
            interstitial?.setAdListener(InterstitialAdListener())
            interstitial?.loadAd(AdRequest.Builder().build())
        }

    }



    /**
     * Each call builds a new AdLoader, so every call makes its own network request.
     */
    fun loadAd(loadedAd: (UnifiedNativeAd) -> Unit, failedAd: () -> Unit = IgnoreAdFailure) {

        AdLoader.Builder(App.appContext, nativeAdId).apply {
            this.forUnifiedNativeAd(AdLoadedCallbackAdapter(loadedAd))
            this.withAdListener(AdFailedListener(failedAd))
            this.withNativeAdOptions(NativeAdOptions.Builder().build())
        }.build().loadAd(AdRequest.Builder().build())

    }

    /**
     * Serves a cached ad first, and taking the last one triggers a refill. With toCache true, a fresh ad
     * goes straight to the cache and neither callback runs.
     */
    fun loadAd(loadedAd: (UnifiedNativeAd) -> Unit, failedAd: () -> Unit, toCache:Boolean = false){
        if(loadedAds.isNotEmpty()){
            val ad = loadedAds.removeAt(0)
            loadedAd(ad)
            // The one-argument call resolves to the network overload above, with its default
            // failure handler.
            if(loadedAds.isEmpty()) loadAd(AddAdToCache)
        }else{
            // A two-argument call needs no default, so Kotlin resolves it to the uncached overload
            // rather than recursing here.
            loadAd(ConditionalAdLoader(toCache,loadedAd), ConditionalCallback(toCache,failedAd))
        }
    }


    fun initRewardedAd(complete: () -> Unit,
                       failedAd: () -> Unit,
                       closeAd: () -> Unit,
                       loadAd: () -> Unit){

        // Cleared so that a completion from an earlier ad does not count for this one.
        rewarded = false


        if(rewardedAd == null){
            rewardedAd = MobileAds.getRewardedVideoAdInstance(App.appContext)
        }


        // Replaced on every call, so only the latest callbacks receive events.
        rewardedAd?.setRewardedVideoAdListener(RewardAdListener(complete, closeAd, loadAd, failedAd))
        rewardedAd?.loadAd(SPManager.reward, AdRequest.Builder().build())
    }
}
