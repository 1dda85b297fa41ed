package ads.wallpaper

import android.util.Log
import c.d.b.a.a.h.b_2
import c.d.b.a.a.h.d_2

class RewardAdListener(private val onComplete:() -> Unit,
                       private val onClose:() -> Unit,
                       private val onLoad:() -> Unit,
                       private val onFail:() -> Unit) : d_2 {


    /**
     * AdManager.rewarded is set only in p(), so closing before p() runs reports onClose, not
     * onComplete.
     */
    override fun R() {
        if(AdManager.rewarded) onComplete() else onClose()

    }

    override fun V() {
        onLoad()
        AdManager.rewardedAd?.B()
    }

    override fun S() {

    }

    override fun a(p0: b_2?) {

    }

    override fun c(p0: Int) {
        onFail()
        Log.e("ADS", p0.toString())
    }

    /**
     * initRewardedAd resets this flag before each load.
     */
    override fun p() {
        AdManager.rewarded = true
    }

    override fun M() {

    }

    override fun o() {

    }
}
