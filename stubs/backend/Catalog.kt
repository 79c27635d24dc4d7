// Stand-in data for the app's servers (see BackendServer): the shops, categories, brands, items,
// reviews and campaigns of backend/catalog.json. Prices there are whole dollars; the app's APIs
// carry them in hundredths.
package backend

import java.nio.charset.StandardCharsets

class Catalog(
    val mallId: String,
    val bookmarkLimit: Int,
    val shops: List<Shop>,
    val categories: List<Category>,
    val brands: List<Brand>,
    val items: List<Item>,
    val reviews: List<Review>,
    val campaigns: List<Campaign>,
) {
    class Shop(
        val shopId: String,
        val merchantId: String,
        val shopUrl: String,
        val name: String,
        val logoUrl: String?,
        val createTime: String?,
    )

    class Category(val id: Int, val name: String, val parentId: Int?)

    class Brand(val id: Int, val name: String)

    class Item(
        val itemId: String,
        val shopId: String,
        val baseSku: String,
        val name: String,
        val description: String,
        val brandId: Int?,
        val categoryId: Int,
        val images: List<String>,
        val createTime: String,
        /** units sold, which orders the ranking */
        val sales: Int,
        val freeShipping: Boolean,
        val variantLabels: List<String>,
        val variants: List<Variant>,
    )

    class Variant(
        val variantId: String,
        val sku: String,
        val values: List<String>,
        val price: Long,
        val listPrice: Long?,
        val stock: Int,
    )

    class Review(
        val itemId: String,
        val nickname: String,
        val score: Int,
        val title: String,
        val review: String,
        val createdAt: String,
    )

    class Campaign(
        val campaignId: String,
        val shopIds: List<String>,
        val name: String,
        val campaignType: String,
        val appliedTarget: String,
        val liveStartTime: String,
        val liveEndTime: String,
        val itemIds: List<String>?,
    )

    fun item(itemId: String): Item? = items.find { it.itemId == itemId }

    fun shop(shopId: String?): Shop? = shops.find { it.shopId == shopId }

    fun shopByUrl(shopUrl: String?): Shop? = shops.find { it.shopUrl == shopUrl }

    fun category(id: Int): Category? = categories.find { it.id == id }

    fun brand(id: Int?): Brand? = brands.find { it.id == id }

    fun children(parentId: Int?): List<Category> = categories.filter { it.parentId == parentId }

    /** The category and its ancestors, the top level first. */
    fun categoryPath(id: Int): List<Category> =
        generateSequence(category(id)) { it.parentId?.let(::category) }.toList().reversed()

    fun reviewsOf(itemId: String): List<Review> = reviews.filter { it.itemId == itemId }

    companion object {
        fun load(): Catalog =
            Catalog::class.java.getResourceAsStream("/backend/catalog.json")!!
                .reader(StandardCharsets.UTF_8)
                .use { BackendServer.gson.fromJson(it, Catalog::class.java) }

        /** whole dollars to the hundredths the app's APIs use */
        fun hundredths(price: Long): Long = price * 100
    }
}
