package jp.co.valvilio.api.globalmall.model.wishlist

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import jp.co.valvilio.api.globalmall.model.search.GMSearchInflatable
import org.json.JSONException
import org.json.JSONObject

/**
 * Information for the wishlist item
 *
 * @property itemID     The item's ID string
 * @property merchantID The ID of this item's merchant
 *
 */
@Keep
@Suppress("KDocMissingDocumentation", "KDocUnresolvedReference")
data class WishListItem(
    @Keep val adultFlg: Int?,
    @Keep var comment: String?,
    @Keep var currencyCode: String?,
    @Keep val enableFlg: Int?,
    @Keep var imageUrl: String?,
    @Keep val inventory: Int?,
    @SerializedName("itemId") val itemID: String,
    @Keep var itemName: String?,
    @Keep val itemSts: Int,
    @Keep val itemType: Int?,
    @Keep var itemUrl: String?,
    @Keep val mallId: String,
    @Keep val memberId: String,
    @SerializedName("merchantId") val merchantID: String,
    @Keep val postageFlg: Int?,
    @Keep val price: Double?,
    @Keep val regFlg: Int,
    @Keep val registerDatetime: String,
    @Keep val reviewAve: String?,
    @Keep val reviewCount: Int?,
    @SerializedName("shopId") val shopID: String,
    @Keep var shopName: String?,
    @Keep var shopUrl: String?,
    @Keep val taxFlg: Int?,
    @Keep val testFlg: Int,
    @Keep var variantBaseSku: String?,
    @Keep val variantId: String?,
    @Keep var variantName: String?,
    @Keep var variantSku: String?,
    @Keep val wlItemId: Int
) : GMSearchInflatable {
    /**
     * These getters expose the SerializedName-mapped ID fields under the getter names
     * GMSearchInflatable requires.
     */
    @Suppress("KDocMissingDocumentation")
    override fun getItemId(): String = itemID

    @Suppress("KDocMissingDocumentation")
    override fun getMerchantId(): String = merchantID

    @Suppress("KDocMissingDocumentation")
    override fun getShopId(): String = shopID

    /**
     * Get variant name in string format
     * special for wishlist item variant name
     *
     * @return the string of variant name
     */
    val parsedVariantName: String
        get() {
            // Null and empty strings both return "" before any parsing.
            val nameString = variantName
                ?.takeUnless { it.isEmpty() }
                ?: return ""

            // A variantName that is not a JSON object makes the constructor throw JSONException,
            // so malformed input yields "" rather than an error; a value that getString cannot
            // coerce is caught the same way.
            return try {
                val valueList = JSONObject(nameString)
                val iterator = valueList.keys()
                val resultName = StringBuilder()

                // Values are joined in the order keys() returns them, so
                // {"color":"Red","size":"M"} gives "Red,M" only if that is the iteration order;
                // keys themselves are dropped.
                iterator.forEach {
                    resultName
                        .append(valueList.getString(it))
                        .append(",")
                }

                // drop the trailing separator, if any value was appended
                val lastComma = resultName.lastIndexOf(",")
                // An empty object "{}" appends nothing, leaves no comma and returns "".
                if (lastComma >= 0) {
                    resultName.deleteCharAt(lastComma)
                }
                resultName.toString()

            } catch (e: JSONException) {
                // parsing failed, return an empty string
                ""
            }
        }

}
