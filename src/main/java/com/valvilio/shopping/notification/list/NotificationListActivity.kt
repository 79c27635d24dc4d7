/*
 * Screen that shows either the shopper or the merchant notification list, chosen by the
 * "view_type" intent extra. Its header has a delete control that asks for confirmation before
 * calling markAllReadOrFetch on the view model. onCreate sets viewType before observeViewModel
 * registers the observers. From then on, a true markAllDone value reloads the list for the current
 * type, a false value asks the user to log in, and a reload signal from PushNotificationManager
 * clears and refetches the list. Each dialog's buttons are styled only after the dialog is shown.
 */
package com.valvilio.shopping.notification.list

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.valvilio.authentication.sdk.LoginSdkInput
import com.valvilio.authentication.sdk.LoginSdkContract
import com.valvilio.shopping.R
import com.valvilio.shopping.common.UrlConfig as AppConfig
import com.valvilio.shopping.memberservice.LoginService
import com.valvilio.shopping.notification.NotificationActivityViewModel
import com.valvilio.shopping.notification.PushNotificationManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.tracking.AnalyticsTracker
import java.util.Objects
import shop.navigation.NavigableActivity

class NotificationListActivity : NavigableActivity() {

    companion object {
        private const val GONE_VISIBILITY = View.GONE
    }

    /**
     * Selects which list is loaded; SHOPPER is the default whenever the intent carries no usable
     * value.
     */
    enum class NotificationType {
        SHOPPER,
        MERCHANT
    }

    private val viewModel: NotificationActivityViewModel by viewModels()

    /**
     * Readable from outside but set only in onCreate, so it is null until then.
     */
    var viewType: NotificationType? = null
        private set
    /**
     * Header view set up in createHeaderView; it is visible only while the notification list is
     * non-empty, and tapping it opens the delete confirmation.
     */
    private var emptyView: TextView? = null

    /**
     * Registered as a field initialiser because registerForActivityResult must be called before
     * the activity starts. The result is destructured into a success flag and an optional error,
     * and any error is reported to Crashlytics.
     */
    private val loginLauncher = registerForActivityResult(LoginSdkContract()) { (success, error) ->
        // Debug log leftovers, no effect
        javaClass.simpleName
        Objects.toString(error)
        error?.run {
            FirebaseCrashlytics.getInstance().recordException(this)
        }
        // The activity closes only when the result reports success and LoginService also reports a
        // logged-in user; a failed or cancelled login leaves the list open.
        if (success && LoginService.isLoggedIn()) {
            finish()
        }
    }

    override fun createHeaderView(parentView: ViewGroup?): View? {
        val inflatedLayout =
            LayoutInflater.from(this).inflate(R.layout.layout_notification_list_toolbar,
                parentView, false)
        emptyView = inflatedLayout.findViewById(R.id.empty_view)
        emptyView?.setOnClickListener {
            showDeleteConfirmDialog()
        }
        return inflatedLayout
    }

    /**
     * A null viewType, as before onCreate runs, also falls into the else branch and gets the
     * personal title.
     */
    override fun getTitleText(): String? {
        return when (viewType) {
            NotificationType.MERCHANT -> getString(R.string.merchant_notification)
            else -> getString(R.string.personal_notification)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing or non-NotificationType "view_type" extra falls back to SHOPPER, so viewType is
        // never null after this line.
        viewType = intent.extras?.get("view_type") as? NotificationType ?: NotificationType.SHOPPER
        setContentView(R.layout.activity_notification_list)
        observeViewModel()
    }

    override fun onResume() {
        super.onResume()

        AnalyticsTracker.logScreenView(this, "notification_list")
    }

    private fun observeViewModel() {
        // The value is a nullable Boolean: true reloads the list for the current type, false shows
        // the login prompt and null does nothing.
        viewModel.markAllDone.observe(this) { isLogin ->
            when (isLogin) {
                true -> viewModel.refreshNotifications(viewType == NotificationType.MERCHANT)
                false -> { showLoginPrompt() }
                else -> { }
            }
        }
        viewModel.notificationDataList.observe(this) { data ->
            emptyView?.run {
                visibility = if (data.isEmpty()) GONE_VISIBILITY else View.VISIBLE
            }
        }

        PushNotificationManager.registered.observe(this) { isReload ->
            if (isReload == true) {
                // The extra is read again here instead of using viewType; a missing extra is not
                // equal to MERCHANT and gives false, which matches the SHOPPER default.
                val isAllowViewMerchant = intent?.extras?.get("view_type") == NotificationType.MERCHANT
                viewModel.clearNotifications()
                viewModel.refreshNotifications(isAllowViewMerchant)
            }
        }
    }

    /**
     * The current intent is passed as the redirect target, and the mall URL is passed as the web
     * login address.
     */
    fun launchLogin() {
        val loginRequest = LoginSdkInput(
            redirectIntent = intent,
            webLoginUrl = AppConfig.mallUrlWithScheme
        )
        loginLauncher.launch(loginRequest)
    }

    fun showLoginPrompt() {
        val alertDialog = AlertDialog.Builder(this)
            .setTitle(R.string.login_prompt)
            .setPositiveButton(R.string.login) {
                // The login flow is started from the prompt.
                _, _ -> launchLogin()
            }
            .setNegativeButton(R.string.common_cancel) {
                _, _ -> Unit
            }
            .create()
        // AlertDialog creates its buttons only when the dialog is shown, so getButton and the
        // styling must come after show().
        alertDialog.show()
        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).also {
            it.setTypeface(Typeface.DEFAULT, Typeface.BOLD)
            it.setTextColor(ContextCompat.getColor(this, R.color.rakuten_link_color))
        }
        alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).run {
            setTextColor(ContextCompat.getColor(this@NotificationListActivity, R.color.rakuten_link_color))
        }
    }

    /**
     * A confirmed delete first logs an analytics event and then runs markAllReadOrFetch on the IO
     * dispatcher in the activity's lifecycle scope, so the work is cancelled if the activity is
     * destroyed.
     */
    fun showDeleteConfirmDialog() {
        val alertDialog = AlertDialog.Builder(this)
            .setTitle(R.string.delete_notification)
            .setMessage(getString(R.string.delete_notification_confirm))
            .setPositiveButton(R.string.delete) {
                _, _ ->
                AnalyticsTracker.trackNotificationDelete()
                lifecycleScope.launch(Dispatchers.IO) { viewModel.markAllReadOrFetch() }
            }
            .setNegativeButton(R.string.common_cancel) {
                _, _ -> Unit
            }
            .create()
        alertDialog.show()
        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).run {
            setTextColor(ContextCompat.getColor(this@NotificationListActivity, R.color.red_500))
        }
        alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).run {
            setTextColor(ContextCompat.getColor(this@NotificationListActivity, R.color.rakuten_link_color))
        }
    }
}
