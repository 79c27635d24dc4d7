package com.valvilio.shopping.productdetail.variants

import com.valvilio.shopping.productdetail.Quantity
import com.valvilio.shopping.productdetail.VariantValues
import com.valvilio.shopping.productdetail.VariantsData
import com.valvilio.shopping.productdetail.variants.picker.AbstractItemInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The variant picker's rules: which options stay selectable for the current choice, and which
 * variant a full choice resolves to.
 */
@RunWith(RobolectricTestRunner::class)
class VariantsManagerTest {

    private fun variant(id: String, quantity: Int) =
        VariantsData(quantity = Quantity(quantity, false), itemVariantId = id)

    // Red/S in stock, Red/L sold out, Blue/L in stock
    private val manager = VariantsManager(listOf("color", "size")).apply {
        setData(
            AbstractItemInfo.MainItemInfo(
                images = null, itemId = "1", name = "Shirt", liveEndTime = null, liveStartTime = null,
                variantLabels = listOf("color", "size"),
                variants = mapOf(
                    VariantValues(listOf("Red", "S")) to variant("red-s", 1),
                    VariantValues(listOf("Red", "L")) to variant("red-l", 0),
                    VariantValues(listOf("Blue", "L")) to variant("blue-l", 2),
                ),
                searchableStartTime = null, searchableEndTime = null, isHideInventory = false,
            )
        )
    }

    private fun status(attribute: Int, label: String) =
        manager.allOptionStatusList[attribute].entries.first { it.key.label == label }.value

    @Test
    fun aChoiceMarksTheOptionsItLeavesWithoutStockUnavailable() {
        manager.updateSelection(mapOf(0 to "Red"))

        assertEquals(Status.SELECTED, status(0, "Red"))
        assertEquals(Status.SELECTABLE, status(0, "Blue"))
        assertEquals(Status.SELECTABLE, status(1, "S"))
        assertEquals(Status.UNAVAILABLE, status(1, "L"))
    }

    @Test
    fun aFullChoiceResolvesToItsInStockVariantOnly() {
        manager.updateSelection(mapOf(0 to "Red", 1 to "S"))
        val match = manager.findMatchingVariant(mapOf(0 to "Red", 1 to "S"))!!
        assertEquals("red-s", match.values.single().itemVariantId)

        manager.updateSelection(mapOf(0 to "Red", 1 to "L"))
        assertNull(manager.findMatchingVariant(mapOf(0 to "Red", 1 to "L")))
    }
}
