/*
 * Wires three text rows on a member settings screen to click handlers: one opens the open-source
 * licenses screen, and two open web pages for the privacy policy and the terms. The listeners are
 * built once in init with positions 1, 2 and 3 and attached on the full-invalidation pass. Each
 * click is routed back to onClick, which acts through the current fragment. Bit 0x1 marks a new
 * fragment and 0x2 a full invalidation; only 0x2 changes views, because the fragment is read at
 * click time.
 */
package app.databinding

import android.content.Intent
import android.util.SparseIntArray
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import app.click.ClickListener
import app.deeplink.ActivityLauncher
import app.screens.OssLicensesFragment
import app.tracking.AnalyticsTracker
import app.tracking.CartUrls
import com.google.android.gms.oss.licenses.OssLicensesMenuActivity
import kotlin.collections.mapOf

class MemberSettingsBinding private constructor(
    bindingComponent: DataBindingComponent,
    root: View,
    bindings: Array<Any?>
) : PriceInfoBinding(
    bindingComponent,
    root,
    bindings[10] as TextView?,
    bindings[3] as TextView?,
    bindings[4] as TextView?
), ClickListener.Listener {
    var mDirtyFlags: Long = -1.toLong()
    val openSourceView: TextView
    val termsListener: ClickListener
    val openSourceListener: ClickListener
    val policyListener: ClickListener

    /**
     * Fills an 11-slot array with no included layouts; the single id entry places one view at slot
     * 10.
     */
    constructor(bindingComponent: DataBindingComponent, root: View) : this(
        bindingComponent,
        root,
        mapBindings(bindingComponent, root, 11, null, sViewsWithIds)
    )

    override fun setFragment(fragment: OssLicensesFragment?) {
        this.fragment = fragment
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1
        }
        notifyPropertyChanged(8)
        super.requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return if (mDirtyFlags != 0L) {
                true
            } else false
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2
        }
        requestRebind()
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        // No observable fields are registered, so no field change can request a rebind.
        return false
    }

    override fun executeBindings() {
        val dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        // Listeners are attached only on a full invalidation, which init triggers; a later
        // setFragment alone never re-attaches them.
        if (dirtyFlags and 0x2 != 0L) {
            openSourceView.setOnClickListener(openSourceListener)
            secondaryText.setOnClickListener(policyListener)
            tertiaryText.setOnClickListener(termsListener)
        }
    }

    override fun onClick(view: View, position: Int) {
        // The position is the number given to each ClickListener in init: 1 for open source, 2 for
        // the policy and 3 for the terms. With a null fragment the click does nothing, and each
        // branch logs a "member_function" event before navigating.
        when (position) {
            1 -> {
                fragment?.run {
                    AnalyticsTracker.logEventWithParams("member_function", mapOf(AnalyticsTracker.groupPair("open_source")))
                    // The title is set on the licenses activity class before the activity is
                    // started.
                    OssLicensesMenuActivity.setActivityTitle(getString(2131886856))
                    startActivity(Intent(requireContext(), OssLicensesMenuActivity::class.java))
                }
            }
            2 -> {
                fragment?.run {
                        AnalyticsTracker.logEventWithParams("member_function", mapOf(AnalyticsTracker.groupPair("policy")))
                        // Both web branches pass a fixed address and a page type to the URL
                        // factory and hand the result to openWebViewIfNotEmpty.
                        ActivityLauncher.openWebViewIfNotEmpty(
                        requireContext(), CartUrls.UrlFactory.create(
                            "https://www.shop.example/policy/privacy/",
                            CartUrls.UrlPageType.PrivacyPolicy
                        )
                    )

                }
            }
            3 -> fragment?.run {
        AnalyticsTracker.logEventWithParams("member_function", mapOf(AnalyticsTracker.groupPair("rules")))
        ActivityLauncher.openWebViewIfNotEmpty(
            requireContext(),
            CartUrls.UrlFactory.create(
                "https://static.shop.example/b/tw/part/member/terms_condition.html",
                CartUrls.UrlPageType.Terms
            )
        )
    }
        }
    }

    companion object {
        private val sViewsWithIds: SparseIntArray = SparseIntArray()

        init {
            sViewsWithIds.put(2131296705, 10)
        }
    }

    init {
        // Slots 5 to 9 are null-checked, and each view that is present is passed to
        // BindingHolder.bind.
        val iDealLogo = bindings[5]
        if (iDealLogo != null) BindingHolder.bind(iDealLogo as View)
        (bindings[0] as LinearLayout).setTag(null)
        (bindings[1] as LinearLayout).setTag(null)
        val iJcbPlusLogo = bindings[6]
        if (iJcbPlusLogo != null) BindingHolder.bind(iJcbPlusLogo as View)
        val iRatPayLogo = bindings[7]
        if (iRatPayLogo != null) BindingHolder.bind(iRatPayLogo as View)
        val iRaylogsLogo = bindings[8]
        if (iRaylogsLogo != null) BindingHolder.bind(iRaylogsLogo as View)
        val iShopLogo = bindings[9]
        if (iShopLogo != null) BindingHolder.bind(iShopLogo as View)
        openSourceView = bindings[2] as TextView
        openSourceView.setTag(null)
        secondaryText.setTag(null)
        tertiaryText.setTag(null)
        setRootTag(root)
        // The listeners are created before invalidateAll, so they exist when the bind pass it
        // schedules attaches them.
        termsListener = ClickListener(this, 3)
        openSourceListener = ClickListener(this, 1)
        policyListener = ClickListener(this, 2)
        invalidateAll()
    }
}
