package ads.wallpaper

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ViewIds
import c.d.b.a.a.b.c_2
import c.d.b.a.a.b.k
import com.google.android.gms.ads.formats.UnifiedNativeAdView
import com.makeramen.roundedimageview.RoundedImageView
import de.appbound.wallcraft.R

/**
 * The root must be a UnifiedNativeAdView, because bindAd casts itemView to it directly.
 */
class AdViewHolder(root: View) : RecyclerView.ViewHolder(root) {
    companion object {
        fun create(parent: ViewGroup): AdViewHolder {
            val llResItem = R.layout.item_ads_wallpaper
            val view = LayoutInflater.from(parent.context).inflate(llResItem, parent, false)
            return AdViewHolder(view)
        }
    }

    fun bindBanner() {
        val requestManager = ImageLoader.getInstance().requestManager
        requestManager.a(itemView.findViewById<RoundedImageView>(ViewIds.banner))
    }


    fun bindAd(ad: k) {

        val adView = itemView as UnifiedNativeAdView

        // A null ad.c() hides the cta view instead of registering it with the ad view.
        if(ad.c() != null){
            val cta = adView.findViewById<AppCompatTextView>(ViewIds.cta) as TextView
            cta.setText(ad.c())
            adView.setCallToActionView(adView.findViewById<AppCompatTextView>(ViewIds.cta))
        }else{
            val cta = adView.findViewById<AppCompatTextView>(ViewIds.cta)
            cta.gone()
        }

        if(ad.b() != null){
            val body = adView.findViewById<AppCompatTextView>(ViewIds.bodyText) as TextView
            body.setText(ad.b())
            adView.setBodyView(adView.findViewById<AppCompatTextView>(ViewIds.bodyText))
        }else{
            val body = adView.findViewById<AppCompatTextView>(ViewIds.bodyText)
            body.gone()
        }

        // Without images the icon is shown in the banner instead
        if(ad.f().isNullOrEmpty()){
            if(ad.e() != null) ImageLoader.getInstance().requestManager.load(ad.e()!!.d()).a(adView.findViewById<RoundedImageView>(ViewIds.banner))
        }else{
            // Only the first element of ad.f() is used, cast to c_2.b_2.
            ImageLoader.getInstance().requestManager.load((ad.f()[0] as c_2.b_2).d()).a(adView.findViewById<RoundedImageView>(ViewIds.banner))
        }
        // The banner is registered whichever source filled it, even when neither ad.f() nor ad.e()
        // supplied one.
        adView.setImageView(adView.findViewById<RoundedImageView>(ViewIds.banner))


        // Called last, once every asset view is set on the ad view.
        adView.setNativeAd(ad)
    }
}
