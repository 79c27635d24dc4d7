/*
 * Turns a successful search page into chat Product entries with formatted price ranges. It also
 * records the currently selected ones in the view model's productMap.
 */
package app.chat.ui

import com.valvilio.shopping.App
import com.valvilio.shopping.chat.Product
import app.result.ApiResult
import app.result.ApiSuccess
import app.search.model.ItemPage
import app.productdetail.ui.toUriBuilder
import app.bookmark2.PriceTextFormatter

class ProductMappingJob(
    private val result: ApiResult<ItemPage>,
    private val viewModel: ProductSearchViewModel
) {

    fun map(): List<Product> {
        // Unchecked cast: the result must be an ApiSuccess, or this throws. SearchProductsJob
        // returns before mapping on ApiError.
        val items = (result as ApiSuccess).data.items
        val list = mutableListOf<Product>()
        for (item in items) {
            val name = item.name
            // Items without a name or shop URL are skipped, so the list can be shorter than the
            // page.
            if (name == null) {
                continue
            }
            val context = App.instance
            // Both prices are divided by 100 before formatting. For example, "12345" gives 123.
            // Missing or non-numeric values become 0.
            val minPrice = item.discountPrice?.toLongOrNull() ?: 0L
            val maxPrice = (item.discountPriceMax?.toLongOrNull() ?: 0L) / 100L
            val formattedPrice = PriceTextFormatter.formatPriceRange(
                context,
                minPrice / 100L,
                maxPrice,
            )
            val link = item.shopUrl ?: continue
            // Name and shop URL are checked before building the Product, so skipped items never
            // reach the list.
            val builderUri = item.imageUrl.toUriBuilder().build().toString()
            // Adult when the censor flag string contains "1".
            val isAdult = (item.censorFlags?.contains("1") == true)
            val productItem = Product(
                name,
                formattedPrice,
                link,
                item.baseSku.orEmpty(),
                builderUri,
                item.itemId,
                isAdult,
            )
            list.add(productItem)
        }

        // A product is stored in productMap only if it has a non-blank id listed in selectedIds,
        // and it replaces any earlier entry with that id. A null selectedIds counts as empty.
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
