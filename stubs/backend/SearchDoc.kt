// One catalog item as the search index of the aggregator stand-in holds it (see Aggregator): the
// fields a GSP_SEARCH_V2_TW doc carries (GspSearchV2Response.Doc: text values, prices in
// hundredths) plus the ones the app only filters on.
package backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.time.Instant

class SearchDoc(catalog: Catalog, val item: Catalog.Item) {

    private val fields = LinkedHashMap<String, List<String>>()

    /** the doc as the app reads it */
    val json = JsonObject()

    init {
        val shop = catalog.shop(item.shopId)!!
        val prices = item.variants.map { Catalog.hundredths(it.price).toString() }
        val listPrices = item.variants.map { Catalog.hundredths(it.listPrice ?: it.price).toString() }
        val reviews = catalog.reviewsOf(item.itemId)
        val path = catalog.categoryPath(item.categoryId)
        val brand = catalog.brand(item.brandId)

        put("search_id", item.itemId)
        put("item_id", item.itemId)
        put("item_name", item.name)
        put("item_url", "https://www.shop.example/shop/${shop.shopUrl}/product/${item.baseSku}/")
        put("item_image_url1", item.images.firstOrNull())
        put("description", item.description)
        put("short_description", item.description)
        put("shop_id", shop.shopId)
        put("shop_url", shop.shopUrl)
        put("shop_name", shop.name)
        put("merchant_id", shop.merchantId)
        put("mall_id", catalog.mallId)
        put("base_sku", item.baseSku)
        put("skus", item.variants.joinToString(",") { it.sku })
        put("brand", brand?.name)
        put("facet_brand", brand?.name)
        put("variant_names", item.variantLabels.joinToString(","))
        put("variant_values", item.variants.joinToString(",") { it.values.joinToString("/") })
        put("price_min", prices.minBy { it.toLong() })
        put("price_max", prices.maxBy { it.toLong() })
        put("calc_active_price_min", prices.minBy { it.toLong() })
        put("calc_active_price_max", prices.maxBy { it.toLong() })
        put("original_price_min", listPrices.minBy { it.toLong() })
        put("original_price_max", listPrices.maxBy { it.toLong() })
        put("is_inventory_exist", if (item.variants.any { it.stock > 0 }) "1" else "0")
        put("is_free_shipping", if (item.freeShipping) "1" else "0")
        put("is_base", "1")
        put("is_test", "0")
        put("create_time", item.createTime)
        put("update_time", item.createTime)
        // on sale from the time it was listed, with no end
        put("live_start_time", item.createTime)
        put("live_end_time", NO_END)
        put("searchable_start_time", item.createTime)
        put("searchable_end_time", NO_END)
        put("review_count", reviews.size.toString())
        put("review_score", if (reviews.isEmpty()) "0" else "%.1f".format(reviews.map { it.score }.average()))
        path.forEachIndexed { index, category -> put("rakuten_product_category_id${index + 1}", category.id.toString()) }
        // a sponsored item's campaign, which the app's ad search asks for (margin_rate at least 2, live now)
        put("margin_rate", item.ad?.marginRate?.toString())
        put("margin_rate_start_date", item.ad?.startTime)
        put("margin_rate_end_date", item.ad?.endTime)
        json.addProperty("shop_status", 2)
        json.addProperty("campaign_type", 0)
        json.addProperty("search_filter_level", 0L)
        json.add("labels", JsonArray())
        // the same product in every shop that sells it: the price comparison lists the items sharing these
        item.barcode?.let { code ->
            json.add("exact_match", JsonArray().apply { add(code) })
            fields["exact_match"] = listOf(code)
        }

        // filtered on, not shown
        fields["shop_status"] = listOf("2")
        fields["search_filter_level"] = listOf("0")
        fields["frame_is_private"] = listOf("0")
        fields["brand_id"] = listOfNotNull(brand?.id?.toString())
        fields["genre_id_list"] = path.map { it.id.toString() }
        // the shop categories it is in and those above them
        fields["shop_category_ids"] = item.shopCategoryIds.orEmpty().flatMap { id ->
            generateSequence(catalog.shopCategories.find { it.id == id }) { c -> catalog.shopCategories.find { it.id == c.parentId } }.map { it.id }
        }.distinct()
        // the campaign frames live now that cover the item (its shop's, or its own), as the
        // search's frame fields: ids, types (TWSearchDocs.FrameCampaignType tags) and free shipping
        val now = Instant.now().toString().take(19)
        val frames = catalog.campaigns.filter { campaign ->
            item.shopId in campaign.shopIds && (campaign.itemIds == null || item.itemId in campaign.itemIds) &&
                campaign.liveStartTime.take(19) <= now && now <= campaign.liveEndTime.take(19)
        }
        fields["frame_campaign_ids"] = frames.map { it.campaignId }
        fields["frame_campaign_types"] = frames.mapNotNull { FRAME_TYPES[it.campaignType] }.distinct()
        fields["frame_campaign_fs"] = listOf(if (item.freeShipping || "9" in fields["frame_campaign_types"]!!) "1" else "0")
        fields["cf_text"] = listOf(
            (listOf(item.name, item.description, brand?.name) + path.map { it.name }).filterNotNull().joinToString(" ")
        )
    }

    private fun put(name: String, value: String?) {
        if (value == null) return
        json.addProperty(name, value)
        fields[name] = listOf(value)
    }

    fun values(field: String): List<String> = fields[field].orEmpty()

    companion object {
        private const val NO_END = "9999-12-31T23:59:59.999Z"

        /** a shop's item campaign is a discount frame, its shipping campaign a free-shipping one */
        private val FRAME_TYPES = mapOf("SHOP_ITEM" to "1", "SHOP_SHIPPING" to "9")
    }
}
