/*
 * Publishes a featured-product section: it sets the title, keeps at most ten items, and flags
 * whether more than ten were given.
 */
package shop.top

class TabsUpdateHandler(private val shopTopViewModel: ShopTopViewModel) :
    Function2<String, List<Any?>, Unit> {
    override fun invoke(title: String, items: List<Any?>) {
        val onTotalProductCount = items.size > 10
        val newProducts = items.take(10)
        shopTopViewModel.featuredProductTitle.value = title
        shopTopViewModel.featuredProductList.value = ShopTopViewModel.ItemStyle(
            onTotalProductCount, newProducts
        )
    }
}
