/*
 * Shows the logged-in user's point balance, or a logged-out layout, and sends taps on its account
 * links to web pages or activities. refresh() checks MemberService.isRaeAccountActive and switches
 * between rootLayout (logged out) and contentLayout (logged in). When logged in, it asks the view
 * model for points in the current currency. Observers set up in onViewCreated then show the
 * avatar, write the coloured point text or clear it on error. The open* methods are reached
 * through the binding's clickEventListener. Each one logs an Analytics event before it navigates.
 */
package com.valvilio.shopping.appsettings

import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import analytics.Analytics
import analytics.UrlBuilder
import com.valvilio.shopping.R
import com.valvilio.shopping.common.UrlConfig as AppConfig
import com.valvilio.shopping.databinding.FragmentUserBinding
import com.valvilio.shopping.memberservice.MemberInfoService
import com.valvilio.shopping.memberservice.MemberService
import com.valvilio.shopping.webview.GPPWebViewActivity
import com.valvilio.shopping.wishlist.WishListActivity
import config.CurrencyConfig
import navigation.NotificationNavigator
import network.NetworkSdk

/**
 * Fragment for showing logged in user information
 */
class UserFragment : Fragment(), MoreActivity.Refreshable {

    companion object {
        fun create() = UserFragment()
    }

    /**
     * Like RankFragment, this uses the activity-scoped provider, so both fragments in one activity
     * read the same UserViewModel, including its point and name results.
     */
    private val userViewModel: UserViewModel by lazy {
        val activity = requireActivity()
        ViewModelProvider(
            activity,
            object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(aClass: Class<T>): T {
                    return UserViewModel(
                        MemberInfoService(),
                        MemberService.createService(NetworkSdk)
                    ) as T
                }
            }
        ).get(UserViewModel::class.java)
    }
    /**
     * Set in onCreateView, so refresh() called before the view exists throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var dataBinding: FragmentUserBinding

    /**
     * rootLayout and contentLayout are always set to opposite visibilities, so exactly one of them
     * shows.
     */
    private fun getUserInfo() {
        val isLoggedIn = MemberService.isRaeAccountActive
        if (!isLoggedIn) {
            dataBinding.rootLayout.visibility = View.VISIBLE
            dataBinding.contentLayout.visibility = View.GONE
            return
        } else {
            dataBinding.rootLayout.visibility = View.GONE
            dataBinding.contentLayout.visibility = View.VISIBLE
            requestPointsForCurrency()
        }
    }

    private fun requestPointsForCurrency() {
        // Skips the request while detached, which also avoids creating the view model through
        // requireActivity().
        if (activity != null) {
            userViewModel.fetchPoints(CurrencyConfig.currency.currencyCode)
        }
    }

    private fun observePointInfo() {
        // The avatar is only made visible here and is never hidden again by this class, even after
        // a later error.
        userViewModel.getPointInfoSuccess.observe(viewLifecycleOwner, Observer {
            if (activity != null) {
                dataBinding.avatarImage.visibility = View.VISIBLE
            }
        })

        // Null values are ignored, which leaves the previous text in place.
        userViewModel.pointString.observe(viewLifecycleOwner, Observer {
            if (activity != null && it != null) {
                val pointsText = getString(R.string.points)
                val color = ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.text_color))
                val displayStr = "$it$pointsText"
                val spannableString = SpannableString(displayStr)
                // Only the number part is coloured. With a five-character point string, the span
                // covers indexes 0 to 4 and the points suffix keeps its default colour.
                spannableString.setSpan(color, 0, it.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

                dataBinding.emailText.text = spannableString
            }
        })

        // On failure the point text is blanked rather than keeping an older balance.
        userViewModel.getPointInfoResultError.observe(viewLifecycleOwner, Observer {
            if (activity != null) {
                dataBinding.emailText.text = ""
            }
        })
    }

    override fun refresh() {
        getUserInfo()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        dataBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_user, container, false)
        // The layout's click bindings call the public open* methods on this fragment.
        dataBinding.clickEventListener = this
        return dataBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observePointInfo()
    }

    fun openMyAccount() {
        Analytics.setTrackEvent("member_my_detail", mapOf(Analytics.paramOf("my_account")))
        // This URL is opened as configured and, unlike coupons, messages and orders, is not passed
        // through UrlBuilder.
        NotificationNavigator.openUrl(requireContext(), AppConfig.MYR_URL)
    }

    fun openMyCoupons() {
        Analytics.setTrackEvent("member_my_detail", mapOf(Analytics.paramOf("my_coupons")))
        val myCouponUrl = AppConfig.myCouponUrl
        // The page tag passed to buildUrl selects the page type for the built URL.
        val withUserAgent = UrlBuilder.buildUrl(myCouponUrl, UrlBuilder.Page.MyCoupon)
        NotificationNavigator.openUrl(requireContext(), withUserAgent)
    }

    fun openMyMessages() {
        Analytics.setTrackEvent("member_my_detail", mapOf(Analytics.paramOf("my_message")))
        val myMessagesUrl = AppConfig.myMessagesUrl
        val withUserAgent = UrlBuilder.buildUrl(myMessagesUrl, UrlBuilder.Page.MyMessage)
        NotificationNavigator.openUrl(requireContext(), withUserAgent)
    }

    fun openMyOrders() {
        Analytics.setTrackEvent("member_my_detail", mapOf(Analytics.paramOf("my_orders")))
        val myOrdersUrl = AppConfig.myOrderUrl
        val withUserAgent = UrlBuilder.buildUrl(myOrdersUrl, UrlBuilder.Page.MyOrder)
        NotificationNavigator.openUrl(requireContext(), withUserAgent)
    }

    fun openWishList() {
        Analytics.setTrackEvent("member_my_detail", mapOf(Analytics.paramOf("wishlist")))
        val intent = Intent(activity, WishListActivity::class.java)
        startActivity(intent)
    }

    fun openPointClub() {
        // The event is logged even when the activity is null and no page opens.
        Analytics.setTrackEvent("member_point")
        (activity)?.run {
            val intent = Intent(this, GPPWebViewActivity::class.java)
            val url = AppConfig.GPP_FULL_URL
            val pointClubUrl = UrlBuilder.buildUrl(url, UrlBuilder.Page.PointClub)
            // GPPWebViewActivity reads the target address from the "URL" extra.
            intent.putExtra("URL", pointClubUrl)
            startActivity(intent)
        }
    }

    fun openLogin() {
        Analytics.setTrackEvent("member_login")
        // Throws if the fragment is detached when the login tap arrives.
        val activity = requireActivity()
        MemberService.startLogin(activity)
    }
}
