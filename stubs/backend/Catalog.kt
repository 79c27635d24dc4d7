// Stand-in data for the app's servers (see BackendServer): the shops, categories, brands, items,
// reviews and campaigns of backend/catalog.json, and the pickup server's members' orders and gifts
// waiting at shops, and the member ranks with what each asks of a member's orders. Prices there are
// whole dollars; the app's APIs carry them in hundredths, except the shop item's pricing (BRIDGE_V2_SHOP_ITEM_GET), which the app shows as it comes.
package backend

import com.google.gson.JsonArray
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.nio.charset.StandardCharsets
import javax.imageio.ImageIO

class Catalog(
    val mallId: String,
    val bookmarkLimit: Int,
    val shops: List<Shop>,
    val categories: List<Category>,
    /** the shops' own categories, which group a shop's items in its pages */
    val shopCategories: List<ShopCategory>,
    val brands: List<Brand>,
    val items: List<Item>,
    val reviews: List<Review>,
    val campaigns: List<Campaign>,
    /** the shops' add-on campaigns (SHOP_ADDON), which the campaign finds do not list */
    val addons: List<Addon>,
    /** the shops' coupons (SHOP_COUPON), which the campaign finds do not list; the items they apply to list them */
    val coupons: List<Coupon>,
    val pickup: Pickup,
    val memberRanks: List<MemberRank>,
    /** the members' profiles, points and memberships */
    val members: List<Member>,
) {
    class Shop(
        val shopId: String,
        val merchantId: String,
        val shopUrl: String,
        val name: String,
        val logoUrl: String?,
        val createTime: String?,
        val phone: String?,
        /** false for a shop that takes no chats */
        val chat: Boolean? = null,
        /** how the shop takes payment and ships; its items offer them all */
        val paymentMethods: List<PaymentMethod>? = null,
        val shippingMethods: List<ShippingMethod>? = null,
        /** the return policy (HTML) of its pages */
        val returnPolicy: String? = null,
    )

    /**
     * A way a shop takes payment; [type] as the shop find answer names it (CREDIT_CARD, CVS...);
     * [installments] as the answers carry them (term, isEnable, issuerBanks...).
     */
    class PaymentMethod(val id: String, val type: String, val name: String, val description: String, val installments: JsonArray? = null)

    /** A way a shop ships, at home or abroad; [destinations]: the countries abroad, continent to code to name. */
    class ShippingMethod(
        val id: String, val name: String, val description: String, val international: Boolean,
        val destinations: Map<String, Map<String, String>>? = null,
    )

    class Category(val id: Int, val name: String, val parentId: Int?)

    /** A category of one shop; [priority] orders it among its siblings. */
    class ShopCategory(val id: String, val shopId: String, val name: String, val parentId: String?, val priority: Int)

    class Brand(val id: Int, val name: String)

    class Item(
        val itemId: String,
        val shopId: String,
        val baseSku: String,
        val name: String,
        val description: String,
        val brandId: Int?,
        val categoryId: Int,
        /** the shop categories it is in, if any */
        val shopCategoryIds: List<String>?,
        val images: List<String>,
        val createTime: String,
        /** units sold, which orders the ranking */
        val sales: Int,
        val freeShipping: Boolean,
        val variantLabels: List<String>,
        val variants: List<Variant>,
        /** its sponsored-search campaign, if it has one */
        val ad: Ad?,
        /** the maker's barcode of a product more than one shop sells, which the search matches as exact_match */
        val barcode: String? = null,
    )

    /** what the shop pays per sale (percent) while the campaign is live, as the search's margin fields */
    class Ad(val marginRate: Int, val startTime: String, val endTime: String)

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
        /** the code a member saves to take part, if the campaign has one */
        val couponCode: String? = null,
        /** a bundle campaign's rules: buy at least so many of its items for the discount */
        val campaignRules: List<Rule>? = null,
    )

    /** An add-on campaign: with one of its main items a shopper adds up to [maxSubItemQuantity] of its sub items (same shop). */
    class Addon(
        val campaignId: String,
        val shopId: String,
        val name: String,
        val liveStartTime: String,
        val liveEndTime: String,
        val mainItemIds: List<String>,
        val subItemIds: List<String>,
        val maxSubItemQuantity: Int,
    )

    /** A shop coupon: a member who saved [couponCode] gets [discount] off an order of at least [minimumSpend] (dollars) of its items, or of the whole shop when [itemIds] is null. */
    class Coupon(
        val campaignId: String,
        val shopId: String,
        val name: String,
        val couponCode: String,
        val discount: Discount,
        val minimumSpend: String,
        val liveStartTime: String,
        val liveEndTime: String,
        val itemIds: List<String>?,
    )

    class Rule(val minimumPurchaseQuantity: Int, val discount: Discount)

    /** [discountType] as the campaign service names it (PERCENT_OFF...), [value] as text */
    class Discount(val discountType: String, val value: String)

    /**
     * The pickup server's data: how each shop hands items over, and what members have waiting there; the member
     * cards' designs, one a membership and year.
     */
    class Pickup(val shops: List<PickupShop>, val orders: List<PickupOrder>, val gifts: List<PickupGift>, val memberCards: List<MemberCard>)

    /** [branches]: where the shop hands items over, each with the code on its counter's barcode. */
    class PickupShop(val shopId: String, val exchangeMethod: String, val phoneNumber: String?, val branches: List<Branch>)

    class Branch(val branchCode: String, val name: String)

    /** The card of a membership ([value], VIP...) that ends in [expirationDate]'s year. */
    class MemberCard(val value: String, val expirationDate: String, val image: String, val info: String)

    class PickupOrder(
        val memberId: String,
        val orderId: String,
        val orderDate: String,
        val status: String,
        val items: List<PickupOrderItem>,
    )

    /** A variant bought, [exchangedQuantity] of its [quantity] already picked up; [giver] when it is a present. */
    class PickupOrderItem(
        val orderItemId: String,
        val variantId: String,
        val quantity: Int,
        val exchangedQuantity: Int,
        val giver: String?,
    )

    /** A campaign's gift (a variant) for a member, picked up at the shop of the variant's item. */
    class PickupGift(
        val giftId: Int,
        val memberId: String,
        val campaignId: String,
        val variantId: String,
        val status: String,
        val receiveGiftTime: String,
        val exchangeGiftStartDate: String,
        val exchangeGiftEndDate: String,
    )

    /** A member: its profile, its points ([standardPoints], and [termPoints] that expire) and its memberships. */
    class Member(
        val memberId: String,
        val firstName: String,
        val lastName: String,
        val nickname: String,
        val email: String,
        val gender: String,
        val dob: String,
        val createdDate: String,
        val standardPoints: Int,
        val termPoints: Int,
        val memberships: List<Membership>,
    )

    /** A membership ([value], VIP...) and when it ends. */
    class Membership(val value: String, val expirationDate: String)

    /** A member rank (the app's rank codes, lowest first) and the shop score (dollars spent) and orders it asks for. */
    class MemberRank(val rankCode: String, val shopScore: Int, val purchases: Int)

    fun item(itemId: String): Item? = items.find { it.itemId == itemId }

    /** The item that has the variant. */
    fun itemOfVariant(variantId: String): Item? = items.find { item -> item.variants.any { it.variantId == variantId } }

    fun shop(shopId: String?): Shop? = shops.find { it.shopId == shopId }

    fun member(memberId: String?): Member? = members.find { it.memberId == memberId }

    fun shopByUrl(shopUrl: String?): Shop? = shops.find { it.shopUrl == shopUrl }

    fun category(id: Int): Category? = categories.find { it.id == id }

    fun brand(id: Int?): Brand? = brands.find { it.id == id }

    fun children(parentId: Int?): List<Category> = categories.filter { it.parentId == parentId }

    fun shopCategoryChildren(shopId: String?, parentId: String?): List<ShopCategory> =
        shopCategories.filter { it.shopId == shopId && it.parentId == parentId }

    /** The category and its ancestors, the top level first. */
    fun categoryPath(id: Int): List<Category> =
        generateSequence(category(id)) { it.parentId?.let(::category) }.toList().reversed()

    fun reviewsOf(itemId: String): List<Review> = reviews.filter { it.itemId == itemId }

    /**
     * The picture at one of an item's image addresses, as the image host would serve it: a small JPEG
     * in one colour, that of the item's category, so that the items of a category look alike.
     */
    fun picture(url: String): ByteArray {
        val index = categories.indexOfFirst { category -> items.any { url in it.images && it.categoryId == category.id } }
        val rgb = Color.HSBtoRGB(index * 0.618f % 1f, 0.6f, 0.9f)
        val image = BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB).apply { setRGB(0, 0, 8, 8, IntArray(64) { rgb }, 0, 8) }
        return ByteArrayOutputStream().also { ImageIO.write(image, "jpg", it) }.toByteArray()
    }

    companion object {
        fun load(): Catalog =
            Catalog::class.java.getResourceAsStream("/backend/catalog.json")!!
                .reader(StandardCharsets.UTF_8)
                .use { BackendServer.gson.fromJson(it, Catalog::class.java) }

        /** whole dollars to the hundredths the app's APIs use */
        fun hundredths(price: Long): Long = price * 100
    }
}
