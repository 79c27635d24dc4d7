/*
 * Holds three info links: open-source licenses, privacy policy and terms. Each action first
 * records a member_function analytics event with its own parameter (open_source, policy or rules),
 * then opens its page. Data binding wires the layout clicks to these methods through
 * clickEventListener.
 */
package com.valvilio.shopping.appsettings

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.google.android.gms.oss.licenses.OssLicensesMenuActivity
import com.valvilio.shopping.R
import com.valvilio.shopping.databinding.FragmentMoreInfoSettingsBinding
import navigation.NotificationNavigator
import analytics.Analytics
import analytics.UrlBuilder

class MoreInfoSettingFragment : Fragment() {

    companion object MoreInfoSettingCompanion {
        fun newInstance() = MoreInfoSettingFragment()
    }

    private lateinit var binding: FragmentMoreInfoSettingsBinding

    fun openOpenSourceLicenses() {
        Analytics.setTrackEvent("member_function", mapOf(Analytics.eventParam("open_source")))
        // The title is set statically on the licenses activity, so it must be set before
        // startActivity for that screen to show it.
        OssLicensesMenuActivity.setActivityTitle(getString(R.string.Open_Source_Licenses))
        startActivity(Intent(requireContext(), OssLicensesMenuActivity::class.java))
    }

    fun openPrivacyPolicy() {
        Analytics.setTrackEvent("member_function", mapOf(Analytics.eventParam("policy")))
        // The base address goes through UrlBuilder with a page type before NotificationNavigator
        // opens it; requireContext throws if the fragment is detached.
        NotificationNavigator.openUrl(requireContext(),
                UrlBuilder.build("https://www.shop.example/policy/privacy/", UrlBuilder.PageType.PrivacyPolicy))
    }

    fun openTerms() {
        Analytics.setTrackEvent("member_function", mapOf(Analytics.eventParam("rules")))
        NotificationNavigator.openUrl(requireContext(),
                UrlBuilder.build("https://static.shop.example/b/tw/part/member/terms_condition.html",
                        UrlBuilder.PageType.Terms))
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_more_info_settings,
                container, false)
        // Lets the layout call the open methods directly.
        binding.clickEventListener = this
        return binding.root
    }
}
