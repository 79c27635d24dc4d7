/*
 * Rebinds a campaign date footer whose views come from FooterBinding: it clears mboundView3's
 * text, shows that view and gives mboundView0 a 10 dp margin on every side. Bits 1, 2 and 4 select
 * which of these steps run; no variable setter is defined here, so invalidateAll, which sets bit
 * 4, is what triggers them.
 */
package app.databinding

import androidx.databinding.adapters.TextViewBindingAdapter
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import app.bookmark2.AppHelper
import app.rating.RatingBindings
import telredex.CampaignValidity

class CampaignDateBinding(
    bindingComponent: DataBindingComponent,
    root: View,
    first: TextView,
    second: TextView,
    third: TextView,
    rootLayout: LinearLayout
) : FooterBinding(bindingComponent, root, first, second, third, rootLayout) {
    private var mDirtyFlags: Long = 0

    override fun executeBindings() {
        val mDirtyFlags: Long
        synchronized(this) {
            mDirtyFlags = this.mDirtyFlags
            this.mDirtyFlags = 0L
        }
        // No date type is ever bound here, but the date adapters require one
        val campaignDateType: CampaignValidity? = null
        // With invalidateAll's flags of 4, both masks match and visible is true; whenever the
        // mask-6 block runs this value is true, so that block only ever shows the view.
        val visible = mDirtyFlags and 7 != 0L && mDirtyFlags and 6 != 0L
        if (mDirtyFlags and 7 != 0L) {
            if (mDirtyFlags and 5 != 0L) {
                TextViewBindingAdapter.setText(mboundView3, null)
            }
            if (mDirtyFlags and 6 != 0L) {
                RatingBindings.setVisibleOrGone(mboundView3, visible)
                campaignDateType
                val lp = mboundView0.layoutParams as ViewGroup.MarginLayoutParams
                // 10 dp is converted to pixels with the root's context and truncated to Int; the
                // params are assigned back so that the new margins take effect.
                val margin = AppHelper.dpToPx(
                    10.0f,
                    mboundView0.context
                ).toInt()
                lp.setMargins(margin, margin, margin, margin)
                mboundView0.layoutParams = lp
            }
            return
        }
        campaignDateType!!
        mboundView1.visibility = View.GONE
        throw NullPointerException()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return mDirtyFlags != 0L
        }
    }

    override fun invalidateAll() {
        // Bit 4 passes masks 7, 5 and 6, so the next pass runs the clear, show and margin steps
        // together.
        synchronized(this) { mDirtyFlags = 4L }
        requestRebind()
    }

    override fun onFieldChange(localFieldId: Int, fieldVal: Any, fieldId: Int): Boolean {
        return false
    }
}
