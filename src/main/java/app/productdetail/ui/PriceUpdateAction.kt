/*
 * Turns a minimum and maximum sale price and the variant map into the price fields of
 * ProductDetailViewModel. The sale prices are formatted directly. List prices, reference prices
 * and ready-to-ship values are gathered across all variants, reduced to a minimum and a maximum,
 * and passed to the view model's i calls.
 */
package app.productdetail.ui

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StrikethroughSpan
import app.bookmark2.PriceTextFormatter
import com.valvilio.shopping.productdetail.ProductDetailViewModel
import product.info.DisplayPrice
import java.util.concurrent.TimeUnit

internal class PriceUpdateAction(
    private val viewModel: ProductDetailViewModel,
    private val context: Context,
    private val variants: Map<String?, VariantsData>,
) : (Long, Long) -> Unit {
    override fun invoke(minPrice: Long, maxPrice: Long) {
        with(viewModel) {
            priceText.i(PriceTextFormatter.buildPriceSpan(context, minPrice, maxPrice, 18F, null))
            // List prices are strings, so any that fail to parse are logged and skipped; if none
            // parse, both bounds are null and listPriceText gets null.
            val minListPrice = variants.values.mapNotNull { it.price?.listPrice?.let { x -> try { x.toLong() } catch (ex: NumberFormatException) { ex.printStackTrace(); null } } }.minOrNull()
            val maxListPrice = variants.values.mapNotNull { it.price?.listPrice?.let { x -> try { x.toLong() } catch (ex: NumberFormatException) { ex.printStackTrace(); null } } }.maxOrNull()

            // toString drops the formatter's spans, then a single strikethrough covers the whole
            // text.
            listPriceText.i(if (minListPrice != null && maxListPrice != null) SpannableStringBuilder(PriceTextFormatter.buildPriceSpan(context, minListPrice, maxListPrice, 14F, null).toString()).apply { setSpan(StrikethroughSpan(), 0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE) } else null)
            // Null bounds count as 0. For example, list prices of 1200 to 1500 against sale prices
            // of 1000 to 1300 give LIST_PRICE_AND_SALE_PRICE, but a minimum list price of 900
            // gives SALE_PRICE.
            priceDisplay.i(if ((maxListPrice ?: 0L) > (maxSalePrice ?: 0L) && (minListPrice ?: 0L) > (minSalePrice ?: 0L)) SortOption.LIST_PRICE_AND_SALE_PRICE else SortOption.SALE_PRICE)

            // Lead times are given in minutes and shown as whole days.
            shippingDays.i(listOfNotNull(variants.values.mapNotNull { it.readyToShip?.toLong() }.minOrNull()?.let { TimeUnit.MINUTES.toDays(it) }, variants.values.mapNotNull { it.readyToShip?.toLong() }.maxOrNull()?.let { TimeUnit.MINUTES.toDays(it) }))
            // Only the last two arguments are filled, with the smallest and largest parsed
            // reference prices.
            priceInfo.i(DisplayPrice(null, null, null, null, variants.values.mapNotNull { it.price?.referencePrice?.let { x -> try { x.toLong() } catch (ex: NumberFormatException) { ex.printStackTrace(); null } } }.minOrNull(), variants.values.mapNotNull { it.price?.referencePrice?.let { x -> try { x.toLong() } catch (ex: NumberFormatException) { ex.printStackTrace(); null } } }.maxOrNull()))
        }
    }

}
