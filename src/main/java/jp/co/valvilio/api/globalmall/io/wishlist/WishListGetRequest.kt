package jp.co.valvilio.api.globalmall.io.wishlist

import android.text.Html
import com.android.volley.Request
import com.android.volley.Response
import com.google.gson.Gson
import jp.co.valvilio.api.BaseRequest
import jp.co.valvilio.api.globalmall.io.builder.GMRequestBuilder
import jp.co.valvilio.api.globalmall.model.wishlist.WishListResult
import jp.co.valvilio.api.globalmall.utils.GMHeaderUtils

/**
 * A request for retrieving a [WishListResult] object
 * serialized from a JSON response.
 *
 */
class WishListGetRequest
/**
 * Instantiates a new Wish list request.
 *
 * @param settings          the settings
 * @param listener          the listener
 * @param errorListener     the error listener
 */
private constructor(val settings: BaseRequest.Settings, listener: Response.Listener<WishListResult>,
                    errorListener: Response.ErrorListener) : BaseRequest<WishListResult>(settings, listener, errorListener) {

    /**
     * Converts HTML markup and entities in the string to plain text.
     */
    fun String?.stripHtml(): String? {
        // Null passes through unchanged so optional fields stay null instead of becoming the empty
        // string.
        return if (this == null) null else Html.fromHtml(this).toString()
    }

    /**
     * Parse response wish list.
     *
     * @param response the response
     * @return the wish list response
     */
    override fun parseResponse(response: String): WishListResult {
        val gson = Gson()
        val wishListResult = gson.fromJson(response, WishListResult::class.java)
        // Every text field of each item is stripped of markup and entities after parsing, so
        // callers see plain text, e.g. "A &amp; B" becomes "A & B".
        for (item in wishListResult.data) {
            item.shopName = item.shopName.stripHtml()
            item.shopUrl = item.shopUrl.stripHtml()
            item.itemName = item.itemName.stripHtml()
            item.itemUrl = item.itemUrl.stripHtml()
            item.variantBaseSku = item.variantBaseSku.stripHtml()
            item.variantSku = item.variantSku.stripHtml()
            item.variantName = item.variantName.stripHtml()
            item.imageUrl = item.imageUrl.stripHtml()
            item.currencyCode = item.currencyCode.stripHtml()
            item.comment = item.comment.stripHtml()
        }
        return wishListResult
    }

    /**
     * Builder class for [WishListGetRequest]
     */
    class Builder
    /**
     * Instantiates a new Wish list request.
     *
     * @param token      the token
     * @param shopId     the shop id
     * @param merchantId the merchant id
     * @param itemId     the item id
     * @param offset     the start position
     * @param limit      the count of wishlist
     * @param sort       the sort way
     */
    @JvmOverloads
    constructor(private val token: String, private val shopId: String = "",
                private val merchantId: String = "", private val itemId: String = "",
                private val offset: Int = 0, private val limit: Int? = null,
                private val sort: Int? = null) : GMRequestBuilder<Builder>() {

        fun build(listener: Response.Listener<WishListResult>, errorListener: Response.ErrorListener): WishListGetRequest {
            val url = buildUrl(API_WISHLIST_GET)
            val authorization = "OAuth2 $token"
            val settings = GMHeaderUtils.createSettings(Request.Method.GET, url, authorization)
            settings.setGetParam("svid", WISHLIST_SVID)
            // Empty filters are left out of the query entirely rather than sent as empty values.
            merchantId.takeUnless { it.isEmpty() }?.let { settings.setGetParam("merchantId", it) }
            itemId.takeUnless { it.isEmpty() }?.let { settings.setGetParam("itemId", it) }
            shopId.takeUnless { it.isEmpty() }?.let { settings.setGetParam("shopId", it) }
            // Offset is always sent, defaulting to 0; limit and sort are sent only when non-null.
            settings.setGetParam("offset", offset.toString())
            limit?.let { settings.setGetParam("limit", limit.toString()) }
            sort?.let { settings.setGetParam("sort", sort.toString()) }
            return WishListGetRequest(settings, listener, errorListener)
        }
    }

    companion object {
        private const val API_WISHLIST_GET = "engine/api/GlobalBookmark/ItemBookmarkGet"
        private const val WISHLIST_SVID = "101"
    }

}
