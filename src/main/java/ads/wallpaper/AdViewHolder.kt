package ads.wallpaper

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ViewIds
import com.google.android.gms.ads.formats.UnifiedNativeAd
import com.google.android.gms.ads.formats.UnifiedNativeAdView
import com.makeramen.roundedimageview.RoundedImageView
import de.appbound.wallcraft.R

/**
 * The root must be a UnifiedNativeAdView, because bindAd casts itemView to it directly.
 */
class AdViewHolder(root: View) : RecyclerView.ViewHolder(root) {
    companion object {
        fun create(parent: ViewGroup): AdViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_ads_wallpaper, parent, false)
            return AdViewHolder(view)
        }
    }

    fun clearBanner() {
        val requestManager = ImageLoader.getInstance()!!.requestManager
        requestManager.clear(itemView.findViewById<RoundedImageView>(ViewIds.banner))
    }


    fun bindAd(ad: UnifiedNativeAd) {

        val adView = itemView as UnifiedNativeAdView

        // A null call to action hides the cta view instead of registering it with the ad view; a
        // recycled row shows it again for an ad that has one.
        if(ad.callToAction != null){
            val cta = adView.findViewById<AppCompatTextView>(ViewIds.cta)
            cta.setText(ad.callToAction)
            cta.visible()
            adView.setCallToActionView(adView.findViewById<AppCompatTextView>(ViewIds.cta))
        }else{
            val cta = adView.findViewById<AppCompatTextView>(ViewIds.cta)
            cta.gone()
        }

        if(ad.body != null){
            val body = adView.findViewById<AppCompatTextView>(ViewIds.bodyText)
            body.setText(ad.body)
            body.visible()
            adView.setBodyView(adView.findViewById<AppCompatTextView>(ViewIds.bodyText))
        }else{
            val body = adView.findViewById<AppCompatTextView>(ViewIds.bodyText)
            body.gone()
        }

        // Without images the icon is shown in the banner instead
        if(ad.images.isNullOrEmpty()){
            if(ad.icon != null) ImageLoader.getInstance()!!.requestManager.load(ad.icon!!.uri).into(adView.findViewById<RoundedImageView>(ViewIds.banner))
        }else{
            // Only the first image is used.
            ImageLoader.getInstance()!!.requestManager.load(ad.images[0].uri).into(adView.findViewById<RoundedImageView>(ViewIds.banner))
        }
        // The banner is registered whichever source filled it, even when neither images nor icon
        // supplied one.
        adView.setImageView(adView.findViewById<RoundedImageView>(ViewIds.banner))


        // Called last, once every asset view is set on the ad view.
        adView.setNativeAd(ad)
    }
}
