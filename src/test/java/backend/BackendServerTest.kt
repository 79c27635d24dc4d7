package backend

import com.valvilio.rakutenapi.io.base.TaskListener
import com.valvilio.rakutenapi.io.bookmark.item.ItemBookmarkApiFactory
import com.valvilio.rakutenapi.io.cart.CartApiFactory
import com.valvilio.rakutenapi.io.ranking.RankingApiFactory
import com.valvilio.rakutenapi.model.bookmark.AddItemBookmarkRequest
import com.valvilio.rakutenapi.model.bookmark.BaseBookmarkResponse
import com.valvilio.rakutenapi.model.bookmark.ItemBookmarkResponse
import com.valvilio.rakutenapi.model.cart.CartAddRequest
import com.valvilio.rakutenapi.model.cart.CartItem
import com.valvilio.rakutenapi.model.cart.CartResult
import com.valvilio.rakutenapi.Endpoint
import com.valvilio.rakutenapi.io.aggregator.AggregatorApiFactory
import com.valvilio.rakutenapi.io.aggregator.ResultSuccess
import com.valvilio.rakutenapi.model.aggregator.AggregatorRequest
import com.valvilio.rakutenapi.model.aggregator.AggregatorResponse
import com.valvilio.rakutenapi.model.aggregator.Namespace
import com.valvilio.rakutenapi.model.aggregator.SubRequest
import com.valvilio.rakutenapi.model.searchv2.GspSearchV2QueryParams
import com.valvilio.rakutenapi.model.searchv2.GspSearchV2Response
import com.valvilio.rakutenapi.model.shopfind.MerchantShopFindQueryParams
import com.valvilio.rakutenapi.model.shopfind.MerchantShopFindResponse
import com.valvilio.rakutenapi.model.shopitem.ShopItemErrorResponse
import com.valvilio.rakutenapi.model.shopitem.ShopItemQueryParams
import com.valvilio.rakutenapi.model.shopitem.ShopItemResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The stand-in answers the app's own service classes from its catalog and what each user added. */
@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class BackendServerTest {
    private lateinit var backend: BackendServer

    /** what a TaskListener heard */
    private class Heard<T> : TaskListener<T> {
        var data: T? = null
        var httpStatus: Int? = null
        override fun onSuccess(data: T) { this.data = data }
        override fun onError(throwable: Throwable) { throw throwable }
        override fun onHttpError(statusCode: Int, httpErrorMessage: String) { httpStatus = statusCode }
    }

    @Before
    fun start() {
        // the services hand results to the main thread; here it is the calling one
        Dispatchers.setMain(UnconfinedTestDispatcher())
        backend = BackendServer().start()
    }

    @After
    fun stop() {
        backend.stop()
        Dispatchers.resetMain()
    }

    private fun signIn(exchangeToken: String): String {
        val request = Request.Builder().url(backend.baseUrl + "twichibaapp/access_token").header("Authorization", exchangeToken).build()
        return OkHttpClient().newCall(request).execute().use { JSONObject(it.body!!.string()).getString("access_token") }
    }

    @Test
    fun bookmarkAddThenGet() = runBlocking {
        val api = ItemBookmarkApiFactory.createApi(backend.baseUrl, "twapp-android")
        val token = signIn("amy")

        val added = Heard<BaseBookmarkResponse>()
        api.addItemBookmark(token, AddItemBookmarkRequest("1001", "30001", "rakuten"), added)
        assertEquals("200", added.data?.status)

        val got = Heard<ItemBookmarkResponse>()
        api.getItemBookmark(token, "30001", "rakuten", got)
        assertEquals("30001", got.data?.itemBookmark?.itemId)
        assertEquals(68000L, got.data?.itemBookmark?.minPrice)
        assertEquals(128000L, got.data?.itemBookmark?.maxPrice)

        // not bookmarked, or another user's: 404; no item: 404; no token of ours: 401
        val other = Heard<ItemBookmarkResponse>()
        api.getItemBookmark(signIn("ken"), "30001", "rakuten", other)
        assertEquals(404, other.httpStatus)
        val missing = Heard<BaseBookmarkResponse>()
        api.addItemBookmark(token, AddItemBookmarkRequest("1001", "99999", "rakuten"), missing)
        assertEquals(404, missing.httpStatus)
        val anonymous = Heard<ItemBookmarkResponse>()
        api.getItemBookmark("not-a-token", "30001", "rakuten", anonymous)
        assertEquals(401, anonymous.httpStatus)
        assertNull(anonymous.data)
    }

    @Test
    fun cartKeepsEachShoppersItems() = runBlocking {
        val api = CartApiFactory.create(backend.baseUrl, "twapp-android")
        val token = signIn("amy")
        val earbuds = CartItem("2002", "30008", "30008-v2", null, null, 1, null)
        api.addMemberCart(token, CartAddRequest(null, "1002", earbuds), Heard())
        api.addMemberCart(token, CartAddRequest(null, "1002", earbuds.copy(quantities = 2)), Heard())
        api.addGuestCart("key", CartAddRequest("guest-1", "1001", CartItem("2001", "30005", "30005-v1", null, null, 1, null)), Heard())

        val member = Heard<CartResult>()
        api.getMemberCart(token, member)
        val line = member.data!!.shopCarts!!.single().items!!.single()
        assertEquals(3, line.quantities)
        assertEquals("249000", line.price)
        val guest = Heard<CartResult>()
        api.getGuestCart("key", "guest-1", guest)
        assertEquals("30005", guest.data!!.shopCarts!!.single().items!!.single().itemId)

        // an item of another shop, or no token
        val wrongShop = Heard<CartResult>()
        api.addMemberCart(token, CartAddRequest(null, "1001", earbuds), wrongShop)
        assertEquals(404, wrongShop.httpStatus)
        val anonymous = Heard<CartResult>()
        api.getMemberCart(null, anonymous)
        assertEquals(401, anonymous.httpStatus)
    }

    @Test
    fun rankingOrdersBySales() = runBlocking {
        val api = RankingApiFactory.createApi(backend.baseUrl)
        val all = api.getRanking(this, "key", "twapp-android", "daily", "item", null, 0, 3).getOrThrow()
        assertEquals(listOf("30011", "30005", "30008"), all.response!!.docs!!.map { it.itemId })
        // a top-level category takes the items of its sub-categories; paging keeps the ranks
        val tea = api.getRanking(this, "key", "twapp-android", "daily", "item", "110", 1, 2).getOrThrow()
        assertEquals(listOf("30001" to 2, "30002" to 3), tea.response!!.docs!!.map { it.itemId to it.rank })
    }

    private fun aggregate(vararg requests: AggregatorRequest.BffRequest): List<AggregatorResponse.Response> = runBlocking {
        val api = AggregatorApiFactory.createAggregatorApi(backend.baseUrl, "twapp-android", "key")
        val result = api.getAggregatorAPIResult(this, AggregatorRequest(AggregatorRequest.Features(AggregatorRequest.Request(AggregatorRequest.Params(requests.toList())))))
        (result as ResultSuccess).responses
    }

    private fun search(query: String?, filter: List<String>, sortby: String?, hits: Int = 30, offset: Int = 0): GspSearchV2Response.Response =
        (aggregate(AggregatorRequest.BffRequest(method = "GET", endpoint = Endpoint.GSP_SEARCH_V2_TW,
            queryParams = GspSearchV2QueryParams("2.15", hits, offset, "active:NOW", "key", query, sortby, filter, "tw_mall_006", null)))
            .single().response as GspSearchV2Response).response!!

    @Test
    fun searchFiltersSortsAndPages() {
        // every word must match; the category filter takes sub-categories' items by their level-1 id
        val tea = search("(cf_text:oolong AND cf_text:tea)", listOf("is_base:1", "rakuten_product_category_id1:100"), null)
        assertEquals(setOf("30001", "30002", "30007"), tea.docs.map { it.itemId }.toSet())

        // prices are hundredths: [500;1000] dollars, cheapest first, two a page
        val filters = listOf("calc_active_price_min:[50000;100000]", "(shop_id:1001 OR shop_id:1003)")
        val first = search(null, filters, "+calc_active_price_min,-review_count")
        assertEquals(listOf("30002", "30001", "30017", "30007"), first.docs.map { it.itemId })
        val second = search(null, filters, "+calc_active_price_min,-review_count", hits = 2, offset = 2)
        assertEquals(4, second.numFound)
        assertEquals(listOf("30017", "30007"), second.docs.map { it.itemId })
        assertEquals("69000", second.docs.first().priceMin)
    }

    @Test
    fun productLookupFillsTheShopIntoItsSubRequests() {
        fun item(itemId: String) = SubRequest(true, "GET", ShopItemQueryParams(itemId, "\${merchantId}", true, "\${shopId}", null, null, null),
            Endpoint.BRIDGE_V2_SHOP_ITEM_GET)
        val shopFind = aggregate(AggregatorRequest.BffRequest(method = "GET", endpoint = Endpoint.MERCHANT_SHOP_FIND,
            queryParams = MerchantShopFindQueryParams("tw", "gadget-lab"), subRequests = listOf(item("30008"), item("30001")),
            namespace = Namespace("$.merchant.merchantId", "$.shop.shopId"))).single()
        assertEquals("1002", (shopFind.response as MerchantShopFindResponse).shop?.shopId)

        val (found, otherShops) = shopFind.subresponses!!
        val earbuds = (found.response as ShopItemResponse).shopItem
        assertEquals(listOf("2490", "2490"), earbuds.variants!!.map { it.defaultPricing?.price })
        // an item of another shop is not found there
        assertEquals(404, otherShops.httpStatus)
        assertEquals(404, (otherShops.response as ShopItemErrorResponse).status)
    }
}
