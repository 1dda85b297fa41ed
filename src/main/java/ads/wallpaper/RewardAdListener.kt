/*
 * Forwards rewarded video events to the four callbacks supplied through AdManager.initRewardedAd.
 * A loaded ad triggers onLoad and is then shown at once, so callers have no separate show step. A
 * failed load triggers onFail and logs the error code. Completion and the final close are tied
 * together through the shared AdManager.rewarded flag.
 */
package ads.wallpaper

import android.util.Log
import com.google.android.gms.ads.reward.RewardItem
import com.google.android.gms.ads.reward.RewardedVideoAdListener

class RewardAdListener(private val onComplete:() -> Unit,
                       private val onClose:() -> Unit,
                       private val onLoad:() -> Unit,
                       private val onFail:() -> Unit) : RewardedVideoAdListener {


    /**
     * AdManager.rewarded is set only in onRewardedVideoCompleted(), so closing before it runs reports onClose, not
     * onComplete.
     */
    override fun onRewardedVideoAdClosed() {
        if(AdManager.rewarded) onComplete() else onClose()

    }

    override fun onRewardedVideoAdLoaded() {
        onLoad()
        // Shown right after onLoad, so onLoad runs just before the video appears.
        AdManager.rewardedAd?.show()
    }

    override fun onRewardedVideoAdOpened() {

    }

    override fun onRewarded(p0: RewardItem?) {

    }

    override fun onRewardedVideoAdFailedToLoad(p0: Int) {
        // onFail runs before the error code is logged.
        onFail()
        Log.e("ADS", p0.toString())
    }

    override fun onRewardedVideoCompleted() {
        AdManager.rewarded = true
    }

    override fun onRewardedVideoStarted() {

    }

    override fun onRewardedVideoAdLeftApplication() {

    }
}
