/*
 * Clears the pending shop result, then finishes the hosting activity if it is attached.
 */
package shop.top

class FinishShopTopAction(val fragment: ShopTopFragment) : () -> Unit {
  override fun invoke() {
    val viewModel = fragment.shopTopViewModel
    viewModel.shopResult = null
    fragment.activity?.finish()
  }
}
