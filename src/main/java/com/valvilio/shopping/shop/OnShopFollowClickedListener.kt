/*
 * Callback for a shop follow toggle that receives the current checked state.
 */
package com.valvilio.shopping.shop

interface OnShopFollowClickedListener {
    fun onFollowToggled(currentCheck: Boolean)
}
