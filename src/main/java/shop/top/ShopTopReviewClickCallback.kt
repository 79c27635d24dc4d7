package shop.top

/**
 * Review count tap on the shop name tile: opens the shop's review list.
 */
class ShopTopReviewClickCallback(val fragment: ShopTopFragment) : () -> Unit {
  override fun invoke() {
    fragment.openReviewList()
  }
}
