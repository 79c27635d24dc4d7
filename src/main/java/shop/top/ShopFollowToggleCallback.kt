/*
 * Toggles the shop bookmark to the given state, passing an empty string when the shop ID is null.
 */
package shop.top

class ShopFollowToggleCallback(val fragment: ShopTopFragment) : (Boolean) -> Unit {
  override fun invoke(value: Boolean) {
    val viewModel = fragment.shopTopViewModel
    val shopId = viewModel.shopId ?: ""
    fragment.toggleBookmark(shopId, viewModel.merchantId, value)
  }
}
