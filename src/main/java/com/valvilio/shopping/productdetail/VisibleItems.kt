package com.valvilio.shopping.productdetail

/**
 * Holds items that are visible.
 * 
 * @param T The data type passed to calculate the virtual index
 * @param index Identifier that determines the index range for the following items
 * @param data List of data objects of type T that comprise the items
 */
data class VisibleItems<T>(
    val index: Int,
    val data: List<T>
)
