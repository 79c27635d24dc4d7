/*
 * Extension that shows this bottom sheet through the given fragment manager, passing its current
 * tag.
 */
@file:JvmName("InfoBottomSheetDialogFactoryKt")

package com.valvilio.shopping.common.ui

import androidx.fragment.app.FragmentManager

fun BasicBottomSheetDialogFragment.showInfoBottomSheet(
    fragmentManager: FragmentManager
) {
    show(fragmentManager, this.tag)
}
