/*
 * Tracks which value of each product attribute can be picked, and which in-stock variant the picks
 * lead to. setData must come first: it stores the variant map, builds one ordered button-to-Status
 * map per attribute, then runs updateSelection with no picks. Once data is set, each
 * updateSelection clears possibleChoices, rechecks every non-INVALID button against the variants
 * that have available quantity, marks the current picks SELECTED and refreshes the display image.
 * findMatchingVariant reads the statuses and possibleChoices left by the last update. The status
 * maps are changed in place, so holders of allOptionStatusList see new statuses.
 */
package com.valvilio.shopping.productdetail.variants

import com.valvilio.shopping.productdetail.VariantValues
import com.valvilio.shopping.productdetail.VariantsData
import com.valvilio.shopping.productdetail.hasAvailableQuantity
import com.valvilio.shopping.productdetail.variants.picker.AbstractItemInfo

/**
 * Handles variant selection logic
 */
class VariantsManager(val variantLabels: List<String>) {

    /**
     * This is the image for the first attribute's pick. It is written only by updateSelection, and
     * is null when nothing is picked at index 0 or no variant has that label.
     */
    var currentDisplayImageUrl: String? = null
        private set

    /**
     * Variants keyed by their attribute values, taken from the item in setData; while this is
     * null, updateSelection does nothing.
     */
    var variantDataList: Map<VariantValues, VariantsData>? = null
    /**
     * Holds one map per attribute position, and each map links a button to its Status. The maps
     * keep the order in which buildOptionStatusList first met each label.
     */
    var allOptionStatusList: List<MutableMap<VariantButtonUIModel, Status>> = mutableListOf()
    /**
     * Holds the variants that the current picks can lead to, rebuilt on every updateSelection.
     * findMatchingVariant takes its attribute count from the first key here.
     */
    var possibleChoices: MutableMap<VariantValues, VariantsData> = mutableMapOf()
        private set

    private fun findDisplayImageUrl(selectedVariant: Map<Int, String>): String? {
        // Only the pick at index 0 decides the image. Any variant whose names contain that label,
        // at any position, can supply it, and the first one in map iteration order wins.
        if (selectedVariant.isEmpty()) return null
        val variantLabel = selectedVariant[0]
        return variantLabel?.let { label -> variantDataList?.filter { label in it.key.variantNameList }?.takeIf { it.isNotEmpty() }?.values?.first()?.imageUrl }
    }

    fun findMatchingVariant(
        selectedVariants: Map<Int, String>,
    ): Map<VariantValues, VariantsData>? {
        // This is null when possibleChoices is empty; then no attribute is read and the lookup
        // uses an empty choice list.
        val attributeTypeSize = possibleChoices.keys.firstOrNull()?.variantNameList?.size
        val choices = mutableListOf<String>()
        attributeTypeSize?.let {
            repeat(it) { attributeIndex ->
                val selectedProductVariantName = selectedVariants[attributeIndex]
                val selectedPosition =
                    allOptionStatusList[attributeIndex].keys.firstOrNull { option -> option.label == selectedProductVariantName }
                val selectedVariantStatus = selectedPosition?.let { optionEntry ->
                    allOptionStatusList[attributeIndex][optionEntry]
                }
                // A missing pick, or a label with no button, gives a null status and still passes,
                // adding an empty string through orEmpty. An UNAVAILABLE or INVALID pick is
                // skipped, which leaves the list shorter than the attribute count. Example: picks
                // {0: Red, 1: M} with both buttons SELECTED give [Red, M].
                if (selectedVariantStatus != Status.UNAVAILABLE && selectedVariantStatus != Status.INVALID) {
                    choices.add(selectedVariants[attributeIndex].orEmpty())
                }
            }
        }
        val matchedVariant = VariantValues(choices)
        // Returns a one-entry map of the rebuilt key and its data, or null when possibleChoices
        // has no such key.
        return possibleChoices[matchedVariant]?.let { mapOf(matchedVariant to it) }
    }

    /**
     * Initializes the option list from product detail data
     * If there're images for the main product, the carousel ids of the options follow them
     */
    private fun buildOptionStatusList(abstractProduct: AbstractItemInfo): List<MutableMap<VariantButtonUIModel, Status>> {
        val allAttributeValues = mutableListOf<MutableMap<VariantButtonUIModel, Status>>()
        // Option carousel ids start after the main images, which are capped at ten. With three
        // images, the first new label of an attribute gets id 3 and the next gets 4; with no image
        // list, ids start at 1.
        val attributesCount = abstractProduct.images?.take(10)?.size ?: 1

        // Add each option attribute to the option list
        // and store its availability based on the item quantity
        abstractProduct.variants?.let { variant ->

            // Add an option map for each item attribute to the allOptionStatusList
            val requiredToIndicate = variant.keys.firstOrNull()
            // The first variant key sets how many attribute maps there are, so every key is
            // expected to hold that many names.
            requiredToIndicate?.let {
                repeat(it.variantNameList.size) {
                    allAttributeValues.add(linkedMapOf())
                }
            }

            variant.entries.forEach { (variantValues, itemVariant) ->
                // Loop through every item variants for each option attribute
                variantValues.variantNameList.forEachIndexed { index, resolvedVariant ->
                    val quantity = itemVariant.quantity
                    // An in-stock variant makes its label SELECTABLE, even if an earlier
                    // out-of-stock variant had marked the label INVALID.
                    if (quantity != null && quantity.hasAvailableQuantity()) {

                        val attributValue =
                            allAttributeValues[index].keys.firstOrNull { it.label == resolvedVariant }
                        if (attributValue != null) {
                            allAttributeValues[index][attributValue] = Status.SELECTABLE
                        } else {
                            // The id counts the buttons already in this attribute, so labels get
                            // consecutive ids in the order they are first met.
                            allAttributeValues[index][createButtonModel(
                                resolvedVariant,
                                index,
                                itemVariant,
                                allAttributeValues[index].size + attributesCount
                            )] = Status.SELECTABLE
                        }
                    } else {
                        // mark as invalid if item quantity is missing or not available

                        // an existing option that is already selectable keeps its status
                        val attributValue =
                            allAttributeValues[index].keys.firstOrNull { it.label == resolvedVariant }
                        if (attributValue != null) {

                            // A label stays SELECTABLE once any in-stock variant has it, so it
                            // ends INVALID only when every variant carrying it lacks available
                            // quantity.
                            if (allAttributeValues[index][attributValue] != Status.SELECTABLE)
                                allAttributeValues[index][attributValue] = Status.INVALID
                        } else {
                            allAttributeValues[index][createButtonModel(
                                resolvedVariant,
                                index,
                                itemVariant,
                                allAttributeValues[index].size + attributesCount
                            )] = Status.INVALID
                        }

                    }

                }
            }
        }
        return allAttributeValues.toList()
    }

    /**
     * Only first-attribute buttons carry an image, taken from the variant that first introduced
     * the label.
     */
    private fun createButtonModel(
        label: String,
        attributeIndex: Int,
        variantsData: VariantsData,
        carouselId: Int // calculated to preserve carousel item index for the attribute
    ) = VariantButtonUIModel(
        label = label,
        imageUrl = if (attributeIndex == 0) variantsData.imageUrl else null,
        carouselId = carouselId
    )

    // -- Updates option statuses and display image for the selected variants
    fun updateSelection(
        selectedVariants: Map<Int, String>
    ) {
        // Until setData has stored variant data, nothing changes here, not even possibleChoices.
        variantDataList?.let { pricingsDataList ->
            possibleChoices.clear()
            allOptionStatusList = updateOptionStatuses(
                selectedLabels = selectedVariants,
                variantAllLabels = allOptionStatusList,
                variantDataList = pricingsDataList
            )
            currentDisplayImageUrl = findDisplayImageUrl(selectedVariants)
        }
    }

    /**
     * Update list of [Status] for each select option
     */
    private fun updateOptionStatuses(
        selectedLabels: Map<Int, String>,
        variantAllLabels: List<MutableMap<VariantButtonUIModel, Status>>,
        variantDataList: Map<VariantValues, VariantsData>
    ): List<MutableMap<VariantButtonUIModel, Status>> {
        // This is true when every attribute in variantLabels has a pick; the search below then
        // stops at the first match for each picked button.
        val allSelected = selectedLabels.size == variantLabels.size
        if (variantAllLabels.isEmpty()) {
            // With no attribute buttons, exactly one variant and no picks, that variant becomes
            // the only possible choice; otherwise possibleChoices stays empty.
            if (variantDataList.size == 1 && selectedLabels.isEmpty()) {
                possibleChoices = variantDataList.toMutableMap()
            }
        } else {
            variantAllLabels.forEachIndexed { index, optionStatuses ->
                optionStatuses.entries.forEach { optionStatus ->
                    val label = optionStatus.key
                    // INVALID buttons are never rechecked, so a label with no in-stock variant
                    // stays disabled under every selection.
                    if (optionStatus.value != Status.INVALID) {

                        val previousSelection = selectedLabels.toMutableMap()
                        // Each button is tested as if it replaced the pick at its own index.
                        // isEmpty is true when nothing is picked or the button is the current
                        // pick, and only such buttons add variants to possibleChoices. Example:
                        // with picks {0: Red}, Blue tests {0: Blue} and M tests {0: Red, 1: M},
                        // and neither adds anything.
                        val isEmpty = (previousSelection.isEmpty() || previousSelection[index] == label.label)
                        previousSelection[index] = label.label
                        val newSelection = previousSelection.toMap()

                        // Independent availability of each option
                        var isOptionAvailable = false
                        for ((variantValues, sourceData) in variantDataList) {
                            val isQuantityAvailable =
                                sourceData.quantity?.hasAvailableQuantity() == true
                            // Out-of-stock variants never make a button available and never enter
                            // possibleChoices.
                            if (!isQuantityAvailable) continue

                            if (variantValues.matches(newSelection)) {
                                isOptionAvailable = true
                                if (isEmpty) {
                                    possibleChoices[variantValues] = sourceData
                                    // Once every attribute is picked, one match is enough, so
                                    // possibleChoices gets only the first match for each picked
                                    // button.
                                    if (allSelected) break
                                }
                            }
                        }

                        optionStatuses[label] =
                            if (isOptionAvailable) Status.SELECTABLE else Status.UNAVAILABLE
                    }
                }
            }
            // mark the current selections as selected
            selectedLabels.forEach { (index, selectedLabel) ->
                variantAllLabels[index].keys.firstOrNull { it.label == selectedLabel }?.let {
                    // Unavailable or invalid statuses are not overridden by the current selection
                    if (variantAllLabels[index][it] != Status.UNAVAILABLE && variantAllLabels[index][it] != Status.INVALID)
                        // A pick that is now UNAVAILABLE or INVALID keeps its disabled status, so
                        // findMatchingVariant leaves it out. Every pick index must be within the
                        // attribute list.
                        variantAllLabels[index][it] = Status.SELECTED
                }
            }
        }

        // This is the same list that was passed in, with its maps changed in place.
        return variantAllLabels
    }

    /**
     * This replaces the variant data and every button, then rebuilds statuses and possibleChoices
     * for an empty selection.
     */
    fun setData(itemInfo: AbstractItemInfo) {
        variantDataList = itemInfo.variants
        allOptionStatusList = buildOptionStatusList(itemInfo)
        updateSelection(mutableMapOf())
    }
}
