package product.info

import androidx.lifecycle.MutableLiveData
import com.valvilio.shopping.App
import com.valvilio.shopping.R
import state.CartState
import com.valvilio.shopping.productdetail.VariantValues
import com.valvilio.shopping.productdetail.VariantsData

/**
 * Command 0 treats the held object as a ProductItem and maps input to prices. Any other command
 * treats it as a MutableLiveData<String>, sets a sign-in message and returns Unit.
 */
class ResultMapper(any: Any, command: Int) : Function1<Any?, Any?> {

    val command = command
    val liveData = any
    override fun invoke(input: Any?): Any? {
        return when (command) {
            0 -> {
                val item = liveData as ProductItem
                // Null input derives prices from the product info. Each explicit id value wins,
                // otherwise the min or max over variant values is used. A null productInfo yields
                // null.
                if (input == null) {
                    val info = item.productInfo
                    if (info == null) {
                        null
                    } else {
                        val prices = PriceInfoKotlyn(
                                // If primary price is not present then compute primary
                                // lowest price as the minimum of primary price
                                info.run { idPrimary ?: minOfAttribute { primaryPrice } },
                                // If primary price is not present then compute primary
                                // highest price as the maximum of primary price
                                info.run { idSecondary ?: maxOfAttribute { primaryPrice } },
                                // If secondary price is not present then compute secondary
                                // lowest price as the minimum of secondary price
                                info.run { idQuaternary ?: minOfAttribute { secondaryPrice } },

                                // If secondary price is not present then compute secondary
                                // highest price as the maximum of secondary price
                                info.run { idTertiary ?: maxOfAttribute { secondaryPrice } },
                                // Compute tertiary lowest price as the minimum of tertiary price
                                info.run { minOfAttribute { tertiaryPrice } },
                                info.run { maxOfAttribute { tertiaryPrice } }
                        )
                        prices
                    }
                } else {
                    // Non-null input must be a Pair whose second value is VariantsData. One
                    // variant's price fills both the low and high slots, so they are equal.
                    // Unparseable prices become 0, and missing variantValues give null.
                    val resultPair = input as Pair<*, *>
                    val variantsData = resultPair.second as VariantsData
                    val variantsAttr = variantsData.variantValues
                    val prices = PriceInfoKotlyn(
                            variantsAttr?.run { primaryPrice }?.run { parseOrZero(this) },
                            variantsAttr?.run { primaryPrice }?.run { parseOrZero(this) },
                            variantsAttr?.run { secondaryPrice }?.run { parseOrZero(this) },
                            variantsAttr?.run { secondaryPrice }?.run { parseOrZero(this) },
                            variantsAttr?.run { tertiaryPrice }?.run { parseOrZero(this) },
                            variantsAttr?.run { tertiaryPrice }?.run { parseOrZero(this) }
                    )
                    prices
                }
            }
            else -> {
                val liveData = liveData as MutableLiveData<String>
                // CartState input selects the cart-specific message, and every other input gets
                // the generic one.
                liveData.value = if (input is CartState) {
                    App.instance!!.getString(R.string.message_signin_cart)
                } else {
                    App.instance!!.getString(R.string.message_signin)
                }
                Unit
            }
        }
    }

    // Parses the price, logging malformed values and skipping them
    fun parseOrNull(str: String): Long? {
        try {
            return str.toLong()
        } catch (exception: NumberFormatException) {
            exception.printStackTrace()
            return null
        }
    }

    /**
     * Unlike parseOrNull, a malformed price becomes 0 instead of being dropped, so "12a" gives 0L.
     */
    fun parseOrZero(str: String): Long {
        try {
            return str.toLong()
        } catch (exception: NumberFormatException) {
            exception.printStackTrace()
            return 0L
        }
    }


    /**
     * Collects one attribute across all variants and skips missing values and unparseable strings.
     * With no variants the list is empty, so min and max return null. For example, "5", null, "x",
     * "3" gives [5, 3], min 3, max 5.
     */
    private inline fun ItemInfo.valuesOfAttribute(crossinline attrValue: VariantValues.() -> String?): List<Long> =
        variants?.values?.mapNotNull { variant ->
                variant.variantValues?.attrValue()
        }?.mapNotNull { value ->
                parseOrNull(value)
        } ?: emptyList()

    private inline fun ItemInfo.minOfAttribute(crossinline attrValue: VariantValues.() -> String?): Long? = valuesOfAttribute(attrValue).minOrNull()

    private inline fun ItemInfo.maxOfAttribute(crossinline attrValue: VariantValues.() -> String?): Long? = valuesOfAttribute(attrValue).maxOrNull()

}
