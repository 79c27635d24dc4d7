/*
 * Creates one inline adaptive banner sized to its container the first time it receives a layout
 * with positive width, and publishes that banner through bannerState.
 */
package app.productdetail.ui

import android.content.Context
import android.util.Log
import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import app.debugsettings.DebugSettingsHolder
import app.debugsettings.HiddenSettings
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.valvilio.shopping.R

internal class AdBannerLoader(
    private val context: Context,
    private val bannerState: MutableState<AdManagerAdView?>
) : (LayoutCoordinates) -> Unit {

    override fun invoke(coordinates: LayoutCoordinates) {
        val containerWidth = coordinates.size.width
        Log.d(
            "ProductDetailContent",
            "adview ${bannerState.value} " + "containerWidth: $containerWidth"
        )
        // The null check means the banner is created only once; later layout passes only log. A
        // zero width is skipped because an adaptive size needs a real width.
        if (bannerState.value == null && containerWidth > 0) {
            // Converts pixels to dp and truncates: 1080 px at density 2.75 gives 392 dp.
            val adWidth = with(context) {
                (containerWidth / resources.displayMetrics.density).toInt()
            }
            val adSize = AdSize.getCurrentOrientationInlineAdaptiveBannerAdSize(
                context,
                adWidth
            )
            val banner = AdManagerAdView(context).apply {
                // HiddenSettings selects the first ad unit id; any other settings value selects
                // the second.
                adUnitId =
                    if (DebugSettingsHolder.settings is HiddenSettings) {
                        "/0000000000/YOUR_AD_UNIT_ID"
                    } else {
                        "ca-app-pub-3940256099942544/9214589741"
                    }
                setAdSizes(adSize)
                setBackgroundColor(context.getColor(R.color.white))
                loadAd(
                    AdManagerAdRequest
                        .Builder()
                        .build()
                )
            }
            // Writing the state lets composables that read bannerState show the banner, and blocks
            // any further creation.
            bannerState.value = banner
        }
    }
}
