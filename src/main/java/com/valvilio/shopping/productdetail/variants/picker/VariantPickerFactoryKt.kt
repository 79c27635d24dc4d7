/*
 * Shows the picker on the given FragmentManager, reusing the fragment's current tag.
 */
@file:JvmName("VariantPickerFactoryKt")

package com.valvilio.shopping.productdetail.variants.picker

import androidx.fragment.app.FragmentManager

fun VariantPickerBottomSheetFragment<out AbstractItemInfo>.showBottomSheet(fragmentManager: FragmentManager) {
    this.show(fragmentManager, this.tag)
}
