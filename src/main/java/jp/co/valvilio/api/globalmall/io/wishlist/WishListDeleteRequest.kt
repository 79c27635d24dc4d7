package jp.co.valvilio.api.globalmall.io.wishlist

import com.android.volley.Request
import com.android.volley.Response
import com.google.gson.Gson
import jp.co.valvilio.api.BaseRequest
import jp.co.valvilio.api.globalmall.io.builder.GMRequestBuilder
import jp.co.valvilio.api.globalmall.model.wishlist.WishListStatus
import jp.co.valvilio.api.globalmall.utils.GMHeaderUtils

/**
 * A request for retrieving a [WishListStatus] object
 * serialized from a JSON response.
 *
 */
class WishListDeleteRequest
/**
 * Instantiates a new Wish list request.
 *
 * @param settings      the settings
 * @param listener      the listener
 * @param errorListener the error listener
 */
private constructor(settings: BaseRequest.Settings, listener: Response.Listener<WishListStatus>,
                    errorListener: Response.ErrorListener) : BaseRequest<WishListStatus>(settings, listener, errorListener) {

    /**
     * Parse response wish list.
     *
     * @param response the response
     * @return the wish list response
     */
    override fun parseResponse(response: String): WishListStatus {
        val gson = Gson()
        return gson.fromJson(response, WishListStatus::class.java)
    }

    /**
     * Builder class for [WishListDeleteRequest]
     */
    class Builder
    /**
     * Instantiates a new Wish list request.
     *
     * @param token      the token
     * @param wlItemId   The unique identifier of the specific item
     */
    (private val token: String,
     private val wlItemId: String) : GMRequestBuilder<Builder>() {

        fun build(listener: Response.Listener<WishListStatus>,
                  errorListener: Response.ErrorListener): WishListDeleteRequest {
            // The item id is appended as a path segment before the svid query, e.g.
            // ".../ItemBookmarkDelete/abc?svid=101"; wlItemId is not URL-encoded here.
            val url = buildUrl(API_WISHLIST_DELETE) + "/" + wlItemId+SVID
            val settings = GMHeaderUtils.createSettings(Request.Method.DELETE, url, "OAuth2 $token")
            return WishListDeleteRequest(settings, listener, errorListener)
        }
    }

    companion object {
        private const val API_WISHLIST_DELETE = "engine/dapi/GlobalBookmark/ItemBookmarkDelete"
        private const val SVID = "?svid=101"
    }

}
