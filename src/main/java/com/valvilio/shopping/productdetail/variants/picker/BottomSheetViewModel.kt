/*
 * Holds the state behind a variant picker: the chosen option label for each variant level, the
 * variant matching that choice, its price summary, the image to show and per-level option statuses
 * for Compose. setupItemInfo stores the item, builds a VariantManager, preselects any level with
 * exactly one selectable option and then runs updateSelection. Each selection change writes to
 * selectedVariantLabels and goes through updateSelection, which applies the selection to the
 * manager, posts the image, the matched variant and the top-level carousel id, and rebuilds
 * variantLabelStatus. displayPrice and priceDisplayType are derived from the posted variant
 * through LiveData map.
 */
package com.valvilio.shopping.productdetail.variants.picker

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.toMutableStateList
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import com.valvilio.shopping.common.PriceParser
import com.valvilio.shopping.common.ProductStatusHelper
import com.valvilio.shopping.productdetail.PriceDisplayFormatter
import com.valvilio.shopping.productdetail.VariantValues
import com.valvilio.shopping.productdetail.VariantsData
import com.valvilio.shopping.productdetail.PriceDisplayFormatter.PriceDisplayType
import com.valvilio.shopping.productdetail.variants.Status as OptionStatus
import variants.VariantLabel
import variants.VariantManager
import java.util.Date

class BottomSheetViewModel : ViewModel() {

    var itemInfo: AbstractItemInfo? = null
        private set
    private var variantManager: VariantManager? = null
    /**
     * Maps a variant level index (0 is the top level) to its chosen option label; a missing key
     * means that level has no selection, and the whole map is handed to the manager on each
     * update.
     */
    private val selectedVariantLabels = mutableMapOf<Int, String>()
    private var defaultThumbnailSize = 0

    /**
     * Both selectedVariant and displayPrice read this one source; a posted null means no variant
     * matches, and prices then fall back to the item-wide ranges.
     */
    private val variantSelectionSource = MutableLiveData<Pair<VariantValues, VariantsData>?>()

    /**
     * Points at the same object as variantSelectionSource, so getPurchaseLimit and
     * getRemainingQuantity see the last delivered value, not one still pending from postValue.
     */
    var selectedVariant: MutableLiveData<Pair<VariantValues, VariantsData>?> = variantSelectionSource

    /**
     * The mapping reads itemInfo when a value is delivered, so itemInfo must be set before
     * selections are posted; setupItemInfo assigns it before building the manager.
     */
    val displayPrice =
        variantSelectionSource.map { pair ->
            buildPriceSummary(itemInfo, pair)
        }

    /**
     * Chained on displayPrice, so one posted variant yields both the summary and its display type.
     */
    val priceDisplayType =
        displayPrice.map { summary ->
            toPriceDisplayType(summary)
        }

    private val mutableDisplayImageUrl = MutableLiveData<String?>()
    val displayImageUrl: LiveData<String?> = mutableDisplayImageUrl

    /**
     * One inner list per variant level, each holding option and status pairs in the manager's map
     * order.
     */
    val variantLabelStatus: SnapshotStateList<SnapshotStateList<Pair<VariantLabel, OptionStatus>>> = mutableStateListOf()

    fun setupVariantManager(itemInfo: AbstractItemInfo) {
        // filterIsInstance drops any label that is not a String, nulls included, before the
        // manager is built.
        this.variantManager = VariantManager(itemInfo.variantLabels.orEmpty().filterIsInstance<String>())
        variantManager?.setData(itemInfo)
        variantManager?.allOptionStatusList?.forEachIndexed { index, entry ->
            // automatic single selection
            entry.filterValues { it == OptionStatus.SELECTABLE }.let {
                if (it.size == 1) {
                    selectedVariantLabels[index] = it.keys.first().label
                }
            }
        }
        updateSelection(variantManager, selectedVariantLabels)
    }

    fun updateSelection(
        variantManager: VariantManager?,
        selectedVariantLabel: Map<Int, String>
    ) {
        if (variantManager == null) return
        variantManager.applySelection(selectedVariantLabel)
        // Falls back to the item's first image when the manager has no image for the current
        // selection.
        val displayImageUrl: String? =
            variantManager.currentDisplayImageUrl ?: defaultItemImageLocation
        mutableDisplayImageUrl.postValue(displayImageUrl)

        // Use the first variant matching the current selection.
        val variantPair =
            variantManager.getMatchingVariants(selectedVariantLabel)?.entries?.firstOrNull()?.let {
                Pair(
                    it.key,
                    it.value
                )
            }
        variantSelectionSource.postValue(variantPair)
        updateVariantLabelStatus()

        // The top-level label is mapped to its carouselId so the carousel follows the selection; a
        // label not found among level-0 options posts 0.
        val currentTopLevelLabel: String? = selectedVariantLabel[0]
        if (currentTopLevelLabel != null) {
            val optionStatus: Map<VariantLabel, OptionStatus> = variantManager.allOptionStatusList[0]
            val activeSelect: VariantLabel? =
                optionStatus.keys.firstOrNull { it.label == currentTopLevelLabel }
            if (activeSelect != null) {
                mutableTopLevelSelection.postValue(activeSelect.carouselId)
            } else {
                mutableTopLevelSelection.postValue(0)
            }
        } else if (mutableTopLevelSelection.value != 0) {
            mutableTopLevelSelection.postValue(0)
        }
    }

    fun selectVariantLabel(
        index: Int,
        value: String,
    ) {
        selectedVariantLabels[index] = value
        updateSelection(variantManager, selectedVariantLabels)
    }

    fun updateVariantLabelStatus() {
        variantManager?.allOptionStatusList.orEmpty()
            .forEachIndexed { index, optionStatusList ->
                if (index >= variantLabelStatus.size) {
                    variantLabelStatus.add(
                        optionStatusList.map { entry ->
                            entry.key to entry.value
                        }.toMutableStateList(),
                    )
                } else {
                    // An existing row is removed and reinserted at the same index as a new state
                    // list rather than edited in place; rows beyond the current size are appended.
                    variantLabelStatus.removeAt(index)
                    variantLabelStatus.add(
                        index,
                        optionStatusList.map { entry ->
                            entry.key to entry.value
                        }.toMutableStateList(),
                    )
                }
            }
    }

    fun getVariantLabels(): List<String?>? = variantManager?.variantLabels

    fun removeSelectedVariant(index: Int) {
        selectedVariantLabels.remove(index)
        updateSelection(variantManager, selectedVariantLabels)
    }

    fun getAllVariantOptionsStatus(): List<Map<VariantLabel, OptionStatus>>? =
        variantManager?.allOptionStatusList

    fun setupDefaultThumbnailSize(defaultThumbnailSize: Int) {
        this.defaultThumbnailSize = defaultThumbnailSize
    }

    fun setupItemInfo(item: AbstractItemInfo) {
        this.itemInfo = item
        setupVariantManager(item)
    }

    private val defaultItemImageLocation: String?
        get() = getItemImage()

    /**
     * Null when there is no item, no image list or an empty one.
     */
    fun getItemImage(): String? = itemInfo?.images?.firstOrNull()?.location

    fun getPurchaseLimit(): Int {
        // Returns 0 while no variant has been delivered.
        val variant = selectedVariant.value ?: return 0
        return PurchaseLimitCalculator.calculatePurchaseLimit(variant.second)
    }

    fun getRemainingQuantity(): Int? {
        // Null covers three cases: no selected variant, no quantity data, or unlimited stock.
        val variant = selectedVariant.value ?: return null
        val quantity = variant.second.quantity ?: return null
        if (quantity.unlimited == true) return null
        return quantity.value
    }

    // With hidden inventory, the remaining quantity is only returned once the current value reaches it.
    fun getCappedQuantity(
        isHideInventory: Boolean?,
        currentValue: Int,
    ): Int? {
        // Example with 5 remaining: hidden inventory and currentValue 3 gives null, currentValue 5
        // gives 5, and inventory not hidden gives 5.
        val remainingQuantity = getRemainingQuantity() ?: return null
        return if (isHideInventory != true || currentValue >= remainingQuantity) {
            remainingQuantity
        } else {
            null
        }
    }

    val variantsTitleList: String
        get() = variantManager?.variantLabels?.joinToString(" ").orEmpty()

    fun getSaleEndDate(currentTime: Date): Date? {
        val info = itemInfo ?: return null
        val status = ProductStatusHelper.getSalePeriodStatus(info.liveStartTime, info.liveEndTime, currentTime)
        // Only the FOR_SALE_UNTIL_DATE status yields the live end time; every other status gives
        // null.
        return if (status == ProductStatusHelper.SalePeriodStatus.FOR_SALE_UNTIL_DATE) {
            info.liveEndTime
        } else {
            null
        }
    }

    private val mutableTopLevelSelection: MutableLiveData<Int> = MutableLiveData(0)
    val topLevelSelection: LiveData<Int> get() = mutableTopLevelSelection

    /**
     * Maps a carousel id back to its top-level label; an unknown id leaves the earlier level-0
     * choice as it is, but updateSelection still runs.
     */
    fun setupSelectedVariant(currentTopLevelId: Int) {
        variantManager?.let { manager ->
            val topLevelStatus = manager.allOptionStatusList.getOrNull(0)
            val topLevelLabel =
                topLevelStatus?.keys?.firstOrNull { label ->
                    label.carouselId == currentTopLevelId
                }?.label

            topLevelLabel?.let {
                selectedVariantLabels[0] = it
            }
        }
        updateSelection(variantManager, selectedVariantLabels)
    }

    companion object {
        /**
         * Without a variant the item's min and max ranges are used; with a variant, each min and
         * max pair is parsed from the same string, so the range collapses to a single price.
         */
        private fun buildPriceSummary(
            itemInfo: AbstractItemInfo?,
            pair: Pair<VariantValues, VariantsData>?
        ): DisplayPrice? {
            if (pair == null) {
                val info = itemInfo ?: return null
                return DisplayPrice(
                    info.minPrice,
                    info.maxPrice,
                    info.minOriginalPrice,
                    info.maxOriginalPrice,
                    info.minLowestPrice,
                    info.maxLowestPrice,
                )
            }
            val variantData = pair.second
            val price = variantData.price
            return DisplayPrice(
                price?.price?.let { PriceParser.parse(it) },
                price?.price?.let { PriceParser.parse(it) },
                price?.originalPrice?.let { PriceParser.parse(it) },
                price?.originalPrice?.let { PriceParser.parse(it) },
                price?.lowestPrice?.let { PriceParser.parse(it) },
                price?.lowestPrice?.let { PriceParser.parse(it) },
            )
        }

        /**
         * Only the price and original-price bounds feed the display type, while lowest prices play
         * no part.
         */
        private fun toPriceDisplayType(displayPrice: DisplayPrice?): PriceDisplayType =
            PriceDisplayFormatter.resolvePriceDisplayType(
                displayPrice?.minPrice,
                displayPrice?.maxPrice,
                displayPrice?.minOriginalPrice,
                displayPrice?.maxOriginalPrice,
            )
    }
}
