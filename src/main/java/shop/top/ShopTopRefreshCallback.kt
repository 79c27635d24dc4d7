package shop.top

/**
 * Pull-to-refresh on the shop top screen: loads the shop tab again.
 */
class ShopTopRefreshCallback(val fragment: ShopTopFragment) : () -> Unit {
  override fun invoke() {
    fragment.loadShopTab()
  }
}
