/*
 * Defines the review list API call and how its reply is parsed. The Builder checks its mandatory
 * arguments at construction and takes optional paging through chained setters. buildRequest then
 * sends mallId as a POST parameter and every other value as a query parameter. parseResponse turns
 * the reply into a ReviewList using Gson.
 */
package jp.co.valvilio.api.globalmall.io.review

import com.android.volley.Request
import com.android.volley.Response
import com.google.gson.GsonBuilder
import java.security.InvalidParameterException
import java.util.Locale
import jp.co.valvilio.api.BaseRequest
import jp.co.valvilio.api.globalmall.io.RaeBaseRequest
import jp.co.valvilio.api.globalmall.io.builder.GMRequestBuilder
import jp.co.valvilio.api.globalmall.model.review.ReviewList
import jp.co.valvilio.api.utils.ReturnNullIfTypeErrorGsonTypeAdapterFactory

class ReviewListRequest(
        settings: BaseRequest.Settings,
        listener: Response.Listener<ReviewList> ,
        errorListener: Response.ErrorListener) : RaeBaseRequest<ReviewList>(settings, listener, errorListener) {

    /**
     * A new Gson instance is built for each response, with
     * ReturnNullIfTypeErrorGsonTypeAdapterFactory registered before create().
     */
    public override fun parseResponse(response: String): ReviewList  {
        val gsonBuilder = GsonBuilder()
        gsonBuilder.registerTypeAdapterFactory(ReturnNullIfTypeErrorGsonTypeAdapterFactory())
        val gson = gsonBuilder.create()

        return gson.fromJson(response, ReviewList::class.java)
    }

    /**
     * The type of review to retrieve.
     */
    enum class ReviewType {
        SHOP,
        ITEM;

        /**
         * Produces "shop" or "item", which buildRequest sends as the review_type value.
         */
        override fun toString(): String {
            return this.name.lowercase(Locale.ROOT)
        }
    }

    /**
     * The mId argument is stored as mallId.
     */
    class Builder (mId: String, reviewType: ReviewType, merchantId: String, shopId: String, itemId: String?) :
            GMRequestBuilder<ReviewListRequest.Builder>() {
        // mandatory parameters
        private val mallId: String
        private val reviewType: ReviewType
        private val merchantId: String
        private val shopId: String
        private val itemId: String?

        // Optional parameters
        private var page = 1
        private var hits = 10

        init {
            // An item review needs an itemId, while a shop review may leave it null. A missing
            // itemId throws before any field is assigned.
            if (reviewType == ReviewType.ITEM && itemId == null) {
                throw InvalidParameterException()
            }
            this.mallId = mId
            this.reviewType = reviewType
            this.merchantId = merchantId
            this.shopId = shopId
            this.itemId = itemId
        }

        /**
         * No range check is done here, so any Int, including zero or a negative value, goes
         * straight into the "page" parameter. Without a call, page stays at 1.
         */
        fun setPage(page: Int): Builder {
            this.page = page
            return this
        }

        /**
         * Number of items to return. Defaults to 10 if this is not provided.
         */
        fun setHits(hits: Int): Builder {
            this.hits = hits
            return this
        }

        /**
         * @return ReviewListRequest
         */
        fun buildRequest(listener: Response.Listener<ReviewList> , errorListener: Response.ErrorListener) : ReviewListRequest {
            // The full URL comes from GMRequestBuilder.buildUrl using this relative path.
            val url = buildUrl("engine/api/GlobalShopping/ReviewList")
            val requestSettings = BaseRequest.Settings(Request.Method.POST, url)
            // mallId is the only value sent as a POST parameter; the values below go in as query
            // parameters.
            requestSettings.setPostParam("mallId", mallId)

            // required parameters
            requestSettings.setGetParam("review_type", reviewType.toString())
            requestSettings.setGetParam("merchant_id", merchantId)
            requestSettings.setGetParam("shop_id", shopId)
            // For a shop review this value can be null.
            requestSettings.setGetParam("item_id", itemId)

            // optional parameters
            requestSettings.setGetParam("page", page.toString())
            // Page and hits are always sent, using their defaults of 1 and 10 when the setters
            // were not called.
            requestSettings.setGetParam("hits", hits.toString())

            return ReviewListRequest(requestSettings, listener, errorListener)
        }
    }
}
