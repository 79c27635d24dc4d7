/*
 * Static helpers used across screens for web-view history, launching the cart, loading
 * picture-type images with Glide, turning price ranges into reward-point text, and opening
 * external store pages. Point text goes through formatPointsRange, which converts each price with
 * calculatePoints and formats the results through FormatUtil and a string resource. Failures there
 * and failed page launches are recorded to Crashlytics instead of being thrown. The object keeps
 * no mutable state, so the helpers can be called in any order.
 */
package com.valvilio.shopping.common

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.drawable.PictureDrawable
import android.net.Uri
import android.text.Html
import android.text.Spanned
import android.util.TypedValue
import android.widget.ImageView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.valvilio.shopping.R
import app.cart.CartBadge
import app.cart.GuestCartRepository
import com.valvilio.shopping.common.ui.TabType
import com.valvilio.shopping.memberservice.LoginService
import com.valvilio.shopping.webview.CartWebViewActivity
import com.valvilio.shopping.webview.UrlTransformerWebView
import com.valvilio.shopping.shop.svg.SvgSoftwareLayerSetter
import com.valvilio.shopping.common.mall.MallConfig
import com.valvilio.shopping.common.tracking.TrackingHelper
import java.math.RoundingMode

object GMUtilsK {
    private val TAG = GMUtilsK::class.java.simpleName

    @JvmStatic
    fun goToFirstHistoryEntry(webView: UrlTransformerWebView) {
        val data = webView.copyBackForwardList()
        // Moving by minus the current index lands on entry 0: at index 3 the step is -3.
        val diff = 0 - data.currentIndex
        if (webView.canGoBackOrForward(diff)) {
            webView.goBackOrForward(diff)
        }
    }

    @JvmStatic
    fun openCartFromApp(activity: Activity) {
        val cartUrl = UrlConfig.cartTabUrl
        // An empty cart URL makes the call do nothing.
        if (cartUrl.isNotEmpty()) {
            val buildUponUri = Uri.parse(cartUrl).buildUpon()
            val intent = Intent(activity, CartWebViewActivity::class.java)
            intent.putExtra(
                "URL",
                TrackingHelper.INSTANCE.appendTrackingParams(
                    buildUponUri.toString(),
                    TrackingHelper.PageID.MemberCartFromApp,
                )
            )
            intent.putExtra("TAB_TYPE", TabType.CART.tabId)
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
            // Guests start the cart through GuestCartRepository.launch and then refresh the badge
            // count, while logged-in users get a plain startActivity.
            if (!LoginService.isLoggedIn()) {
                val cartLauncher = GuestCartRepository()
                cartLauncher.launch(activity, intent)
                CartBadge.fetchCount()
            } else {
                activity.startActivity(intent)
            }
        }
    }

    @JvmStatic
    fun loadPictureUrl(imageView: ImageView, url: String?) {
        // With a null URL no request is made, so the view keeps whatever it showed before.
        if (url == null) return
        // The result is decoded as a PictureDrawable, and SvgSoftwareLayerSetter is attached as
        // the listener for every request.
        Glide
            .with(imageView.context)
            .`as`(PictureDrawable::class.java)
            .apply(RequestOptions())
            .listener(SvgSoftwareLayerSetter())
            .load(Uri.parse(url))
            .into(imageView)
    }

    /**
     * Returns null when either price is null or when anything throws. Equal prices give one value,
     * unequal prices that yield the same points also give one value, and otherwise the text is a
     * range.
     */
    fun formatPointsRange(
        res: Resources,
        minPrice: Long?,
        maxPrice: Long?,
        pointRate: Int,
    ): String? {
        try {
            if (minPrice != null && maxPrice != null) {
                val points: String = if (minPrice == maxPrice) {
                    val points: Long = calculatePoints(minPrice, pointRate)
                    res.getString(R.string.product_point_text, FormatUtil.formatPoints(points.toDouble()))
                } else {
                    val minPoints = calculatePoints(minPrice, pointRate)
                    val maxPoints = calculatePoints(maxPrice, pointRate)
                    // Distinct prices can collapse to the same points because calculatePoints
                    // truncates, so this avoids a range like "5 - 5".
                    if (minPoints == maxPoints) {
                        res.getString(R.string.product_point_text, FormatUtil.formatPoints(minPoints.toDouble()))
                    } else {
                        // The lower bound is formatted by formatValue with FLOOR rounding, while
                        // the upper bound uses formatPoints.
                        val str =
                            "${FormatUtil.formatValue(minPoints.toDouble(), RoundingMode.FLOOR)} - ${FormatUtil.formatPoints(maxPoints.toDouble())}"
                        res.getString(
                            R.string.product_point_text,
                            str,
                        )
                    }
                }
                return points
            }
            return null
        } catch (e: Throwable) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
        return null
    }

    /**
     * The reward is multiplied by pointRate as BigDecimal, and toLong then drops the fraction
     * toward zero, so 12.9 becomes 12.
     */
    fun calculatePoints(price: Long, pointRate: Int): Long {
        return (MallConfig.point.calculateReward(price.toBigDecimal()) *
            pointRate.toBigDecimal()).toLong()
    }

    fun parseHtml(text: String): Spanned {
        // In compact mode, block elements are separated by a single newline.
        return Html.fromHtml(text, Html.FROM_HTML_MODE_COMPACT)
    }

    fun openAppDistributionPage(context: Context) {
        val uri =
            Uri.parse("https://appcenter.ms/orgs/Sample-Org/apps/Sample-App/distribute/releases")
        // An ACTION_VIEW intent for a fixed web page. If no app can handle it, the exception is
        // recorded and the call returns normally.
        val intent = Intent(Intent.ACTION_VIEW, uri)

        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    fun openMarketListing(context: Context) {
        // The market URI uses this app's own package name, so it opens the listing for the
        // installed app when a store app handles the scheme.
        val uri = Uri.parse("market://details?id=${context.packageName}")
        val intent = Intent(Intent.ACTION_VIEW, uri)

        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * Scales by display density and the user's font scale: 10sp at density 2 and font scale 1
     * gives 20px.
     */
    fun Float.spToPx(context: Context): Float {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP,
            this,
            context.resources.displayMetrics,
        )
    }

    /**
     * The wrapper removes itself after its first delivery. If the LiveData already holds a value,
     * that value is delivered as soon as the owner becomes active.
     */
    fun <T> LiveData<T>.observeOnce(lifecycleOwner: LifecycleOwner, observer: Observer<T>) {
        observe(
            lifecycleOwner,
            object : Observer<T> {
                override fun onChanged(value: T) {
                    observer.onChanged(value)
                    removeObserver(this)
                }
            },
        )
    }
}
