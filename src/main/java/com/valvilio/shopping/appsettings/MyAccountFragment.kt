/*
 * Shows the my-account menu through data binding and opens each account page in a web view.
 * onCreateView makes this fragment the binding's click listener, so taps in the layout call the
 * open methods here. Each open method logs a GA event with its own parameter and reads the
 * matching URL from the current mall config. It then wraps that URL in the tracker's URL builder
 * with a page ID and launches the web view. When the config returns a null URL, the event is still
 * logged but nothing is launched.
 */
package com.valvilio.shopping.appsettings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.valvilio.shopping.App
import com.valvilio.shopping.R
import com.valvilio.shopping.common.mall.MallConfigManager
import com.valvilio.shopping.common.tracking.GATrackingService
import com.valvilio.shopping.common.tracking.TrackingHelper
import com.valvilio.shopping.databinding.FragmentMyAccountBinding
import com.valvilio.shopping.home.mobilewebhome.ActivityLauncher

class MyAccountFragment : Fragment() {
    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var dataBinding: FragmentMyAccountBinding

    fun openAccountSettings() {
        // All open methods send the same event name and differ only in the parameter given to
        // createEventParam.
        GATrackingService.setTrackEvent("member_my_account_details", mapOf<String, Any>(GATrackingService.createEventParam("basic_information"))  )
        val config = MallConfigManager.INSTANCE.mallConfig
        // The URL is read from the mall config at tap time, so a config change applies from the
        // next tap.
        val myAccount = config.getMyAccountUrl()
        myAccount?.let {
            // If App has no tracker, this builder is null, and launchWebView is still called with
            // that null value.
            val trackingHelperBuilder1 = App.get().tracker?.createUrlBuilder(it, TrackingHelper.PageID.AccountSettings);
            ActivityLauncher.launchWebView(this.activity, trackingHelperBuilder1)
        }
    }

    fun openPassword() {
        GATrackingService.setTrackEvent("member_my_account_details", mapOf<String, Any>(GATrackingService.createEventParam("password")) )
        val config = MallConfigManager.INSTANCE.mallConfig
        val myPassword = config.getMyPasswordUrl()
        myPassword?.let {
            val trackingHelperBuilder2 = App.get().tracker?.createUrlBuilder(it, TrackingHelper.PageID.PasswordSetting);
            ActivityLauncher.launchWebView(activity, trackingHelperBuilder2)
        }
    }

    fun openShippingAddress() {
        GATrackingService.setTrackEvent("member_my_account_details", mapOf<String, Any>(GATrackingService.createEventParam("address")) )
        val config = MallConfigManager.INSTANCE.mallConfig
        val myShippingAddress = config.getMyShippingAddressUrl()
        myShippingAddress?.let {
            val trackingHelperBuilder1 = App.get().tracker?.createUrlBuilder(it, TrackingHelper.PageID.ShippingAddress);
            ActivityLauncher.launchWebView(activity, trackingHelperBuilder1)
        }
    }

    fun openCreditCard() {
        GATrackingService.setTrackEvent("member_my_account_details", mapOf<String, Any>(GATrackingService.createEventParam("credit_card")) )
        val config = MallConfigManager.INSTANCE.mallConfig
        val myCreditCard = config.getMyCreditCardUrl()
        myCreditCard?.let {
            val trackingHelperBuilder1 = App.get().tracker?.createUrlBuilder(it,TrackingHelper.PageID.CreditCardInfo);
            ActivityLauncher.launchWebView(activity, trackingHelperBuilder1)
        }
    }

    fun openCancelMembership() {
        GATrackingService.setTrackEvent("member_my_account_details", mapOf<String, Any>(GATrackingService.createEventParam("delete_account")) )
        val config = MallConfigManager.INSTANCE.mallConfig
        val myCancelMembership = config.getMyCancelMembershipUrl()
        myCancelMembership?.let {
            val trackingHelperBuilder1 = App.get().tracker?.createUrlBuilder(it, TrackingHelper.PageID.CancelMembership);
            ActivityLauncher.launchWebView(activity, trackingHelperBuilder1)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToParent is false because the fragment framework adds the returned root to the
        // container itself.
        dataBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_my_account, container, false)
        dataBinding.clickEventListener = this
        return dataBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
