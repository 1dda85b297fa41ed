package ads.wallpaper

import c.d.b.a.a.b_2
import c.d.b.a.a.d_2

class InterstitialAdListener: b_2(){
    override fun c() {

    }

    override fun a(errorCode: Int) {

    }

    override fun a() {

    }

    override fun e() {

    }

    /**
     * Detaches this listener and starts a new request, so the next interstitial loads right away.
     */
    override fun d() {
        AdManager.interstitial?.c()
        AdManager.interstitial?.a(null as b_2?)
        AdManager.interstitial?.a(d_2.a_2().a())
    }

    override fun n() {

    }
}
