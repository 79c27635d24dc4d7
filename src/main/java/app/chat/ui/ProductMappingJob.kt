package app.chat.ui

import com.valvilio.shopping.App
import com.valvilio.shopping.chat.Product
import app.result.ApiResult
import app.result.ApiSuccess
import app.search.model.ItemPage
import app.productdetail.ui.toUriBuilder
import app.bookmark2.PriceTextFormatter

/**
 * Expects an ApiSuccess; any other result fails the cast.
 */
class ProductMappingJob(
    private val result: ApiResult<ItemPage>,
    private val viewModel: ProductSearchViewModel
) {

    fun map(): List<Product> {
        val items = (result as ApiSuccess).data.items
        val list = mutableListOf<Product>()
        for (item in items) {
            val name = item.getName()
            // Items without a name or item URL are skipped, so the list can be shorter than the
            // page.
            if (name == null) {
                continue
            }
            val context = App.instance!!
            // Prices arrive in hundredths; unparseable values count as 0. For example, 129900
            // shows as 1299.
            val minPrice = item.minPrice?.toLongOrNull() ?: 0L
            val maxPrice = (item.maxPrice.toLongOrNull() ?: 0L) / 100L
            val formattedPrice = PriceTextFormatter.formatPriceRange(
                context,
                minPrice / 100L,
                maxPrice,
            )
            val displayName = item.getDisplayName()
            val link = item.itemUrl ?: continue
            val builderUri = item.imageUrl.toUriBuilder().build().toString()
            val shopName = item.getShopName()
            // Sold out when any flag string contains "1".
            val isSoldOut = (item.flags?.contains("1") == true)
            val productItem = Product(
                name,
                formattedPrice,
                displayName,
                link,
                builderUri,
                shopName,
                isSoldOut,
            )
            list.add(productItem)
        }

        // Refreshes productMap only for products already selected, keeping them in step with the
        // latest search data.
        list.forEach { product ->
            val id = product.itemId
            if (!id.isNullOrBlank()) {
                val ids = viewModel.selectedIds.value ?: mutableListOf()
                if (product.itemId in ids) {
                    viewModel.productMap[id] = product
                }
            }
        }

        return list
    }
}
