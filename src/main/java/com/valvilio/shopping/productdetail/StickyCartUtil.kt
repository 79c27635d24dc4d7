/*
 * Groups a listener for a view being shown or hidden with a three-state wishlist availability
 * enum.
 */
package com.valvilio.shopping.productdetail

import android.view.View

class StickyCartUtil {

    interface StickyCartLayoutListener {
        fun onViewShown(view: View)
        fun onViewHidden(view: View)
    }

    internal enum class WishlistDisplayAvailability {
        NOT_REGISTERED_YET,
        REGISTERED,
        DISABLED
    }
}
