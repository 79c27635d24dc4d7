/*
 * Builds the settings screen and handles its clicks. onCreateView inflates fragment_settings and
 * sets the fragment as the binding's clickEventListener, so the layout calls the public on…Click
 * methods. The development panel is bound only when DebugSettingsHolder.settings is not
 * HiddenSettings, and the footer joins the app name with the version. The sign-out row follows
 * FeatureFlags in both onResume and onRefresh. Mall-domain and API-option clicks store their
 * choice in App preferences; an API switch to STG or PRO then reuses onMallDomainClick, which
 * shows a restart dialog.
 */
package com.valvilio.shopping.appsettings

import android.app.AlertDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.CompoundButton
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import api.option.ApiOption
import api.option.ApiOptionResolver
import com.valvilio.shopping.App
import com.valvilio.shopping.R
import com.valvilio.shopping.ShopSettings
import com.valvilio.shopping.notification.PushNotificationManager
import com.valvilio.shopping.tutorial.TutorialActivity
import com.valvilio.shopping.databinding.FragmentSettingsBinding
import app.bookmark2.AppHelper
import app.debugsettings.DebugSettingsHolder
import app.debugsettings.StagingSwitchListener
import app.deeplink.ActivityLauncher
import app.tracking.CartUrls
import com.valvilio.shopping.category.ui.RakutenLoadingLayout
import com.valvilio.shopping.notification.PushService
import com.valvilio.shopping.notification.model.NotificationInfo
import app.debugsettings.HiddenSettings
import app.settings.FeatureFlags
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import reporting.ErrorReporter
import app.screens.FragmentDialogClickListener

class SettingsFragment() : Fragment(), MoreActivity.Listener {

    /**
     * Set in onCreateView; onResume, onRefresh and the click handlers read it, so they need the
     * view to exist.
     */
    private lateinit var dataBinding: FragmentSettingsBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        dataBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_settings, container, false)
        dataBinding.clickEventListener = this

        // Development settings are only bound when debug settings are not hidden
        if (DebugSettingsHolder.settings !is HiddenSettings) {
            DebugSettingsHolder.settings.bindPanel(dataBinding.developmentSettingsBinding.root)
            // Preselects the radio button whose id is the current mall environment's resourceId.
            dataBinding.developmentSettingsBinding.radioGroupPrimary.check(ShopSettings.getMallEnvironment().resourceId)
        }
        // Ends as null when context is null or the package is not found; that exception is
        // reported, not rethrown.
        val versionName = try {
            context?.let { it.packageManager?.getPackageInfo(it.packageName, 0)?.versionName }
        } catch (e: PackageManager.NameNotFoundException) {
            ErrorReporter.getInstance().report(e)
            null
        }

        var footer = getString(R.string.app)
        // The version is formatted into app_version and appended directly after the app name.
        footer += resources.getString(R.string.app_version, versionName)

        dataBinding.secondTextView.text = footer
        dataBinding.thirdTextView.text = getString(R.string.settings_note)
        return dataBinding.root
    }


    override fun onResume() {
        super.onResume()
        // Checked again on every resume, so the row matches the flag's current value.
        dataBinding.fourthTextView.visibility = if (FeatureFlags.isEnabled())  View.VISIBLE else View.GONE
    }

    fun onMallDomainClick(view: View) {
        // Views whose tag is not a MallEnvType are ignored.
        val mallEnv = view.tag as? MallEnvType ?: return
        val domain = mallEnv.prefix

        // commit() writes synchronously, so the prefix is stored before the dialog appears.
        App.instance.preferences.edit().putString("mallDomainPrefix", domain).commit()

        // The dialog is built on the main dispatcher; its OK button goes to
        // FragmentDialogClickListener with 0 and this fragment.
        GlobalScope.launch(Dispatchers.Main) {
            val alertDialog = AlertDialog.Builder(activity)
                .setMessage("App is going to restart")
                .setPositiveButton("OK",
                    FragmentDialogClickListener(0, this@SettingsFragment)).create()
            alertDialog.show()
        }
    }


    fun onApiOptionClick(view: View) {
        val option = view.tag
        // Tags that are not an ApiOption, and reselecting the current option, return without
        // writing anything.
        if (option !is ApiOption) {
            return
        }
        if (ApiOptionResolver.getApiOption().equals(option)) {
            return
        }
        // Stored by the option's name.
        App.instance.preferences.edit()
            .putString("use_api_option", option.name).commit()
        // Switching the API option also switches the matching mall environment
        GlobalScope.launch(Dispatchers.IO) {
            PushNotificationManager.onStagingSwitch()
            // STG maps to QA and PRO to PRODUCTION; any other option is only saved and reported to
            // PushNotificationManager, with no restart dialog.
            if (option == ApiOption.STG) {
                (MallEnvType.QA).let { env ->
                    val view = View(view.context)
                    view.tag = env
                    onMallDomainClick(view)
                }
            } else if (option == ApiOption.PRO) {
                (MallEnvType.PRODUCTION).let { env ->
                    val view = View(view.context)
                    view.tag = env
                    onMallDomainClick(view)
                }
            }
        }
    }

    override fun onRefresh() {
        dataBinding.fourthTextView.visibility = if (FeatureFlags.isEnabled())  View.VISIBLE else View.GONE

    }

    // Click handlers of fragment_settings and its two sections (FragmentSettingsBindingImpl,
    // FragmentNormalSettingsBindingImpl, FragmentDevelopmentSettingsBindingImpl).

    /** Rate the app: its store page. */
    fun onFirstTextViewClicked() {
        context?.let { AppHelper.openAppStore(it) }
    }

    /** Function introduction: the tutorial. */
    fun onTutorialTextViewClicked() {
        context?.let { it.startActivity(Intent(it, TutorialActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)) }
    }

    /** Sign out: the row hides and the page shows its loading state while MoreActivity signs out. */
    fun onFourthTextViewClicked(view: View) {
        // The row hides at once, before the activity check.
        dataBinding.fourthTextView.visibility = View.GONE
        // Only a MoreActivity context goes on; otherwise the click just hides the row.
        val activity = view.context as? MoreActivity ?: return
        // The stub exists only until first inflation; after that the lookup returns null and the
        // safe call skips it.
        activity.findViewById<ViewStub>(R.id.more_loading_stub)?.inflate()
        val layout = activity.findViewById<RakutenLoadingLayout>(R.id.more_loading_layout)
        // Loading is shown first, and the same layout is passed to signOut.
        layout.setLoading(true)
        GlobalScope.launch(Dispatchers.IO) { activity.signOut(layout) }
    }

    /** System setting: the app settings. */
    fun onThirdTextViewClicked() {
        startActivity(Intent(activity, AppSettingActivity::class.java))
    }

    /** FAQ, in the web view. */
    fun onMenuTextOneClicked() {
        // The FAQ address goes through CartUrls.resolve with the FAQ page type before opening.
        ActivityLauncher.openWebViewIfNotEmpty(requireContext(),
            CartUrls.resolve("https://support.shop.example/hc/zh-tw?mobile_site=true", CartUrls.UrlPageType.FAQ))
    }

    /** The chatbot, in the web view. */
    fun onMenuTextTwoClicked() {
        ActivityLauncher.openWebViewIfNotEmpty(requireContext(), "https://www.shop.example/app/top/chatbot/")
    }

    /** More info: the open-source licences. */
    fun onMenuTextThreeClicked() {
        startActivity(Intent(requireActivity(), MoreInfoActivity::class.java))
    }

    /** The development section's title opens and closes its content. */
    fun onTextViewSecondaryClick() {
        val content = dataBinding.developmentSettingsBinding.linearLayoutPrimary
        // Flips between VISIBLE and GONE; any other state becomes VISIBLE.
        content.visibility = if (content.visibility == View.VISIBLE) View.GONE else View.VISIBLE
    }

    /** Clears the web view cookies. */
    fun onButtonPrimaryClick() {
        App.instance.cookieManager.removeAllCookies(null)
    }

    /** Sends a test push built from the development fields (title, message, link, image, channel). */
    fun onButtonTertiaryClick() {
        val panel = dataBinding.developmentSettingsBinding
        // Title, message, link and image come from the first four fields by position; the fifth is
        // passed by name as channelId.
        val info = NotificationInfo(panel.editTextPrimary.text.toString(), panel.editTextSecondary.text.toString(),
            panel.editTextTertiary.text.toString(), panel.editTextQuaternary.text.toString(),
            channelId = panel.editTextQuinary.text.toString())
        GlobalScope.launch(Dispatchers.IO) { PushService.showNotification(App.instance, info, null, null) }
    }

    /** The staging switch. */
    fun onSwitchPrimaryClick(view: View) {
        // Forwards to a new StagingSwitchListener with the switch's checked state; view must be a
        // CompoundButton or the cast throws.
        StagingSwitchListener().onCheckedChanged(view as CompoundButton, view.isChecked)
    }
}
