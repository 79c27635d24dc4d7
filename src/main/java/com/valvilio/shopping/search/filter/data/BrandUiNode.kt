/*
 * Brand list row holding id, name and optional count for display.
 */
package com.valvilio.shopping.search.filter.data

import com.valvilio.shopping.common.ui.model.BasicListItemData

data class BrandUiNode(
    val brandId: Int,
    val brandName: String,
    val brandCount: Int? = null
): BasicListItemData(brandName, brandCount)
