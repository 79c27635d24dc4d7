/*
 * Holds a shop category's id, key, display name and hidden flag.
 */
package com.valvilio.shopping.productdetail.ui.model

data class ShopCategoryUIModel(
    val shopCategoryId: String? = null,
    val shopCategoryKey: String? = null,
    val isHidden: Boolean = false,
    val displayName: String? = null
)
