/*
 * Data binding adapter that shows a view only when a badge has a non-empty id, description, image
 * and name. If any of these is null or empty, the view becomes GONE and takes no layout space.
 */
package com.valvilio.shopping.shop

import android.view.View
import androidx.databinding.BindingAdapter
import jp.co.valvilio.api.globalmall.model.GMBadge

object ShopBindingAdapters {

    @BindingAdapter("setShopLabelVisibility")
    @JvmStatic
    fun setShopLabelVisibility(view: View, badge: GMBadge) {
        val isAvailable = !(badge.badgeId.isNullOrEmpty()
                || badge.badgeDescription.isNullOrEmpty()
                || badge.badgeImage.isNullOrEmpty()
                || badge.badgeName.isNullOrEmpty())
        view.visibility = if (isAvailable) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }
}
