package com.valvilio.shopping.productdetail

/**
 * Represents a currently visible item.
 * 
 * @param T The data type passed to calculate the virtual index
 * @param index Virtual index for this item
 * @param data The data object of type T that comprises the item
 */
data class VisibleItem<T>(
    val index: Int,
    val data: T
)
