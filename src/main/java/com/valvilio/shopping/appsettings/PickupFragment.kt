/*
 * Shows a pickup entry whose button opens the shop list for a logged-in user. openShopList
 * delegates to openPickupActivity, which sends logged-out users to login and otherwise starts the
 * given activity without a transition animation. The pickup analytics are recorded only when the
 * target is ShopListActivity.
 */
package com.valvilio.shopping.appsettings

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.valvilio.shopping.R
import com.valvilio.shopping.databinding.FragmentPickupBinding
import app.settings.FeatureFlags
import app.tracking.AnalyticsTracker
import tw.com.valvilio.rakuemon.pocket.ShopListActivity

class PickupFragment : Fragment() {

    companion object PickupCompanion {
        fun newInstance() = PickupFragment()
    }

    private lateinit var dataBinding: FragmentPickupBinding

    fun openPickupActivity(pickupActivity: Class<*>) {
        if (FeatureFlags.isLoggedIn()) {
            try {
                // Any activity class may be passed, but tracking fires only for ShopListActivity,
                // so other targets open without analytics.
                if (pickupActivity == ShopListActivity::class.java) {
                    AnalyticsTracker.track("more:pickup-pocket-button.tap")
                    AnalyticsTracker.log("pickup_pocket", null)
                }
                val intent = Intent(activity, pickupActivity).apply {
                    addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                }
                startActivity(intent)
            } catch (e: ClassNotFoundException) {
                // A ClassNotFoundException is printed and swallowed, leaving the user on this
                // screen.
                e.printStackTrace()
            }
        } else {
            FeatureFlags.launchLogin(requireActivity(), null, 0)
        }
    }

    fun openShopList() {
        openPickupActivity(ShopListActivity::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        dataBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_pickup, container, false)
        // Lets the layout's click bindings reach openShopList.
        dataBinding.clickEventListener = this
        return dataBinding.root
    }
}
