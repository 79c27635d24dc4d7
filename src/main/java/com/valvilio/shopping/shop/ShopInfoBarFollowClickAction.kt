/*
 * On click, tells the optional follow listener whether the bookmark icon is checked; a missing
 * value counts as false.
 */
package com.valvilio.shopping.shop

internal class ShopInfoBarFollowClickAction(
        private val shopHeaderModel: ShopHeaderModel
) : () -> Unit {
    override fun invoke() {
        shopHeaderModel.onFollowedClick?.onFollowToggled(shopHeaderModel.bookmarkIconCheckedLiveData?.value == true)
    }
}
