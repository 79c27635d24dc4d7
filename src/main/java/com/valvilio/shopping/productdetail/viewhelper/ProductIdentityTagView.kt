/*
 * Shows a shop item's identity values as labeled tags in an inflated layout. setShopItem sends
 * each value through setTagText, which finds the TextView by the TagType's view id, hides it for a
 * null or empty value, and otherwise shows it with the value formatted into that type's prefix
 * string.
 */
package com.valvilio.shopping.productdetail.viewhelper

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.IdRes
import androidx.annotation.StringRes

import com.valvilio.shopping.R
import com.valvilio.shopping.databinding.ViewProductIdentityTagBinding

import app.payment.ShopItemUiModel

class ProductIdentityTagView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    @JvmField
    val binding: ViewProductIdentityTagBinding =
        ViewProductIdentityTagBinding.inflate(
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
            this,
            true
        )

    /**
     * A null shopItem makes every value null, so all four tags are hidden.
     */
    fun setShopItem(shopItem: ShopItemUiModel?) {
        setTagText(TagType.BRAND, shopItem?.brand)
        setTagText(TagType.BASE_SKU, shopItem?.baseSku)
        setTagText(TagType.NCC, shopItem?.ncc)
        setTagText(TagType.BSMI, shopItem?.bsmi)
    }

    private fun setTagText(tagType: TagType, tag: String?) {
        // If the layout has no view with this id, nothing is shown or hidden.
        val identityTag: TextView? = binding.root.findViewById(tagType.viewId)
        if (identityTag == null || tag.isNullOrEmpty()) {
            identityTag?.visibility = GONE
        } else {
            identityTag.visibility = VISIBLE
            // The prefix string needs a format specifier for the value, or String.format leaves
            // the value out.
            identityTag.text = String.format(context.resources.getString(tagType.prefixStringId), tag)
        }
    }

    /**
     * Each constant pairs a tag's TextView id with the prefix string that labels its value.
     */
    enum class TagType(@IdRes val viewId: Int, @StringRes val prefixStringId: Int) {
        BRAND(R.id.brand__id, R.string.brand__label),
        BASE_SKU(R.id.base_sku__id, R.string.base_sku__label),
        NCC(R.id.ncc__id, R.string.ncc__label),
        BSMI(R.id.bsmi__id, R.string.bsmi__label),
    }
}
