/*
 * Binds price and option-count text onto TextViews from add-on data, each binding a static
 * function. Price strings are parsed, and any unparsable value is logged and replaced by a
 * fallback. Ranges and main-item prices go through PriceTextFormatter.buildPriceSpan. A main item
 * shows its selected variant's price when one is set, otherwise its min–max range.
 */
package app.addon2

import android.view.View.GONE
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import android.widget.TextView
import app.bookmark2.PriceTextFormatter
import com.valvilio.rakutenapi.model.addon.AddOnBulkGetResponse.ShopAddonItem.AddonItem
import com.valvilio.shopping.R
import shop.item.MainAddOnItem

object TagBindingAdapters {

    @JvmStatic
    fun setPriceFromObj(view: TextView, price: String?) {
        // The price is shown only when it parses to a positive number. Null, empty, "0" or
        // unparsable text (which becomes 0F) hides the view; "12.5" passes and is filled into the
        // add_on2_price_txt format.
        val result = !price.isNullOrEmpty() && (try {
            price.toFloat()
        } catch (e: NumberFormatException) {
            e.printStackTrace()
            0F
        }) > 0
        if (result) {
            view.text = String.format(
                view.context.resources.getString(R.string.add_on2_price_txt), price
            )
            view.visibility = VISIBLE
        } else {
            // INVISIBLE keeps the view's space in the layout, unlike GONE in setCountText.
            view.visibility = INVISIBLE
        }
    }

    @JvmStatic
    fun setPriceFromItem(view: TextView, value: ActionModel?) = bindPrice(view, value?.mainItem)

    @JvmStatic
    fun bindPrice(view: TextView, value: SubItemListingViewModel?) = bindPrice(view, value?.mainItem)

    /**
     * A null item leaves the view unchanged. A variant price such as "1200" is shown alone, and an
     * unparsable one is shown as 0. Without a variant, the item's priceMin and priceMax are passed
     * as a range.
     */
    private fun bindPrice(view: TextView, mainItem: MainAddOnItem?) {
        if (mainItem != null) {
            val data = mainItem
            val variantPrice = data.selectedVariantData?.price
            if (variantPrice != null) {
                val price = try {
                    variantPrice.toLong()
                } catch (e: NumberFormatException) {
                    e.printStackTrace()
                    0L
                }
                view.text =
                    PriceTextFormatter.buildPriceSpan(view.context, price, null, 14F, 12F)
            } else {
                val priceMin = data.priceMin
                val priceMax = data.priceMax
                view.text =
                    PriceTextFormatter.buildPriceSpan(view.context, priceMin, priceMax, 14F, 12F)
            }
        }
    }

    @JvmStatic
    fun setPriceRange(view: TextView, price: AddonItem?) {
        if (price != null) {
            val cPriceLow = try {
                price.defaultPricingLow?.price?.toLong()
            } catch (e: NumberFormatException) {
                e.printStackTrace()
                null

            }
            val cPriceHigh = try {
                price.defaultPricingHigh?.price?.toLong()
            } catch (e: NumberFormatException) {
                e.printStackTrace()
                null
            }

            val priceLow = try {
                price.defaultPricingLow?.originalPrice?.toLong()
            } catch (e: NumberFormatException) {
                e.printStackTrace()
                null
            }

            val priceHigh = try {
                price.defaultPricingHigh?.originalPrice?.toLong()
            } catch (e: NumberFormatException) {
                e.printStackTrace()
                null
            }


            // Text is written only when a sale price differs from its original price at either
            // bound, and the original range is what gets shown. When both pairs match, including
            // both null, the view keeps its previous text.
            if (cPriceLow != priceLow || cPriceHigh != priceHigh) {
                val content =
                    PriceTextFormatter.buildPriceSpan(view.context, priceLow, priceHigh, 12F, 12F)
                view.text = content
            }
        }
    }

    @JvmStatic
    fun setOriginalPriceRange(view: TextView, price: AddonItem?) {
        if (price != null) {
            // A missing low pricing or low price yields null, but an unparsable low price yields
            // 0L; the high bound falls back to null in both cases.
            val priceLow = if (price.defaultPricingLow == null || price.defaultPricingLow?.price == null) {
                null
            } else try {
                price.defaultPricingLow?.price?.toLong()
            } catch (e: NumberFormatException) {
                e.printStackTrace()
                0L
            }

            val priceHigh = try {
                price.defaultPricingHigh?.price?.toLong()
            } catch (e: NumberFormatException) {
                e.printStackTrace()
                null

            }

            val content =
                PriceTextFormatter.buildPriceSpan(view.context, priceLow, priceHigh, 14F, 12F)
            view.text = content
        }
    }

    @JvmStatic
    fun setCountText(view: TextView, value: Int) {
        // Zero or negative counts remove the view from the layout; a count of 3 fills the
        // nb_option_txt format with "3".
        val result = value > 0
        if (result) {
            view.visibility = VISIBLE
            view.text = String.format(
                view.context.resources.getString(R.string.nb_option_txt), value.toString()
            )
        } else {
            view.visibility = GONE
        }
    }
}
