/*
 * Describes one add-on item a shop offers: its ids, display name, price range with an optional
 * list-price range, variant labels and data, images, and optional searchable and live time
 * windows. Only selectedVariantData is mutable, so the chosen variant can be replaced while the
 * rest stays fixed.
 */
package shop.item

import app.payment.ItemImageUIModel
import com.valvilio.shopping.productdetail.VariantValues
import com.valvilio.shopping.productdetail.VariantsData
import java.util.Date

/**
 * As a data class, equality, hashCode and copy cover every constructor field, including the
 * mutable selectedVariantData.
 */
data class MainAddOnItem(
        val shopId: String,
        val merchantId: String,
        val itemId: String,
        val imageLocation: String?,
        val name: String,
        val priceMin: Long,
        val priceMax: Long,
        val listPriceMin: Long?,
        val listPriceMax: Long?,
        var selectedVariantData: SelectedItemVariant?,
        val variantLabels: List<String>?,
        val variants: Map<VariantValues, VariantsData>?,
        val campaignId: String?,
        val images: List<ItemImageUIModel>?,
        val searchableStartTime: Date?,
        val searchableEndTime: Date?,
        val liveStartTime: Date?,
        val liveEndTime: Date?,
        val isHideInventory: Boolean?
)
