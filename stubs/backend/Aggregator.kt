// Stand-in for the aggregator (`POST globalichiba/aggregatorRequest/v1`, see BackendServer): it
// answers each request of `features.request.params.requests` by its endpoint name from the
// catalog, fills `${merchantId}` / `${shopId}` in the sub-requests from the parent's answer (the
// request's `namespace`), and wraps the answers the way the app's AggregatorResponse reads them.
package backend

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import java.time.Instant
import java.util.UUID

class Aggregator(private val catalog: Catalog) {

    fun answer(request: JsonObject): JsonObject {
        val requests = request.getAsJsonObject("features")?.getAsJsonObject("request")
            ?.getAsJsonObject("params")?.getAsJsonArray("requests")
            ?: throw BackendServer.HttpError(400, "no requests")
        val responses = JsonArray()
        requests.forEach { responses.add(respond(it.asJsonObject)) }
        return JsonObject().apply {
            add("body", JsonObject().apply {
                add("request", JsonObject().apply {
                    add("data", JsonObject().apply {
                        add("aggregatorPassthrough", JsonObject().apply { add("responses", responses) })
                    })
                })
            })
            addProperty("status", "200")
            addProperty("message", "OK")
        }
    }

    /** One request and, when it succeeded, its sub-requests with the namespace values filled in. */
    private fun respond(request: JsonObject): JsonObject {
        val started = System.currentTimeMillis()
        val endpoint = request.get("url").asString
        val (status, body) = call(endpoint, paramsOf(request))
        val subresponses = request.getAsJsonArray("subrequests")?.takeIf { status == 200 }?.let { subrequests ->
            val values = request.getAsJsonObject("namespace")?.entrySet().orEmpty()
                .associate { (name, path) -> name to resolve(body, path.asString) }
            JsonArray().apply { subrequests.forEach { add(respond(fill(it, values).asJsonObject)) } }
        }
        return JsonObject().apply {
            addProperty("endpoint", endpoint)
            addProperty("httpStatus", status)
            addProperty("responseTime", (System.currentTimeMillis() - started).toInt())
            add("response", body)
            add("subresponses", subresponses ?: JsonNull.INSTANCE)
        }
    }

    private fun paramsOf(request: JsonObject): JsonObject {
        val key = if (request.get("method")?.asString.equals("POST", ignoreCase = true)) "body" else "queryParams"
        return request.get(key)?.takeIf { it.isJsonObject }?.asJsonObject ?: JsonObject()
    }

    /** `$.merchant.merchantId` read from an answer */
    private fun resolve(body: JsonElement, path: String): String? =
        path.removePrefix("$.").split('.').fold(body as JsonElement?) { node, name ->
            node?.takeIf { it.isJsonObject }?.asJsonObject?.get(name)
        }?.takeIf { it.isJsonPrimitive }?.asString

    /** A copy of the sub-request with each `${name}` in its strings replaced by the namespace value. */
    private fun fill(element: JsonElement, values: Map<String, String?>): JsonElement = when {
        element.isJsonObject -> JsonObject().apply { element.asJsonObject.entrySet().forEach { (k, v) -> add(k, fill(v, values)) } }
        element.isJsonArray -> JsonArray().apply { element.asJsonArray.forEach { add(fill(it, values)) } }
        element.isJsonPrimitive && element.asJsonPrimitive.isString ->
            JsonPrimitive(values.entries.fold(element.asString) { text, (name, value) -> text.replace("\${$name}", value.orEmpty()) })
        else -> element
    }

    private fun call(endpoint: String, params: JsonObject): Pair<Int, JsonObject> = when (endpoint) {
        "GSP_SEARCH_V2_TW" -> 200 to search(params)
        "MERCHANT_SHOP_FIND" -> shopFind(params)
        "BRIDGE_V2_SHOP_ITEM_GET", "BRIDGE_SHOP_ITEM_GET" -> shopItem(params)
        "CAMPAIGN_V2_CAMPAIGN_FIND", "CAMPAIGN_CAMPAIGN_FIND" -> 200 to campaignFind(params)
        "CAMPAIGN_V2_CAMPAIGN_GET" -> campaignGet(params)
        "MERCHANT_SHOP_SHIPPING_BULK_GET" -> shopShipping(params)
        "PAGEDESIGN_SHOP_PAGE_GET" -> shopPage(params)
        "PAGEDESIGN_SHOPWIDGET_BULK_GET" -> shopWidgets(params)
        "BRIDGE_SHOP_ADDON_ITEM_BULK_GET" -> addonItems(params)
        "BRIDGE_SHOP_ADDON_ITEM_GET" -> addonItem(params)
        else -> 404 to error(404, "$endpoint is not served here")
    }

    private fun error(status: Int, message: String) = JsonObject().apply {
        addProperty("status", status)
        add("message", JsonArray().apply { add(message) })
    }

    // ---------------- GSP_SEARCH_V2_TW ----------------

    private fun search(params: JsonObject): JsonObject {
        val started = System.currentTimeMillis()
        val conditions = ArrayList<Query.Node>()
        val facets = ArrayList<String>()
        params.string("query")?.takeIf { it.isNotBlank() }?.let { conditions.add(Query.parse(it)) }
        params.getAsJsonArray("filter")?.forEach { entry ->
            // "field:brand_id type:value.count ..." asks for counts, not a condition
            if (entry.asString.startsWith("field:")) facets.add(entry.asString) else conditions.add(Query.parse(entry.asString))
        }
        params.getAsJsonArray("facet")?.forEach { facets.add(it.asString) }

        val found = catalog.items.map { SearchDoc(catalog, it) }.filter { doc -> conditions.all { it.matches(doc) } }
        val sorted = found.sortedWith(sortOrder(params.string("sortby")))
        val offset = params.int("offset") ?: 0
        val hits = params.int("hits") ?: 30
        val page = sorted.drop(offset).take(hits)

        return JsonObject().apply {
            add("apiHeader", JsonObject().apply {
                addProperty("status", "Success")
                add("pluginOutputs", JsonObject().apply { addProperty("requestId", UUID.randomUUID().toString()) })
            })
            add("responseHeader", JsonObject().apply {
                addProperty("status", 0)
                addProperty("QTime", (System.currentTimeMillis() - started).toInt())
            })
            add("response", JsonObject().apply {
                addProperty("numFound", found.size)
                addProperty("start", offset)
                addProperty("maxScore", 1.0)
                add("docs", JsonArray().apply { page.forEach { add(it.json) } })
            })
            if (facets.isNotEmpty()) {
                add("facet_counts", JsonObject().apply { add("facet_fields", facetCounts(facets, found)) })
            }
        }
    }

    /** Solr's flat form: value, count, value, count... for each field asked for */
    private fun facetCounts(facets: List<String>, docs: List<SearchDoc>) = JsonObject().apply {
        facets.map { it.removePrefix("field:").substringBefore(' ') }.distinct().forEach { field ->
            val counts = docs.flatMap { it.values(field) }.groupingBy { it }.eachCount()
            add(field, JsonArray().apply {
                counts.entries.sortedByDescending { it.value }.forEach { (value, count) -> add(value); add(count.toString()) }
            })
        }
    }

    /** `+field,-field,...`; relevancy (or none) puts the best sellers first */
    private fun sortOrder(sortby: String?): Comparator<SearchDoc> {
        val keys = sortby?.split(',')?.map { it.trim() }?.filter { it.startsWith("+") || it.startsWith("-") }.orEmpty()
        if (keys.isEmpty()) return compareByDescending { it.item.sales }
        return keys.map { key ->
            val field = key.substring(1)
            val ascending = Comparator<SearchDoc> { a, b -> compareValues(a.values(field).firstOrNull(), b.values(field).firstOrNull()) }
            if (key.startsWith("-")) ascending.reversed() else ascending
        }.reduce { first, next -> first.thenComparing(next) }
    }

    // ---------------- MERCHANT_SHOP_FIND ----------------

    private fun shopFind(params: JsonObject): Pair<Int, JsonObject> {
        val shop = catalog.shopByUrl(params.string("shopUrl")) ?: return 404 to error(404, "no shop ${params.string("shopUrl")}")
        return 200 to JsonObject().apply {
            add("merchant", JsonObject().apply {
                addProperty("merchantId", shop.merchantId)
                add("name", multiLang(shop.name))
            })
            add("shop", JsonObject().apply {
                addProperty("shopId", shop.shopId)
                addProperty("shopUrl", shop.shopUrl)
                addProperty("mallId", catalog.mallId)
                add("name", multiLang(shop.name))
                add("status", JsonObject().apply {
                    addProperty("statusId", "2")
                    addProperty("name", "OPEN")
                    addProperty("shopOpenTime", shop.createTime)
                })
                shop.phone?.let { phone ->
                    add("contactPhones", JsonArray().apply { add(JsonObject().apply { addProperty("phoneNumber", phone) }) })
                }
                shop.paymentMethods?.let { add("paymentMethods", paymentMethods(it)) }
                shop.shippingMethods?.let { add("shippingMethods", shippingMethods(it)) }
            })
            addProperty("status", 200)
        }
    }

    private fun paymentMethods(methods: List<Catalog.PaymentMethod>) = JsonArray().apply {
        methods.forEach { method ->
            add(JsonObject().apply {
                addProperty("shopPaymentMethodId", method.id)
                addProperty("type", method.type)
                addProperty("name", method.name)
                add("nameMultiLang", multiLang(method.name))
                addProperty("description", method.description)
                add("descriptionMultiLang", multiLang(method.description))
                method.installments?.let { add("installments", it) }
            })
        }
    }

    private fun shippingMethods(methods: List<Catalog.ShippingMethod>) = JsonArray().apply {
        methods.forEach { method ->
            add(JsonObject().apply {
                addProperty("shopShippingMethodId", method.id)
                addProperty("name", method.name)
                add("nameMultiLang", multiLang(method.name))
                addProperty("description", method.description)
                add("descriptionMultiLang", multiLang(method.description))
                addProperty("isDomestic", !method.international)
                addProperty("isIntl", method.international)
                // abroad: one INTERNATIONAL destination, its countries by continent
                method.destinations?.let { continents ->
                    val locations = continents.map { (continent, countries) ->
                        location("continent", null, continent, countries.map { (code, country) -> location("country", code, country, emptyList()) })
                    }
                    val destination = JsonObject().apply { addProperty("type", "INTERNATIONAL"); add("locations", array(locations)) }
                    add("rateSchedule", JsonObject().apply { add("destinations", array(listOf(destination))) })
                }
            })
        }
    }

    private fun location(type: String, code: String?, name: String, locations: List<JsonObject>) = JsonObject().apply {
        addProperty("type", type)
        addProperty("code", code)
        add("name", multiLang(name))
        add("locations", array(locations))
    }

    private fun array(elements: List<JsonObject>) = JsonArray().apply { elements.forEach { add(it) } }

    // ---------------- BRIDGE_(V2_)SHOP_ITEM_GET ----------------

    private fun shopItem(params: JsonObject): Pair<Int, JsonObject> {
        val shop = catalog.shop(params.string("shopId"))?.takeIf { it.merchantId == params.string("merchantId") }
        val itemId = params.string("itemId")
        val baseSku = params.string("baseSku")
        val item = catalog.items.find {
            it.shopId == shop?.shopId && (itemId == null || it.itemId == itemId) && (baseSku == null || it.baseSku == baseSku) &&
                (itemId != null || baseSku != null)
        } ?: return 404 to error(404, "no item ${itemId ?: baseSku} in shop ${params.string("shopId")}")
        return 200 to JsonObject().apply {
            add("shopItem", JsonObject().apply {
                addProperty("itemId", item.itemId)
                addProperty("baseSku", item.baseSku)
                addProperty("merchantId", shop!!.merchantId)
                addProperty("shopId", item.shopId)
                addProperty("name", item.name)
                addProperty("descriptionHtml", item.description)
                addProperty("brand", catalog.brand(item.brandId)?.name)
                addProperty("rakutenCategoryId", item.categoryId)
                add("rakutenCategory", JsonObject().apply { addProperty("rakutenCategoryId", item.categoryId) })
                add("shopCategories", JsonArray().apply {
                    catalog.shopCategories.filter { it.id in item.shopCategoryIds.orEmpty() }.forEach { category ->
                        add(JsonObject().apply {
                            addProperty("shopCategoryId", category.id)
                            addProperty("shopCategoryKey", category.id)
                            addProperty("displayName", category.name)
                            addProperty("isHidden", false)
                        })
                    }
                })
                addProperty("isFreeShipping", item.freeShipping)
                shop.paymentMethods?.let { add("shopPaymentMethods", paymentMethods(it)) }
                shop.shippingMethods?.let { add("shopShippingMethods", shippingMethods(it)) }
                addProperty("createDateTime", item.createTime)
                add("images", JsonArray().apply {
                    item.images.forEach { url -> add(JsonObject().apply { addProperty("location", url); addProperty("alt", item.name) }) }
                })
                // the add-on campaigns it is a main item of
                add("campaigns", JsonArray().apply {
                    catalog.addons.filter { item.itemId in it.mainItemIds }.forEach { addon ->
                        add(JsonObject().apply {
                            addProperty("appliedTarget", "ITEM")
                            addProperty("campaignId", addon.campaignId)
                            addProperty("campaignType", "SHOP_ADDON")
                            add("name", multiLang(addon.name))
                            addProperty("mallId", catalog.mallId)
                            addProperty("liveStartTime", addon.liveStartTime)
                            addProperty("liveEndTime", addon.liveEndTime)
                            add("shopIds", strings(listOf(addon.shopId)))
                        })
                    }
                    // and its shop's coupons that apply to it
                    catalog.coupons.filter { it.shopId == item.shopId && (it.itemIds == null || item.itemId in it.itemIds) }.forEach { coupon ->
                        add(JsonObject().apply {
                            addProperty("appliedTarget", if (coupon.itemIds == null) "SHOP" else "ITEM")
                            addProperty("campaignId", coupon.campaignId)
                            addProperty("campaignType", "SHOP_COUPON")
                            add("name", multiLang(coupon.name))
                            addProperty("mallId", catalog.mallId)
                            addProperty("liveStartTime", coupon.liveStartTime)
                            addProperty("liveEndTime", coupon.liveEndTime)
                            add("shopIds", strings(listOf(coupon.shopId)))
                            coupon.itemIds?.let { add("itemIds", strings(it)) }
                            add("discount", BackendServer.gson.toJsonTree(coupon.discount))
                            add("parameters", JsonObject().apply {
                                addProperty("couponCode", coupon.couponCode)
                                addProperty("minimumSpend", coupon.minimumSpend)
                            })
                        })
                    }
                })
                add("variantLabels", strings(item.variantLabels))
                add("variants", JsonArray().apply {
                    item.variants.forEach { variant ->
                        add(JsonObject().apply {
                            addProperty("itemVariantId", variant.variantId)
                            addProperty("sku", variant.sku)
                            add("variantValues", strings(variant.values))
                            add("defaultPricing", JsonObject().apply {
                                addProperty("currencyCode", "TWD")
                                addProperty("price", variant.price.toString())
                                variant.listPrice?.let { addProperty("listPrice", it.toString()) }
                            })
                            add("quantity", JsonObject().apply {
                                addProperty("value", variant.stock)
                                addProperty("unlimited", false)
                            })
                        })
                    }
                })
            })
        }
    }

    // ---------------- BRIDGE_SHOP_ADDON_ITEM_(BULK_)GET ----------------

    /** The add-on campaign of the shop and merchant asked for. */
    private fun addon(params: JsonObject): Catalog.Addon? {
        val shop = catalog.shop(params.string("shopId"))?.takeIf { it.merchantId == params.string("merchantId") }
        return catalog.addons.find { it.campaignId == params.string("campaignId") && it.shopId == shop?.shopId }
    }

    /** The campaign's sub items, in stock ones only unless `inStockOnly` is false. */
    private fun addonItems(params: JsonObject): Pair<Int, JsonObject> {
        val addon = addon(params) ?: return 404 to error(404, "no add-on campaign ${params.string("campaignId")}")
        val inStockOnly = params.get("inStockOnly")?.takeIf { it.isJsonPrimitive }?.asBoolean != false
        val items = addon.subItemIds.mapNotNull { catalog.item(it) }.filter { item -> !inStockOnly || item.variants.any { it.stock > 0 } }
        return 200 to JsonObject().apply {
            add("shopAddonItem", JsonObject().apply {
                add("addonItems", JsonArray().apply { items.forEach { add(addonItemOf(it)) } })
                addProperty("maxSubItemQuantity", addon.maxSubItemQuantity)
                addProperty("showMaxSubItemQuantity", true)
            })
            addProperty("status", 200)
        }
    }

    /** One sub item of the campaign (`itemId`), with its sale period. */
    private fun addonItem(params: JsonObject): Pair<Int, JsonObject> {
        val addon = addon(params) ?: return 404 to error(404, "no add-on campaign ${params.string("campaignId")}")
        val item = params.string("itemId")?.takeIf { it in addon.subItemIds }?.let { catalog.item(it) }
            ?: return 404 to error(404, "no sub item ${params.string("itemId")} in ${addon.campaignId}")
        return 200 to JsonObject().apply {
            add("shopAddonItem", JsonObject().apply {
                add("addonItem", addonItemOf(item).apply {
                    add("duration", JsonObject().apply {
                        addProperty("liveStartTime", addon.liveStartTime)
                        addProperty("liveEndTime", addon.liveEndTime)
                    })
                })
                addProperty("maxSubItemQuantity", addon.maxSubItemQuantity)
                addProperty("showMaxSubItemQuantity", true)
            })
            addProperty("status", 200)
        }
    }

    /** An item as the add-on answers carry it: its price range, images, review score and variants. */
    private fun addonItemOf(item: Catalog.Item) = JsonObject().apply {
        val low = item.variants.minByOrNull { it.price }!!
        val high = item.variants.maxByOrNull { it.price }!!
        val reviews = catalog.reviewsOf(item.itemId)
        addProperty("baseSku", item.baseSku)
        addProperty("itemId", item.itemId)
        addProperty("name", item.name)
        addProperty("rakutenCategoryId", item.categoryId)
        add("defaultPricingLow", pricing(low))
        add("defaultPricingHigh", pricing(high))
        add("images", JsonArray().apply {
            item.images.forEach { url -> add(JsonObject().apply { addProperty("location", url); addProperty("alt", item.name) }) }
        })
        add("review", JsonObject().apply {
            addProperty("reviewCount", reviews.size.toString())
            addProperty("scoreAverage", if (reviews.isEmpty()) "0" else reviews.map { it.score }.average().toString())
        })
        add("variantLabels", strings(item.variantLabels))
        add("variants", JsonArray().apply {
            item.variants.forEach { variant ->
                add(JsonObject().apply {
                    addProperty("itemVariantId", variant.variantId)
                    addProperty("sku", variant.sku)
                    add("variantValues", strings(variant.values))
                    add("defaultPricing", pricing(variant))
                    add("quantity", JsonObject().apply {
                        addProperty("value", variant.stock)
                        addProperty("unlimited", false)
                    })
                })
            }
        })
    }

    private fun pricing(variant: Catalog.Variant) = JsonObject().apply {
        addProperty("currencyCode", "TWD")
        addProperty("price", variant.price.toString())
        addProperty("originalPrice", (variant.listPrice ?: variant.price).toString())
    }

    // ---------------- CAMPAIGN_(V2_)CAMPAIGN_FIND ----------------

    private fun campaignFind(params: JsonObject): JsonObject {
        // activeTime comes as "yyyy-MM-dd HH:mm:ss.SSS"; the data's times are ISO, so compare the text
        val at = params.string("activeTime")?.replace(' ', 'T') ?: Instant.now().toString()
        val itemIds = params.getAsJsonArray("itemId")?.map { it.asString }
        val campaigns = catalog.campaigns.filter { campaign ->
            params.string("shopId") in campaign.shopIds &&
                campaign.liveStartTime.take(19) <= at.take(19) && at.take(19) <= campaign.liveEndTime.take(19) &&
                (params.string("campaignType") == null || params.string("campaignType") == campaign.campaignType) &&
                (itemIds == null || campaign.itemIds == null || campaign.itemIds.any { it in itemIds })
        }
        return JsonObject().apply {
            add("campaigns", JsonArray().apply {
                campaigns.forEach { campaign ->
                    add(JsonObject().apply {
                        addProperty("appliedTarget", campaign.appliedTarget)
                        addProperty("campaignId", campaign.campaignId)
                        addProperty("campaignType", campaign.campaignType)
                        add("name", multiLang(campaign.name))
                        addProperty("mallId", catalog.mallId)
                        addProperty("liveStartTime", campaign.liveStartTime)
                        addProperty("liveEndTime", campaign.liveEndTime)
                        add("shopIds", strings(campaign.shopIds))
                        campaign.itemIds?.let { add("itemIds", strings(it)) }
                        campaign.couponCode?.let { code -> add("parameters", JsonObject().apply { addProperty("couponCode", code) }) }
                        campaign.campaignRules?.let { add("campaignRules", BackendServer.gson.toJsonTree(it)) }
                    })
                }
            })
            addProperty("status", 200)
        }
    }

    // ---------------- CAMPAIGN_V2_CAMPAIGN_GET ----------------

    private fun campaignGet(params: JsonObject): Pair<Int, JsonObject> {
        val campaign = catalog.campaigns.find { it.campaignId == params.string("campaignId") && params.string("shopId") in it.shopIds }
            ?: return 404 to error(404, "no campaign ${params.string("campaignId")}")
        return 200 to JsonObject().apply {
            add("campaign", JsonObject().apply {
                addProperty("appliedTarget", campaign.appliedTarget)
                addProperty("campaignId", campaign.campaignId)
                addProperty("campaignType", campaign.campaignType)
                add("name", multiLang(campaign.name))
                addProperty("mallId", catalog.mallId)
                addProperty("liveStartTime", campaign.liveStartTime)
                addProperty("liveEndTime", campaign.liveEndTime)
                add("shopIds", strings(campaign.shopIds))
                campaign.itemIds?.let { add("itemIds", strings(it)) }
                campaign.couponCode?.let { code -> add("parameters", JsonObject().apply { addProperty("couponCode", code) }) }
                campaign.campaignRules?.let { add("campaignRules", BackendServer.gson.toJsonTree(it)) }
            })
            addProperty("status", 200)
        }
    }

    // ---------------- PAGEDESIGN_SHOPWIDGET_BULK_GET ----------------

    /**
     * The shop top's page design: its slideshow banner, one frame for each campaign of the shop live now,
     * linking to the campaign's page on the mall site; the shop has no other widgets.
     */
    private fun shopWidgets(params: JsonObject): Pair<Int, JsonObject> {
        val shop = catalog.shop(params.string("shopId")) ?: return 404 to error(404, "no shop ${params.string("shopId")}")
        val now = Instant.now().toString().take(19)
        val live = catalog.campaigns.filter { shop.shopId in it.shopIds && it.liveStartTime.take(19) <= now && now <= it.liveEndTime.take(19) }
        return 200 to JsonObject().apply {
            addProperty("status", 200)
            add("widgets", JsonObject().apply {
                if (live.isNotEmpty()) add("SLIDESHOW_BANNER", JsonObject().apply {
                    addProperty("deviceType", params.string("deviceType"))
                    add("banners", JsonArray().apply {
                        add(JsonObject().apply {
                            addProperty("height", 300)
                            add("frames", JsonArray().apply {
                                live.forEach { campaign ->
                                    add(JsonObject().apply {
                                        add("imageUrlMultiLang", multiLang("https://img.shop.example/${shop.shopUrl}/campaign/${campaign.campaignId}.png"))
                                        add("urlMultiLang", multiLang("https://www.shop.example/shop/${shop.shopUrl}/campaign/${campaign.campaignId}/"))
                                    })
                                }
                            })
                        })
                    })
                })
            })
        }
    }

    // ---------------- MERCHANT_SHOP_SHIPPING_BULK_GET ----------------

    private fun shopShipping(params: JsonObject): Pair<Int, JsonObject> {
        val shop = catalog.shop(params.string("shopId")) ?: return 404 to error(404, "no shop ${params.string("shopId")}")
        return 200 to JsonObject().apply {
            add("shop", JsonObject().apply {
                addProperty("shopId", shop.shopId)
                addProperty("mallId", catalog.mallId)
                add("shippingMethods", shop.shippingMethods?.let { shippingMethods(it) } ?: JsonArray())
            })
            addProperty("status", 200)
        }
    }

    // ---------------- PAGEDESIGN_SHOP_PAGE_GET ----------------

    /** the shop's page layout: its return policy as a RETURN_POLICY widget of the center area */
    private fun shopPage(params: JsonObject): Pair<Int, JsonObject> {
        val shop = catalog.shop(params.string("shopId")) ?: return 404 to error(404, "no shop ${params.string("shopId")}")
        return 200 to JsonObject().apply {
            add("layout", JsonObject().apply {
                add("center", JsonArray().apply {
                    shop.returnPolicy?.let { policy ->
                        add(JsonObject().apply {
                            addProperty("type", "RETURN_POLICY")
                            addProperty("content", policy)
                            add("contentMultiLang", multiLang(policy))
                            addProperty("deviceType", params.string("deviceType"))
                            addProperty("isActive", true)
                        })
                    }
                })
            })
            addProperty("status", 200)
        }
    }

    private fun multiLang(text: String) = JsonObject().apply {
        addProperty("value", text)
        addProperty("zh_TW", text)
    }

    private fun strings(values: List<String>) = JsonArray().apply { values.forEach { add(it) } }

    private fun JsonObject.string(name: String): String? = get(name)?.takeIf { it.isJsonPrimitive }?.asString

    private fun JsonObject.int(name: String): Int? = get(name)?.takeIf { it.isJsonPrimitive }?.asInt
}
