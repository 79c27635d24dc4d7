/*
 * Wires the member menu rows to click handlers and sends each click to a page for the member.
 * Seven ClickListener objects carry source ids 1 to 7, and every click lands in onItemClick. That
 * method reads the settingsFragment set by setViewModel at that moment and does nothing while it
 * is null. Each handled click logs an analytics event first, then opens a web view, a custom tab,
 * an activity or the login flow. The listeners are attached only by the binding pass that follows
 * invalidateAll.
 */
package app.databinding

import android.content.Intent
import android.net.Uri
import android.util.SparseIntArray
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import app.bookmark2.AppConfig
import app.deeplink.ActivityLauncher
import app.settings.FeatureFlags
import app.tracking.AnalyticsTracker
import app.tracking.CartUrls
import com.valvilio.shopping.R
import com.valvilio.shopping.appsettings.CurrencySettingsFragment
import com.valvilio.shopping.databinding.IncludeLineBorderBinding
import com.valvilio.shopping.generated.callback.OnClickListener as ClickListener
import com.valvilio.shopping.webview.GPPWebViewActivity
import com.valvilio.shopping.wishlist.WishListActivity
import kotlin.collections.mapOf

/**
 * Slots 19, 18 and 17 come from views found by id, as listed in sViewsWithIds; the other slots
 * passed here come from tagged views.
 */
class MemberMenuBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : SettingsRowBinding(
    bindingComponent,
    root,
    bindings[8] as Button,
    bindings[1] as LinearLayout,
    bindings[19] as ConstraintLayout,
    bindings[2] as RelativeLayout,
    bindings[18] as ImageView,
    bindings[5] as TextView,
    bindings[17] as TextView
), ClickListener.Listener {
    private var mDirtyFlags: Long = -1L
    private val mboundView3: TextView
    private val mboundView4: TextView
    private val mboundView6: TextView
    private val mboundView7: TextView
    /**
     * Source ids as set in init: 66 is 1 on relativeRow, 67 is 2 on mboundView3, 68 is 3 on
     * mboundView4, 69 is 4 on titleText, 70 is 5 on mboundView6, 71 is 6 on mboundView7 and 72 is
     * 7 on actionButton.
     */
    private val mCallback66: ClickListener
    private val mCallback67: ClickListener
    private val mCallback68: ClickListener
    private val mCallback69: ClickListener
    private val mCallback70: ClickListener
    private val mCallback71: ClickListener
    private val mCallback72: ClickListener

    init {
        actionButton.tag = null
        rowLayout.tag = null
        (bindings[0] as LinearLayout).tag = null
        // The included border layouts in slots 9 and 15 are bound only when present, and their
        // bindings are not kept.
        val include9 = bindings[9]
        if (include9 != null) {
            IncludeLineBorderBinding.bind(include9 as View)
        }
        val include15 = bindings[15]
        if (include15 != null) {
            IncludeLineBorderBinding.bind(include15 as View)
        }
        mboundView3 = bindings[3] as TextView
        mboundView3.tag = null
        mboundView4 = bindings[4] as TextView
        mboundView4.tag = null
        mboundView6 = bindings[6] as TextView
        mboundView6.tag = null
        mboundView7 = bindings[7] as TextView
        mboundView7.tag = null
        relativeRow.tag = null
        titleText.tag = null
        setRootTag(root)
        // The callbacks are created before invalidateAll requests the pass that attaches them.
        mCallback66 = ClickListener(this, 1)
        mCallback72 = ClickListener(this, 7)
        mCallback70 = ClickListener(this, 5)
        mCallback71 = ClickListener(this, 6)
        mCallback67 = ClickListener(this, 2)
        mCallback68 = ClickListener(this, 3)
        mCallback69 = ClickListener(this, 4)
        invalidateAll()
    }

    /**
     * Twenty-one slots are mapped; slots 16 to 20 are filled from the ids in sViewsWithIds.
     */
    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent,
        root,
        ViewDataBinding.mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds)
    )

    /**
     * A source id outside 1 to 7 matches no branch, and the click does nothing.
     */
    override fun onItemClick(sourceId: Int, view: View) {
        when (sourceId) {
            // Point club row: opens GPPWebViewActivity with the "URL" extra resolved from
            // pointClubUrlKey, and starts nothing if the fragment has no context.
            1 -> {
                val fragment = settingsFragment
                if (fragment != null) {
                    // Logs with no parameters, unlike the detail rows, which pass a group pair
                    // naming the row.
                    AnalyticsTracker.logEventWithParams("member_point", null)
                    val context = fragment.getContext()
                    if (context != null) {
                        val intent = Intent(context, GPPWebViewActivity::class.java)
                        intent.putExtra(
                            "URL",
                            CartUrls.resolve(
                                AppConfig.pointClubUrlKey,
                                CartUrls.UrlPageType.PointClub
                            )
                        )
                        context.startActivity(intent)
                    }
                }
            }
            // The orders, coupons and messages rows each resolve their own URL key and page type
            // and pass the result to openWebViewIfNotEmpty; requireContext throws if the fragment
            // is not attached.
            2 -> {
                val fragment = settingsFragment
                if (fragment != null) {
                    AnalyticsTracker.logEventWithParams("member_my_detail", mapOf(AnalyticsTracker.groupPair("my_orders")))
                    ActivityLauncher.openWebViewIfNotEmpty(
                        fragment.requireContext(),
                        CartUrls.resolve(AppConfig.myOrderUrlKey, CartUrls.UrlPageType.MyOrder)
                    )
                    return
                }
            }
            3 -> {
                val fragment = settingsFragment
                if (fragment != null) {
                    AnalyticsTracker.logEventWithParams("member_my_detail", mapOf(AnalyticsTracker.groupPair("my_coupons")))
                    ActivityLauncher.openWebViewIfNotEmpty(
                        fragment.requireContext(),
                        CartUrls.resolve(AppConfig.myCouponUrlKey, CartUrls.UrlPageType.MyCoupon)
                    )
                    return
                }
            }
            // The wishlist row starts WishListActivity from the fragment instead of going through
            // a resolved URL.
            4 -> {
                val fragment = settingsFragment
                if (fragment != null) {
                    AnalyticsTracker.logEventWithParams("member_my_detail", mapOf(AnalyticsTracker.groupPair("wishlist")))
                    fragment.startActivity(Intent(fragment.context, WishListActivity::class.java))
                    return
                }
            }
            5 -> {
                val fragment = settingsFragment
                if (fragment != null) {
                    AnalyticsTracker.logEventWithParams("member_my_detail", mapOf(AnalyticsTracker.groupPair("my_message")))
                    ActivityLauncher.openWebViewIfNotEmpty(
                        fragment.requireContext(),
                        CartUrls.resolve(AppConfig.myMessageUrlKey, CartUrls.UrlPageType.MyMessage)
                    )
                    return
                }
            }
            // The account row needs the fragment's activity and opens one of two account gateway
            // addresses in a custom tab, chosen by FeatureFlags.isStagingRDE.
            6 -> {
                val fragment = settingsFragment
                if (fragment != null) {
                    AnalyticsTracker.logEventWithParams("member_my_detail", mapOf(AnalyticsTracker.groupPair("my_account")))
                    val context = fragment.activity
                    if (context != null) {
                        ActivityLauncher.openCustomTab(
                            context,
                            Uri.parse(
                                if (FeatureFlags.isStagingRDE) "https://stg.account.shop.example/gateway/start?clientId=CLIENT_ID" else "https://account.shop.example/gateway/start?clientId=CLIENT_ID"
                            )
                        )
                        return
                    }
                }
            }
            // Action button: logs member_login and starts the login flow from the fragment's
            // activity, which requireActivity demands be present.
            7 -> {
                val fragment = settingsFragment
                if (fragment != null) {
                    AnalyticsTracker.logEventWithParams("member_login", null)
                    FeatureFlags.launchLogin(fragment.requireActivity(), null, 6)
                    return
                }
            }
        }
    }

    override fun executeBindings() {
        val mDirtyFlags: Long
        synchronized(this) {
            mDirtyFlags = this.mDirtyFlags
            this.mDirtyFlags = 0L
        }
        // Listeners are attached only on the invalidateAll bit (2). Setting the view model sets
        // bit 1, which rebinds nothing, because each listener reads settingsFragment at click
        // time.
        if (mDirtyFlags and 2 != 0L) {
            actionButton.setOnClickListener(mCallback72)
            mboundView3.setOnClickListener(mCallback67)
            mboundView4.setOnClickListener(mCallback68)
            mboundView6.setOnClickListener(mCallback70)
            mboundView7.setOnClickListener(mCallback71)
            relativeRow.setOnClickListener(mCallback66)
            titleText.setOnClickListener(mCallback69)
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return mDirtyFlags != 0L
        }
    }

    override fun invalidateAll() {
        // hasPendingBindings stays true after setViewModel until the next pass clears bit 1, even
        // though that pass changes no view.
        synchronized(this) { mDirtyFlags = 2L }
        requestRebind()
    }

    /**
     * No observable fields are registered, so no field change ever triggers a rebind.
     */
    override fun onFieldChange(localFieldId: Int, fieldVal: Any, fieldId: Int): Boolean {
        return false
    }

    /**
     * Variable id 8 is the only one accepted; a value that is not a CurrencySettingsFragment fails
     * the cast.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        if (8 == variableId) {
            setViewModel(variable as CurrencySettingsFragment?)
        } else {
            variableSet = false
        }
        return variableSet
    }

    /**
     * Swapping or clearing the fragment here changes where the next click goes; passing null turns
     * every row into a no-op.
     */
    override fun setViewModel(settingsFragment: CurrencySettingsFragment?) {
        this.settingsFragment = settingsFragment
        synchronized(this) { mDirtyFlags = mDirtyFlags or 1L }
        notifyPropertyChanged(8)
        super.requestRebind()
    }

    companion object {
        private val sIncludes: ViewDataBinding.IncludedLayouts?
        private val sViewsWithIds: SparseIntArray

        init {
            sIncludes = null
            sViewsWithIds = SparseIntArray()
            sViewsWithIds.put(R.id.actionRegister, 16)
            sViewsWithIds.put(R.id.label, 17)
            sViewsWithIds.put(R.id.logoImageView, 18)
            sViewsWithIds.put(R.id.memberLayout, 19)
            sViewsWithIds.put(R.id.description, 20)
        }
    }
}
