package jp.co.valvilio.api.globalmall.io.wishlist

import com.android.volley.Request
import com.android.volley.Response
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import java.nio.charset.StandardCharsets
import jp.co.valvilio.api.BaseRequest
import jp.co.valvilio.api.globalmall.io.builder.GMRequestBuilder
import jp.co.valvilio.api.globalmall.model.wishlist.WishListStatus
import jp.co.valvilio.api.globalmall.utils.GMHeaderUtils
import org.json.JSONObject

class WishListAddRequest
/**
 * Instantiates a new Wish list request.
 *
 * @param settings          the settings
 * @param listener          the listener
 * @param errorListener     the error listener
 * @param postParams        the request params
 */
private constructor(val settings: BaseRequest.Settings, listener: Response.Listener<WishListStatus>,
                    errorListener: Response.ErrorListener,
                    private val postParams: Map<String, Any>) : BaseRequest<WishListStatus>(settings, listener, errorListener) {

    /**
     * Parse response wish list.
     *
     * @param response the response
     * @return the wish list
     */
    override fun parseResponse(response: String): WishListStatus {
        val gson = Gson()
        return gson.fromJson(response, WishListStatus::class.java)
    }


    /**
     * Gets the request body built from the post params.
     *
     * @return the request body
     */
    override fun getBody(): ByteArray? {
        return try {
            // The body is built from the configured Gson, then re-parsed by JSONObject so the
            // bytes sent are plain JSON text.
            val gsonObject = GsonBuilder()
                    .enableComplexMapKeySerialization()
                    .create()
            val jsonString = gsonObject.toJson(postParams)
            JSONObject(jsonString).toString().toByteArray(StandardCharsets.UTF_8)
        } catch (e: Exception) {
            // A serialization failure sends no body rather than throwing.
            null
        }

    }

    override fun getBodyContentType(): String {
        return "application/json;charset=utf-8"
    }

    /**
     * Builder class for [WishListAddRequest]
     */
    class Builder
    /**
     * Instantiates a new Wish list request.
     *
     * @param token      the token
     * @param postParams the request params
     */
    (private val token: String,
     private val postParams: MutableMap<String, Any>) : GMRequestBuilder<Builder>() {

        fun build(listener: Response.Listener<WishListStatus>,
                  errorListener: Response.ErrorListener): WishListAddRequest {
            val url = buildUrl(API_WISHLIST_ADD)
            val settings = GMHeaderUtils.createSettings(Request.Method.POST, url, "OAuth2 $token")
            // The caller's map is mutated: svid is added to, or overwrites, the entry in the map
            // passed to the Builder.
            postParams["svid"] = WISHLIST_SVID
            // The same map instance is kept by the request, so later changes to it alter the body
            // sent.
            return WishListAddRequest(settings, listener, errorListener, postParams)
        }
    }

    companion object {
        private const val API_WISHLIST_ADD = "engine/api/GlobalBookmark/ItemBookmarkAdd"
        private const val WISHLIST_SVID = "101"
    }
}
