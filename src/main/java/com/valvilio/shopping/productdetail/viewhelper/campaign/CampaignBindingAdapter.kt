package com.valvilio.shopping.productdetail.viewhelper.campaign

import android.view.View
import android.widget.TextView
import androidx.databinding.BindingAdapter
import com.google.android.flexbox.FlexboxLayout
import com.valvilio.rakutenapi.model.common.OdcRule
import com.valvilio.shopping.R
import jp.co.valvilio.api.globalmall.model.GMBridgeDiscount
import kotlin.jvm.JvmStatic

/**
 * Data-binding adapters for the campaign layout.
 */
@Suppress("unused")
internal object CampaignBindingAdapter {
    /**
     * Adds text views as children to a flex layout. Adds additional discount information
     * for a multiparameter campaign.
     */
    @JvmStatic
    @BindingAdapter("setDiscountType", "setCampaignSubtitle")
    fun setCampaignSubtitle(
        flexboxLayout: FlexboxLayout,
        discountType: GMBridgeDiscount.Type?,
        discountTiers: List<OdcRule.DiscountTier>?
    ) {
        // Visibility depends only on the tiers. A non-empty list with an unsupported discount type
        // leaves the layout visible but empty.
        flexboxLayout.visibility = if (discountTiers.isNullOrEmpty()) View.GONE else View.VISIBLE

        flexboxLayout.removeAllViews()
        discountTiers?.forEach {
            val context = flexboxLayout.context
            val textView = TextView(context)

            // Only show multiparameter discount for percentage discount and fixed amount discount
            val formatStringId: Int = when (discountType) {
                GMBridgeDiscount.Type.PERCENT_OFF -> {
                    R.string.multiparameter_percentage_discount
                }
                GMBridgeDiscount.Type.AMOUNT_OFF -> {
                    R.string.multiparameter_fix_amount_discount
                }
                else -> {
                    // A non-local return leaves the whole adapter, not just this tier, so no views
                    // are added.
                    return
                }
            }

            var formattedDiscountTier = String.format(
                context.getString(formatStringId),
                it.minimumSpend,
                it.discountValue
            )
            // If the discount tier is not the last one then add a line break
            if (it != discountTiers.last()) {
                formattedDiscountTier += context.getString(R.string.new_line)
            }
            // The plain float overload sets the size in scaled pixels.
            textView.textSize = 12F
            textView.setTextColor(context.getColor(R.color.discount_text))
            textView.text = formattedDiscountTier

            flexboxLayout.addView(textView)
        }
    }
}
