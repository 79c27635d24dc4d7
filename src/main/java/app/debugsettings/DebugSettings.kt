/*
 * Base for the debug settings variants: subclasses decide whether the settings icon and staging
 * panel appear, while this class holds the shared startup step and the panel binding.
 * getPopulateStagingViews reads each current value from ShopSettings, ApiOptionResolver, shared
 * preferences or PushNotificationManager, shows it in the matching control, and then attaches a
 * listener. The companion helpers write values back to the App preferences with commit. Every path
 * goes through App.instance, so the App instance must be set before any of it runs.
 */
package app.debugsettings

import android.content.Context
import android.content.SharedPreferences
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import api.option.ApiOption
import api.option.ApiOptionResolver
import app.tracking.CartUrls
import com.valvilio.shopping.App
import com.valvilio.shopping.R
import com.valvilio.shopping.ShopSettings
import com.valvilio.shopping.notification.PushNotificationManager

public abstract class DebugSettings {
    public companion object {
        /**
         * Updates the in-memory ShopSettings.cookieFilter first, then persists the same string
         * under "cookieFilter", so both agree after the call.
         */
        public fun saveCookieFilter(editText: EditText) {
            ShopSettings.cookieFilter = editText.text.toString()
            // App.instance throws if called before the App instance is set.
            val preference: SharedPreferences = App.instance.preferences
            // commit writes synchronously on the calling thread and returns whether it succeeded;
            // that result is not checked.
            preference.edit().putString(
                "cookieFilter", ShopSettings.cookieFilter
            ).commit()
        }

        /**
         * Stores a Boolean under the given key, overwriting any value already there.
         */
        public fun saveBoolean(name: String, value: Boolean) {
            val preference: SharedPreferences = App.instance.preferences
            val edit: SharedPreferences.Editor = preference.edit()
            edit.putBoolean(name, value)
            edit.commit()
        }
    }
    public abstract fun showIcon(view: ImageView, clickListener: View.OnClickListener)
    public abstract fun bindPanel(stagingSwitchContainer: View)

    /**
     * Installs a new CartUrls as App.instance.tracker on each call; the context argument is not
     * used here, and subclasses call super first.
     */
    public open fun initialize(context: App) {
        App.instance.tracker = CartUrls()
    }

    public fun getPopulateStagingViews(stagingSwitchContainer: View) {
        val context: Context = stagingSwitchContainer.context
        stagingSwitchContainer.findViewById<View>(R.id.cancelStagingButton).setOnClickListener(
            CopyTextClickListener(context, stagingSwitchContainer))
        stagingSwitchContainer.visibility = View.VISIBLE
        // setup the view
        val apiOption: ApiOption = ApiOptionResolver.getApiOption()
        val stgPro: RadioGroup = stagingSwitchContainer.findViewById(R.id.stgPro)
        val apiOptions: Array<ApiOption> = arrayOf(ApiOption.STG, ApiOption.PRO)
        // Tags each radio button with its ApiOption, so the option can be read back from the
        // button itself rather than from its id.
        for (option: ApiOption in apiOptions) {
            val buttonId: Int = when (option) {
                ApiOption.STG -> R.id.radioSTG
                ApiOption.PRO -> R.id.radioPRO
                else -> throw NoWhenBranchMatchedException()
            }
            stagingSwitchContainer.findViewById<RadioButton>(buttonId).tag = option
        }
        // Maps the active option to a button id; an option other than STG or PRO throws here, so
        // the rest of the panel is not bound.
        val apiOptionIndex: Int = when (apiOption) {
            ApiOption.STG -> R.id.radioSTG
            ApiOption.PRO -> R.id.radioPRO
            else -> throw NoWhenBranchMatchedException()
        }
        stgPro.check(apiOptionIndex)
        // setup switch one
        val switchOne: SwitchCompat = stagingSwitchContainer.findViewById(R.id.stgSwitch) as SwitchCompat
        // Each switch gets its value before its listener, so setting the initial state does not
        // trigger the listener.
        switchOne.isChecked = ShopSettings.enabled
        switchOne.setOnCheckedChangeListener(StagingSwitchListener())
        // setup switch two
        val switchTwo: SwitchCompat = stagingSwitchContainer.findViewById(R.id.stgSwitch2) as SwitchCompat
        switchTwo.isChecked = ShopSettings.alwaysTrustServer
        switchTwo.setOnCheckedChangeListener(AlwaysTrustServerSwitchListener())
        // setup switch three
        val switchThree: SwitchCompat = stagingSwitchContainer.findViewById(R.id.stgSkipWebLogin)
        switchThree.isChecked = ShopSettings.skipWebLogin
        switchThree.setOnCheckedChangeListener(SkipWebLoginSwitchListener())
        // setup switch four
        val checkoutOn: SwitchCompat = stagingSwitchContainer.findViewById(R.id.cartCheckoutOn)
        // With HiddenSettings active the switch shows off regardless of
        // "usingDebugCartCheckoutPath"; otherwise it shows the stored value, default false.
        checkoutOn.isChecked = if (DebugSettingsHolder.settings !is HiddenSettings) {
            App.instance.preferences.getBoolean("usingDebugCartCheckoutPath", false)
        } else {
            false
        }
        checkoutOn.setOnCheckedChangeListener(CartCheckoutSwitchListener())
        // setup switch five
        val switchFour: SwitchCompat = stagingSwitchContainer.findViewById(R.id.stgSwitch3) as SwitchCompat
        switchFour.isChecked = ShopSettings.verboseLogging
        switchFour.setOnCheckedChangeListener(VerboseLoggingSwitchListener())
        // setup switch six
        val switchFive: SwitchCompat = stagingSwitchContainer.findViewById(R.id.stgSwitch4)
        // Unlike the first three switches, these ShopSettings flags are reloaded from preferences
        // on every bind, so stored values replace the in-memory ones before display.
        ShopSettings.displayAffiliateDebugToast =
            App.instance.preferences.getBoolean(
                "displayAffiliateDebugToast", false
            )
        switchFive.isChecked = ShopSettings.displayAffiliateDebugToast
        switchFive.setOnCheckedChangeListener(AffiliateToastSwitchListener())
        // setup switch seven
        val affiliateText: EditText = stagingSwitchContainer.findViewById(R.id.affiliateText)
        // Looked up before switchSeven because that switch's listener receives both this switch
        // and the text field.
        val cookieEnabled: SwitchCompat = stagingSwitchContainer.findViewById(R.id.stgEnabledCookie) as SwitchCompat
        val switchSeven: SwitchCompat = stagingSwitchContainer.findViewById(R.id.stgAffiliateEnable)
        ShopSettings.displayAffiliateResult =
            App.instance.preferences.getBoolean(
                "displayAffiliateResult", false
            )
        switchSeven.isChecked = ShopSettings.displayAffiliateResult
        switchSeven.setOnCheckedChangeListener(AffiliateResultSwitchListener(
            affiliateText, cookieEnabled))
        // setup switch eight
        ShopSettings.displayCookieDebugIcon =
            App.instance.preferences.getBoolean(
                "displayCookieDebugIcon", false
            )
        cookieEnabled.isChecked= ShopSettings.displayCookieDebugIcon
        cookieEnabled.setOnCheckedChangeListener(CookieDebugIconSwitchListener())
        // setup save cookie filter
        stagingSwitchContainer.findViewById<Button>(R.id.saveTextButton).setOnClickListener(
            CookieFilterClickListener(affiliateText))
        // Filled from the stored filter, or empty when none is saved, not from
        // ShopSettings.cookieFilter.
        affiliateText.setText(
            App.instance.preferences.getString("cookieFilter", "")
        )
        // push notification token
        val pushNotificationToken: String? = PushNotificationManager.token
        val pushToken: TextView = stagingSwitchContainer.findViewById(R.id.tvDeviceToken)
        pushToken.text = pushNotificationToken
        pushToken.setOnClickListener(
            CopyPushTokenClickListener(pushNotificationToken))
    }
}
