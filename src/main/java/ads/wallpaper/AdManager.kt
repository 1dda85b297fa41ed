package ads.wallpaper

import c.d.b.a.a.b.d_2
import c.d.b.a.a.b.k
import c.d.b.a.a.h.c_2
import c.d.b.a.a.i_2
import c.d.b.a.a.j
import com.alleria.wallcraft.App
import com.alleria.wallcraft.data.sp.SPManager

object AdManager {

    var interstitial : i_2? = null

    var rewardedAd : c_2? = null

    var rewarded = false

    val nativeAdId = SPManager.getNative()

    /**
     * FIFO cache of loaded ads; entries are always taken from index 0.
     */
    val loadedAds = mutableListOf<k>()

    fun loadInterstitial() {


        if(interstitial == null){
            interstitial = i_2(App.appContext)
            interstitial?.a(SPManager.getFullBanner())
        }


        // Both branches request a new ad; only the else branch attaches a listener.
        if(interstitial?.b()!!){
            interstitial?.c()
            interstitial?.a(c.d.b.a.a.d_2.a_2().a())
        }else{
            interstitial?.a(InterstitialAdListener())
            interstitial?.a(c.d.b.a.a.d_2.a_2().a())
        }

    }



    /**
     * Each call builds a new loader and starts one request.
     */
    fun loadAd(loadedAd: (k) -> Unit, failedAd: () -> Unit = NoOpCallback2) {

        c.d.b.a.a.c_2.a_2(App.appContext, nativeAdId).apply {
            this.a(AdLoadedCallbackAdapter(loadedAd))
            this.a(AdFailedListener(failedAd))
            this.a(d_2.a_2().a())
        }.a().a(c.d.b.a.a.d_2.a_2().a())

    }

    /**
     * Serves a cached ad first, and taking the last one triggers a refill. With z true, a fresh ad
     * goes straight to the cache and neither callback runs.
     */
    fun loadAd(loadedAd: (k) -> Unit, failedAd: () -> Unit, z:Boolean = false){
        if(loadedAds.isNotEmpty()){
            val ad = loadedAds.removeAt(0)
            loadedAd(ad)
            if(loadedAds.isEmpty()) loadAd(AddAdToCache)
        }else{
            loadAd(ConditionalAdLoader(z,loadedAd), ConditionalCallback(z,failedAd))
        }
    }


    fun initRewardedAd(complete: () -> Unit,
                       failedAd: () -> Unit,
                       closeAd: () -> Unit,
                       loadAd: () -> Unit){

        // Cleared before every load so an earlier reward cannot count for this one.
        rewarded = false


        if(rewardedAd == null){
            rewardedAd = j.a(App.appContext)
        }


        // Each call attaches a new listener to the reused rewardedAd.
        rewardedAd?.a(RewardAdListener(complete, closeAd, loadAd, failedAd))
        rewardedAd?.a(SPManager.getReward(), c.d.b.a.a.d_2.a_2().a())
    }
}
