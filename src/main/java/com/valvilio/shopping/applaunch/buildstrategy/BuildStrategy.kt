/*
 * Base class for per-build behaviour and for a debug panel that binds a container view's controls
 * to static Config flags and to the SharedPreferences from App.get().pref. Subclasses supply
 * initialization, stored credentials, staging view setup and icon click handling, and the build
 * kind is found by type checks on the concrete subclass. setupStagingSwitches first loads each
 * control's state from Config or from preferences, then attaches listeners. Those listeners write
 * changes back to Config and, for some flags, persist them with a synchronous commit. The
 * trust-server switch also restarts the app.
 */
package com.valvilio.shopping.applaunch.buildstrategy

import android.content.Context
import android.content.SharedPreferences
import android.view.View
import android.widget.Button
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import api.option.ApiOption
import api.option.ApiOptionResolver
import app.deeplink.ActivityLauncher
import app.bookmark2.FormatUtils.shareText
import com.valvilio.shopping.App
import com.valvilio.shopping.Config
import com.valvilio.shopping.R
import com.valvilio.shopping.common.GMUtils
import com.valvilio.shopping.common.ui.widget.ClearableEditText
import com.valvilio.shopping.notification.PushNotificationManager
import jp.co.valvilio.api.APIEnvConfig

abstract class BuildStrategy {
    /**
     * Locks on this instance and copies the staging check into APIEnvConfig.debugEnabled. The
     * option is read at call time, so APIEnvConfig only follows a later option change if this runs
     * again.
     */
    @Synchronized
    fun updateApiEnvConfig() {
        APIEnvConfig.debugEnabled = isStagingApi
    }

    abstract fun initialize(applicationContext: Context)

    abstract val storedUserName: String

    abstract val storedPassword: String

    val isDevelop: Boolean
        get() = this is DevelopBuildStrategy

    val isRelease: Boolean
        get() = this is ReleaseBuildStrategy

    /** Release builds show Google ads; other builds only with the debug switch (Config.IS_SHOW_GOOGL_ADS). */
    fun isGoogleAdEnabled(): Boolean = isRelease

    /**
     * Identity comparison against the STG constant, so true only while the resolver returns that
     * option.
     */
    val isStagingApi: Boolean
        get() = ApiOptionResolver.getApiOption() === ApiOption.STG

    abstract fun setupStagingView(stagingSwitchContainer: View)

    abstract fun setIconClickListener(
        imageView: ImageView,
        onItemClickListener: View.OnClickListener
    )

    /**
     * The when has no else branch, so it compiles only while STG and PRO cover every ApiOption; a
     * new option needs its own radio id here.
     */
    fun getEnvRadioId(apiOption: ApiOption): Int {
        return when (apiOption) {
            ApiOption.STG -> R.id.staging_stg_radio
            ApiOption.PRO -> R.id.staging_pro_radio
        }
    }

    fun getPrefBoolean(key: String): Boolean {
        // Keys that were never saved read as false.
        return App.get().pref.getBoolean(key, false)
    }

    fun setupStagingSwitches(stagingSwitchContainer: View) {
        val context = stagingSwitchContainer.context

        stagingSwitchContainer.findViewById<View>(R.id.openUrlButton).setOnClickListener {
            val editText = stagingSwitchContainer.findViewById<ClearableEditText>(R.id.openUrlField)
            val urlText: CharSequence? = editText.text
            // Null or empty text does nothing; anything else is passed to ActivityLauncher.openUrl
            // as typed.
            if (urlText != null) {
                if (urlText.isNotEmpty()) {
                    ActivityLauncher.openUrl(context, urlText.toString())
                }
            }
        }

        stagingSwitchContainer.visibility = View.VISIBLE
        val apiOption = ApiOptionResolver.getApiOption()
        val radioGroup = stagingSwitchContainer.findViewById<RadioGroup>(R.id.staging_radio_group)

        bindEnvRadioButton(stagingSwitchContainer, ApiOption.STG)
        bindEnvRadioButton(stagingSwitchContainer, ApiOption.PRO)
        // Each radio button carries its ApiOption as its view tag, and the group shows the option
        // currently resolved.
        radioGroup.check(getEnvRadioId(apiOption))

        //Test product
        val includeTestSwitch = stagingSwitchContainer.findViewById<SwitchCompat>(R.id.enableTestProducts)
        // This switch, like tracking toast and Google ads, only changes Config and writes no
        // preference. Each switch gets isChecked before its listener is attached, so loading the
        // initial state fires no handler.
        includeTestSwitch.isChecked = Config.IS_TEST_PRODUCT_INCLUDED
        includeTestSwitch.setOnCheckedChangeListener(::onTestProductIncludedChanged)

        //Certificate
        val certification = stagingSwitchContainer.findViewById<SwitchCompat>(R.id.alwaysTrustServer)
        // Setting the state before attaching the listener matters here above all, since the
        // handler restarts the app.
        certification.isChecked = Config.stgProxyEnabled
        val onAlwaysTrustStgServerChanged = CompoundButton.OnCheckedChangeListener {
                _, isChecked -> onAlwaysTrustServerChanged(isChecked)
        }
        certification.setOnCheckedChangeListener(onAlwaysTrustStgServerChanged)

        //Skip web login
        val skipLoginSwitch = stagingSwitchContainer.findViewById<SwitchCompat>(R.id.enableSkipWebLogin)
        skipLoginSwitch.isChecked = Config.IS_SKIPPING_WEB_LOGIN
        skipLoginSwitch.setOnCheckedChangeListener { _, isChecked -> onSkipWebLoginChanged(isChecked) }

        //Debug cart/checkout path
        val cartCheckoutSwitch =
            stagingSwitchContainer.findViewById<SwitchCompat>(R.id.enableDebugCartCheckoutPath)
        // The state is read through Config.isUsingDebugCartCheckoutPath(), but the handler only
        // writes the "usingDebugCartCheckoutPath" preference and leaves Config untouched.
        cartCheckoutSwitch.isChecked = Config.isUsingDebugCartCheckoutPath()
        cartCheckoutSwitch.setOnCheckedChangeListener(::onDebugCartCheckoutPathChanged)

        //Show tracking toast
        val trackingSwitch = stagingSwitchContainer.findViewById<SwitchCompat>(R.id.enableTrackingToast)
        trackingSwitch.isChecked = Config.IS_ENABLE_TRACKING_TOAST
        trackingSwitch.setOnCheckedChangeListener(::onTrackingToastChanged)

        //Show google ads
        val googleAdSwitch = stagingSwitchContainer.findViewById<SwitchCompat>(R.id.enableShowGooglAds)
        googleAdSwitch.isChecked = Config.IS_SHOW_GOOGL_ADS
        googleAdSwitch.setOnCheckedChangeListener(::onShowGooglAdsChanged)

        //Display affiliate debug toast
        val debugToastSwitch =
            stagingSwitchContainer.findViewById<SwitchCompat>(R.id.enableAffiliateDebugToast)
        // Config is reloaded from the saved preference first, so the switch and Config match what
        // was persisted.
        Config.IS_ENABLE_AFFILIATE_DEBUG_TOAST = getPrefBoolean("displayAffiliateDebugToast")
        debugToastSwitch.isChecked = Config.IS_ENABLE_AFFILIATE_DEBUG_TOAST
        debugToastSwitch.setOnCheckedChangeListener(::onAffiliateDebugToastChanged)

        //Show affiliate results in custom cookie
        val cookieFilterEditText = stagingSwitchContainer
            .findViewById<EditText>(R.id.cookieFilterEditText)
        // Looked up before the affiliate-result listener is built, because that listener checks
        // this switch.
        val cookieDebugIconSwitch =
            stagingSwitchContainer.findViewById<SwitchCompat>(R.id.enableCookieDebugIcon)
        val displayAffiliateResultSwitch =
            stagingSwitchContainer.findViewById<SwitchCompat>(R.id.enableShowAffiliateResult)
        Config.IS_DISPLAY_AFFILIATE_RESULT = getPrefBoolean("displayAffiliateResult")
        displayAffiliateResultSwitch.isChecked = Config.IS_DISPLAY_AFFILIATE_RESULT
        // Turning this on fills the filter field with a fixed list of cookie names, saves it and
        // checks the cookie icon switch. By the time a user can toggle it, that switch's listener
        // is attached, so displayCookieDebugIcon is also persisted. Turning it off leaves the
        // filter and icon alone.
        val onDisplayAffiliateResultClick =
            CompoundButton.OnCheckedChangeListener { _, isChecked: Boolean ->
                onAffiliateResultChanged(cookieFilterEditText, cookieDebugIconSwitch, isChecked)
            }

        displayAffiliateResultSwitch.setOnCheckedChangeListener(onDisplayAffiliateResultClick)

        //Show cookie debug icon
        Config.IS_DISPLAY_COOKIE_DEBUG_ICON = getPrefBoolean("displayCookieDebugIcon")

        cookieDebugIconSwitch.isChecked = Config.IS_DISPLAY_COOKIE_DEBUG_ICON
        cookieDebugIconSwitch.setOnCheckedChangeListener(::onCookieDebugIconChanged)

        stagingSwitchContainer.findViewById<Button>(R.id.cookieFilterButton).setOnClickListener {
                _: View -> saveCookieFilter(cookieFilterEditText)
        }
        // Shows the saved "cookieFilter" value, or an empty field if none was saved.
        cookieFilterEditText.setText(App.get().pref.getString("cookieFilter", ""))

        //Show push token
        val token: String = PushNotificationManager.token.orEmpty()
        // A null push token shows as empty text, and tapping shares whatever text was captured
        // here.
        val tokenView = stagingSwitchContainer.findViewById<TextView>(R.id.tokenTextView)
        tokenView.text = token
        tokenView.setOnClickListener { view -> onTokenClicked(view, token) }
    }

    fun bindEnvRadioButton(stagingSwitchContainer: View, apiOption: ApiOption) {
        val radioButton = stagingSwitchContainer.findViewById<RadioButton>(getEnvRadioId(apiOption))
        radioButton.tag = apiOption
    }

    fun hideStagingSwitches(stagingSwitchContainer: View?) {
        // A null container is ignored.
        stagingSwitchContainer?.setVisibility(View.GONE)
    }

    //event handlers
    private fun onTestProductIncludedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        Config.IS_TEST_PRODUCT_INCLUDED = isChecked
    }

    private fun onAlwaysTrustServerChanged(isChecked: Boolean) {
        Config.stgProxyEnabled = isChecked
        // The preference is committed synchronously before the restart, so the new value is on
        // disk when the app comes back up.
        savePrefBoolean("alwaysTrustServer", isChecked)
        GMUtils.restartApp(App.get().context)
    }

    private fun onSkipWebLoginChanged(isChecked: Boolean) {
        Config.IS_SKIPPING_WEB_LOGIN = isChecked
        savePrefBoolean("skipWebLogin", isChecked)
    }

    private fun onDebugCartCheckoutPathChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        savePrefBoolean("usingDebugCartCheckoutPath", isChecked)
    }

    private fun onTrackingToastChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        Config.IS_ENABLE_TRACKING_TOAST = isChecked
    }

    private fun onShowGooglAdsChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        Config.IS_SHOW_GOOGL_ADS = isChecked
    }

    private fun onAffiliateDebugToastChanged(
        buttonView: CompoundButton?,
        isChecked: Boolean
    ) {
        Config.IS_ENABLE_AFFILIATE_DEBUG_TOAST = isChecked
        savePrefBoolean("displayAffiliateDebugToast", isChecked)
    }

    private fun onAffiliateResultChanged(
        cookieFilterEditText: EditText,
        cookieDebugIconSwitch: SwitchCompat,
        isChecked: Boolean
    ) {
        Config.IS_DISPLAY_AFFILIATE_RESULT = isChecked
        savePrefBoolean("displayAffiliateResult", isChecked)

        if (isChecked) {
            cookieFilterEditText.setText("af_gid,af_pr,_mall_uuid")
            saveCookieFilter(cookieFilterEditText)
            cookieDebugIconSwitch.isChecked = true
        }
    }

    private fun onCookieDebugIconChanged(
        buttonView: CompoundButton?,
        isChecked: Boolean
    ) {
        Config.IS_DISPLAY_COOKIE_DEBUG_ICON = isChecked
        savePrefBoolean("displayCookieDebugIcon", isChecked)
    }

    fun saveCookieFilter(cookieFilterEditText: EditText) {
        // Config takes the raw field text, and the same value is stored under "cookieFilter" with
        // commit, which writes on the calling thread.
        Config.TEST_COOKIE_FILTER = cookieFilterEditText.text.toString()
        App.get().pref.edit().putString("cookieFilter", Config.TEST_COOKIE_FILTER)
            .commit()
    }

    private fun onTokenClicked(view: View, token: String) {
        shareText(view.context, token)
    }

    /**
     * Uses commit rather than apply, so the write finishes on the calling thread before the method
     * returns.
     */
    fun savePrefBoolean(key: String, isChecked: Boolean) {
        val editor: SharedPreferences.Editor = App.get().pref.edit()
        editor.putBoolean(key, isChecked)
        editor.commit()
    }
}
