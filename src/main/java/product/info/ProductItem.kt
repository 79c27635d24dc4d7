package product.info

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.compose.runtime.snapshots.SnapshotStateList as FlagSet
import com.valvilio.shopping.productdetail.VariantValues
import com.valvilio.shopping.productdetail.VariantsData
import com.valvilio.shopping.productdetail.variants.Status as ItemStatus
import com.valvilio.shopping.productdetail.variants.VariantButtonUIModel as VariantOption
import com.valvilio.shopping.productdetail.variants.VariantsManager as VariantMatrix
import com.valvilio.shopping.productdetail.variants.picker.AbstractItemInfo as ItemInfo

/**
 * Holds the item, its variant matrix and the current selection; updateVariants recomputes the
 * selected variant, image, option states and quantity from one selection map.
 */
class ProductItem : ViewModel() {

    var productInfo: ItemInfo? = null

    /**
     * Specific variants offered by this item.
     */
    var variantData: VariantMatrix? = null

    /**
     * Selected option label for each dimension index (e.g. one for size, one for color).
     * The index matches the position of the option group in [VariantMatrix.allOptionStatusList].
     */
    val selectedVariants = LinkedHashMap<Int, String>()

    private val selectedVariantPair = MutableLiveData<Pair<VariantValues, VariantsData>?>()
    val variantPairLive: MutableLiveData<Pair<VariantValues, VariantsData>?> = selectedVariantPair

    // price of the selected variant, or of the whole item while nothing is selected
    val variantSelection: LiveData<DisplayPrice?> = variantPairLive.map { pair ->
        pair?.second?.displayPrice ?: productInfo?.displayPrice
    }

    /**
     * True only when an original price is known and differs, e.g. minPrice 800 with
     * minOriginalPrice 1000 gives true, while a null minOriginalPrice gives false.
     */
    val isDiscounted: LiveData<Boolean> = variantSelection.map { price ->
        price?.minOriginalPrice != null && price.minOriginalPrice != price.minPrice
    }

    // purchase limit of the selected variant; null hides the limit message
    val purchaseLimit: LiveData<Int?> = variantPairLive.map { it?.second?.purchaseLimit }

    // one variant has one price, so its min and max are the same
    private val VariantsData.displayPrice: DisplayPrice
        get() = price.let {
            DisplayPrice(it?.price?.toLongOrNull(), it?.price?.toLongOrNull(), it?.originalPrice?.toLongOrNull(),
                it?.originalPrice?.toLongOrNull(), it?.lowestPrice?.toLongOrNull(), it?.lowestPrice?.toLongOrNull())
        }

    private val ItemInfo.displayPrice: DisplayPrice
        get() = DisplayPrice(minPrice, maxPrice, minOriginalPrice, maxOriginalPrice, minLowestPrice, maxLowestPrice)

    private val selectedImageLocation = MutableLiveData<String?>()
    val selectedImageLocationLive: MutableLiveData<String?> = selectedImageLocation

    val firstImageLocation: String?
        get() = productInfo?.images?.firstOrNull()?.location

    val optionStates = FlagSet<FlagSet<Pair<VariantOption, ItemStatus>>>()

    val selectedCarouselId: MutableLiveData<Int?> = MutableLiveData<Int?>(0)

    /**
     * Purchase limit of the selected variant, or 0 when there is none.
     */
    val quantity: Int
        get() = selectedVariantPair.value?.second?.purchaseLimit ?: 0

    /**
     * Null when no variant is selected, the variant has no quantity, or its stock is unlimited.
     */
    val stockLimit: Int?
        get() = selectedVariantPair.value?.second?.quantity?.let { quantity ->
            if (quantity.unlimited == true) {
                null
            } else {
                quantity.value
            }
        }

    /**
     * Returns the stock limit to show for [amount]. Null when the stock is unlimited, or when
     * the inventory is hidden and the limit is not reached yet.
     */
    fun getAllowedQuantity(hideInventory: Boolean?, amount: Int): Int? {
        val stockLimit = stockLimit ?: return null
        // With hidden inventory and a limit of 5, amount 3 gives null and amount 5 gives 5; with
        // visible inventory the limit is always returned.
        return if (hideInventory != true || amount >= stockLimit) stockLimit else null
    }

    fun selectVariant(index: Int, value: String) {
        selectedVariants[index] = value
        updateVariants(variantData, selectedVariants)
    }

    fun updateVariants(
        variantSet: VariantMatrix?,
        selectedVector: Map<Int, String>
    ) {
        if (variantSet == null) {
            return
        }
        variantSet.updateSelection(selectedVector)
        val currentImage = variantSet.currentDisplayImageUrl ?: firstImageLocation
        // show the variant's own image, else the item's first image
        selectedImageLocation.value = currentImage

        // Dig out the currently selected keys from the valid options
        val selectedVariantKeys = mutableListOf<String>()
        // Dimension count comes from the first variant key, so a matrix with no variants gives 0
        // and an empty key list.
        val numDimensions = variantSet.possibleChoices.keys.firstOrNull()?.variantNameList?.size ?: 0
        for (i in 0 until numDimensions) { // for each dimension, keep the selection unless invalid or unavailable
            val selectedValueString = selectedVector[i]
            val selectedKey =
                variantSet.allOptionStatusList[i].keys.firstOrNull { it.label == selectedValueString }
            val selectedValueStatus = selectedKey?.let { variantSet.allOptionStatusList[i][selectedKey] }
            // An unmatched or missing selection has a null status and passes, adding "" in its
            // place; an invalid or unavailable one is dropped, which shortens the list so the
            // lookup below finds no variant.
            if (selectedValueStatus != ItemStatus.INVALID && selectedValueStatus != ItemStatus.UNAVAILABLE) {
                selectedVariantKeys.add(selectedVector[i] ?: "")
            }
        }

        val variantValue = VariantValues(selectedVariantKeys)
        // Null when no variant matches, which makes variantSelection fall back to the item's
        // price.
        selectedVariantPair.value = variantSet.possibleChoices[variantValue]?.let { variantValue to it }

        // Reads the variantData property, not the variantSet argument.
        val variantOptionsGroups = variantData?.allOptionStatusList ?: emptyList()
        for (i in variantOptionsGroups.indices) {
            // New groups are appended; existing indexes are replaced in place so optionStates
            // keeps the order of allOptionStatusList.
            if (i >= optionStates.size) {
                val set = FlagSet<Pair<VariantOption, ItemStatus>>()
                variantOptionsGroups[i].entries.forEach { set.add(it.key to it.value) }
                optionStates.add(set)
            } else {
                optionStates.removeAt(i)
                val set = FlagSet<Pair<VariantOption, ItemStatus>>()
                variantOptionsGroups[i].entries.forEach { set.add(it.key to it.value) }
                optionStates.add(i, set)
            }
        }

        //update selected quantity...
        val dimensionZeroValueString = selectedVector[0]
        // selectedCarouselId carries the id of the chosen dimension-0 option, or 0 when the label
        // matches no option.
        if (dimensionZeroValueString != null) {
            val optionGroup0 = variantSet.allOptionStatusList[0]
            val dimensionZeroKey =
                optionGroup0.keys.firstOrNull { it.label == dimensionZeroValueString }
            if (dimensionZeroKey != null) {
                selectedCarouselId.value = dimensionZeroKey.carouselId
            } else {
                selectedCarouselId.value = 0
            }
        } else {
            // leave unselected if already equal to 0...
            if (selectedCarouselId.value == null || selectedCarouselId.value != 0) {
                selectedCarouselId.value = 0
            }
        }
    }
}
