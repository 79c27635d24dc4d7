/*
 * Gathers app-wide helpers as members of one object: link-domain checks, price and date
 * formatting, unit conversion, connectivity and keyboard access, and navigation to the store
 * listing, the home screen, the cart screen or a full process restart. The only state kept on the
 * object is the UTC zone used by createUtcDateFormat and the publicly writable params map; no two
 * methods depend on each other. Most take a Context or Activity from the caller and act at once.
 * restartApp ends the process, so nothing after its call runs.
 */
package app.bookmark2

import android.app.Activity
import android.app.AlarmManager
import android.app.PendingIntent
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.res.Resources
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.Log
import android.util.Patterns
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.cart.CartBadge
import app.cart.GuestCartRepository
import app.points.Currency
import app.points.DefaultConfig
import app.settings.FeatureFlags
import app.tracking.CartUrls
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.valvilio.rakutenapi.model.shopitem.ShopItemResponse
import com.valvilio.shopping.R
import com.valvilio.shopping.applaunch.SplashActivity
import com.valvilio.shopping.common.UrlConfig
import com.valvilio.shopping.common.model.Restriction
import com.valvilio.shopping.common.model.toShopItemLabel
import com.valvilio.shopping.home.HomeActivity
import com.valvilio.shopping.webview.CartWebViewActivity
import java.math.RoundingMode
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlin.system.exitProcess

object AppHelper {

    @JvmField
    val UTC: TimeZone = TimeZone.getTimeZone("UTC")
    private val TAG = AppHelper::class.java.simpleName

    var params: Map<String, String>? = null

    /**
     * True when [message] holds a link whose host is not the mall's domain or one of its
     * subdomains.
     */
    @JvmStatic
    fun getIsContainURLButNotAtRakutenTwDomain(message: String): Boolean {
        val mallDomain = UrlConfig.mallDomain.substringAfter("www.")
        val matcher = Patterns.WEB_URL.matcher(message)
        while (matcher.find()) {
            val link = matcher.group()
            val host = Uri.parse(if (link.contains("://")) link else "http://$link").host ?: return true
            // The leading dot stops a host that merely ends with the domain's letters, without a
            // label boundary, from passing. The first foreign link returns true; no links, or only
            // in-domain links, give false.
            if (host != mallDomain && !host.endsWith(".$mallDomain")) return true
        }
        return false
    }

    /**
     * Builds a bold price label, or a low - high range when the two strings differ, with the
     * number part in bright red. Returns an empty builder when either needed price is not a
     * number. Equality is checked on the raw strings, so "100" and "100.0" still produce a range.
     */
    @JvmStatic
    fun formatPriceRange(
        resources: Resources,
        currency: Currency,
        minPrice: String,
        maxPrice: String
    ): SpannableStringBuilder {
        // Both prices are divided by divider, which is 1, and rounded half-even by PriceFormatter.
        val roundingMode = RoundingMode.HALF_EVEN
        val divider = 1

        // Overwrites the caller's Currency format, so the passed object keeps this format after
        // the call.
        currency.format = "{price} \u5143"

        val minValue = minPrice.toDoubleOrNull(); minValue ?: return SpannableStringBuilder("")

        var price = PriceFormatter.formatRounded(minValue / divider, roundingMode)

        if (minPrice != maxPrice) {
            val maxValue = maxPrice.toDoubleOrNull(); maxValue ?: return SpannableStringBuilder("")

            price = price + " - " + PriceFormatter.formatRounded(maxValue / divider, roundingMode)
        }
        // fill the price into the currency format
        price = currency.format.replace("{price}", price)

        val sb = SpannableStringBuilder(price)

        // colour the number part: after the first space when the text starts with a symbol, else up to the last space
        val (start, end) = if (price.isNotEmpty()) {
            // With this method's format the text begins with the number, so "100 - 200 <unit>"
            // takes the second branch and is coloured from 0 up to the last space, leaving the
            // unit plain.
            if (!price[0].isDigit()) price.indexOf(' ') to price.length
            else 0 to price.lastIndexOf(' ')
        } else 0 to price.length

        val foregroundSpan =
            ForegroundColorSpan(resources.getColor(R.color.color_bright_red, null))

        // INCLUSIVE_EXCLUSIVE gives the colour to text inserted at the span start but not to text
        // appended at its end.
        sb.setSpan(foregroundSpan, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

        // Bold covers the whole label, unit included.
        sb.setSpan(
            StyleSpan(android.graphics.Typeface.BOLD), 0, sb.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )

        return sb
    }

    @JvmStatic
    fun dpToPx(dp: Float, context: Context): Float {
        // densityDpi / 160 is the dp-to-px scale: at 480 dpi, 10 dp gives 30 px.
        return dp * (context.resources.displayMetrics.densityDpi / 160f)
    }

    /**
     * Walks the ContextWrapper chain through baseContext until it reaches an Activity. Returns
     * null for null input, or when the chain ends in a context that is not an Activity, such as
     * the application.
     */
    fun findActivity(context: Context?): Activity? {
        return when (context) {
            is Activity -> context
            is ContextWrapper -> findActivity(context.baseContext)
            else -> null
        }
    }

    /**
     * Returns the first restriction label typed ADULT_ONLY, converted to a shop-item label. Gives
     * null when the label list is absent or has no such entry; null elements in the list never
     * match.
     */
    fun getAdultOnlyLabel(): ShopItemResponse.Label? {
        DefaultConfig.restriction.labels?.find { it?.type == "ADULT_ONLY" }
            ?.let { label: Restriction.Label ->
                return label.toShopItemLabel()
            }
        return null
    }

    /**
     * Parses a timestamp with milliseconds and a numeric offset into a Date. Returns null, after
     * printing the stack trace, when the text doesn't fit the pattern. The Z pattern letter needs
     * an offset without a colon, so the input is normalised first.
     */
    @JvmStatic
    fun parseDate(time: String): Date? {
        val outputDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.getDefault())
        // A trailing Z becomes +0000 so UTC stamps fit the Z pattern letter.
        val date = time.replace("Z$".toRegex(), "+0000")
        // If the last colon sits three characters from the end, as in an offset like +09:00, it is
        // removed to give +0900. Stamps whose offset has no colon keep their last colon between
        // minutes and seconds, far from the end, and are left as they are.
        val fixedDate = if (date.lastIndexOf(":") == date.length - 3)
            date.substring(
                0, date.lastIndexOf(":")
            ) + date.substring(date.lastIndexOf(":") + 1) else date
        return try {
            outputDateFormat.parse(fixedDate)
        } catch (e: ParseException) {
            e.printStackTrace(); null
        }
    }

    @JvmStatic
    fun createUtcDateFormat(format: String): SimpleDateFormat {
        return SimpleDateFormat(format, Locale.US).apply { timeZone = UTC }
    }

    fun openAppStore(context: Context) {
        val rateIntent = Intent(
            Intent.ACTION_VIEW,
            Uri.parse("market://details?id=" + context.packageName)
        )
        try {
            context.startActivity(rateIntent)
        } catch (e: ActivityNotFoundException) {
            Log.e(TAG, "goToAppStore: ", e)

            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * Does nothing when either argument is null; the view's window token tells the input method
     * which window's keyboard to close.
     */
    fun hideKeyboard(context: Context?, view: View?) {
        if (context != null && view != null) {
            val mgr = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
            mgr?.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    @JvmStatic
    fun isOnline(context: Context?): Boolean {
        val cm = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager

        return cm?.activeNetwork?.let {cm.getNetworkCapabilities(it)?.run {
            hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) &&
                    hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        }} ?: false
    }

    /**
     * Surrounding spaces are trimmed before a case-sensitive prefix check, so leading blanks are
     * ignored but an upper-case scheme fails. Null and empty give false.
     */
    fun isHttpUrl(url: String?): Boolean {
        return !TextUtils.isEmpty(url) &&
                (url?.trim()?.startsWith("https://") == true || url?.trim()?.startsWith("http://") == true)
    }

    /**
     * Starts HomeActivity as the root of a cleared task. makeRestartActivityTask sets
     * FLAG_ACTIVITY_NEW_TASK and FLAG_ACTIVITY_CLEAR_TASK, which removes every activity already in
     * the task. The TAB_TYPE extra asks for the home tab.
     */
    fun restartToHome(context: Context) {
        val component = Intent(context, HomeActivity::class.java).component
        val intent = Intent.makeRestartActivityTask(component)
        intent.addFlags(
            Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP or
                    Intent.FLAG_ACTIVITY_NO_ANIMATION
        )
        intent.putExtra("TAB_TYPE", "home")
        context.startActivity(intent)
    }

    /**
     * Opens the cart web page that CartUrls resolves for the member-cart-from-app page type at the
     * base URL's /cart/ path. With the feature flag on, CartWebViewActivity starts directly.
     * Otherwise GuestCartRepository launches it and the cart badge count is refreshed.
     */
    fun openCart(activity: Activity) {
        val baseUrl = AppConfig.getBaseUrl() + "/cart/"
        if (baseUrl.isNotEmpty()) {
            val uri = Uri.parse(baseUrl).buildUpon()
            val cartIntent = Intent(activity, CartWebViewActivity::class.java)

            cartIntent.putExtra(
                "URL", CartUrls.resolve(
                uri.toString(),
                CartUrls.UrlPageType.MemberCartFromApp
            ))
            cartIntent.putExtra("TAB_TYPE", "cart")
            cartIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)

            if (FeatureFlags.isEnabled) {
                activity.startActivity(cartIntent)
            } else {
                GuestCartRepository().launch(activity, cartIntent)
                CartBadge.fetchCount()
            }
        }
    }

    /**
     * Registers the observer wrapped in OneTimeObserver, which is given this LiveData as well.
     * Because the extension is declared inside the object, callers need AppHelper in scope or must
     * import it as a member.
     */
    fun <T> MutableLiveData<T>.observeOnce(lifecycleOwner: LifecycleOwner,
                                           observer: Observer<T>) {
        observe(lifecycleOwner, OneTimeObserver(this, observer))
    }

    /**
     * A fixed request code lets FLAG_CANCEL_CURRENT find and replace a pending restart intent left
     * by an earlier call.
     */
    private const val REQ_CODE_APP_RESTART = 123456

    /**
     * Relaunches the app from SplashActivity by scheduling an alarm 200 ms ahead and then killing
     * the process with exitProcess. The alarm has to be set before the exit, because nothing after
     * exitProcess runs.
     */
    fun restartApp(context: Context) {
        Log.d(TAG, "reincarnate() called with: context = [$context]")
        val intent = Intent(context, SplashActivity::class.java)
        // FLAG_IMMUTABLE is required for PendingIntents from Android 12 on. FLAG_CANCEL_CURRENT
        // first drops any existing one with the same request code.
        val flags = PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
        val pendingIntent = PendingIntent.getActivity(context, REQ_CODE_APP_RESTART, intent, flags)
        val alarm = (context.getSystemService(Context.ALARM_SERVICE) as AlarmManager)
        val time = System.currentTimeMillis() + 200
        // RTC uses wall-clock time and does not wake a sleeping device.
        alarm.set(AlarmManager.RTC, time, pendingIntent)
        exitProcess(0)
    }

}
