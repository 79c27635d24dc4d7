/*
 * Models one unit of a product card: an optional id, group id and mediator, a composable that
 * draws it, and Compose state for its layout coordinates and typed product data. Writes go through
 * updateCoordinates and setData, so composables that read currentCoordinates or productData
 * recompose when those values change. Equality depends only on id, groupId and mediator.
 */
package com.valvilio.shopping.common.ui.product

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutCoordinates

class ProductCardUnitModel<T>(val id: String? = null, val groupId: String? = null, var mediator: Mediator? = null) {
    var originalCoordinates: LayoutCoordinates? = null
    var composableFunc: (@Composable ((modifier: Modifier, mediator: Mediator?) -> Unit))? = null

    private var mutableCoordinates: MutableState<LayoutCoordinates?> = mutableStateOf(null)
    /**
     * This is the same state object as mutableCoordinates, so callers can also write it directly.
     */
    val currentCoordinates: MutableState<LayoutCoordinates?> = mutableCoordinates

    private var mutableProductData: MutableState<T?> = mutableStateOf(null)
    /**
     * This is a read-only view, and setData is the only way to change it.
     */
    val productData: State<T?>
        get() = mutableProductData

    fun updateCoordinates(coordinates: LayoutCoordinates) {
        mutableCoordinates.value = coordinates
    }

    @Override
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ProductCardUnitModel<*>) return false

        if (id != other.id) return false
        if (groupId != other.groupId) return false
        if (mediator != other.mediator) return false

        return true
    }

    override fun hashCode(): Int {
        // A null field hashes to 0 through Kotlin's nullable hashCode.
        var result = id.hashCode()
        result = 31 * result + groupId.hashCode()
        result = 31 * result + mediator.hashCode()
        return result
    }

    fun setData(data: T?) {
        mutableProductData.value = data
    }

    override fun toString(): String {
        return "ProductCardUnitModel(id=$id, groupId=$groupId, mediator=$mediator)"
    }


}
