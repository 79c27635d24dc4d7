package com.valvilio.shopping.productdetail

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.databinding.ProductDetailBinding2

/** The shop tabs under the product (all products, campaigns, categories, contact, share). */
fun Activity.shopTabs(): ProductDetailBinding2? {
    fun find(view: View): ProductDetailBinding2? =
        DataBindingUtil.getBinding<ViewDataBinding>(view) as? ProductDetailBinding2
            ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it)) } }
    return find(window.decorView)
}
