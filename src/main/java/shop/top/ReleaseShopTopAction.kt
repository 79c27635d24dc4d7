/*
 * Applies any pending shop result to the view model, then clears it.
 */
package shop.top

class ReleaseShopTopAction(val fragment: ShopTopFragment) : () -> Unit {
  override fun invoke() {
    val viewModel = fragment.shopTopViewModel
    viewModel.shopResult?.let {
      viewModel.updateShopData(it)
    }
    viewModel.shopResult = null
  }
}
