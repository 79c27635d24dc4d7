/*
 * Turns a Type into a new picker bottom-sheet fragment and returns whatever that fragment's setUp
 * gives back for the activity, item info, listener and bundle. Callers that leave out the bundle
 * get a new empty Bundle. The when covers every Type value, so adding an enum value means adding a
 * branch.
 */
package com.valvilio.shopping.productdetail.variants.picker

import android.os.Bundle
import androidx.fragment.app.FragmentActivity

class VariantPickerFactory {
    fun createFragment(
        type: Type,
        fragmentActivity: FragmentActivity,
        itemInfo: AbstractItemInfo,
        listener: VariantPickerBottomSheetFragment.BottomSheetActionListener,
        bundle: Bundle = Bundle()
    ): VariantPickerBottomSheetFragment<out AbstractItemInfo> {
        return when (type) {
            Type.ADD_ON_SUB_ITEM -> {
                AddOnSubItemVariantPickerFragment().setUp(fragmentActivity, itemInfo, listener, bundle)
            }

            Type.ADD_ON_MAIN_ITEM -> {
                AddOnMainItemVariantPickerFragment().setUp(fragmentActivity, itemInfo, listener, bundle)
            }

            Type.PRODUCT_ITEM -> {
                ProductPickerBottomSheetFragment().setUp(fragmentActivity, itemInfo, listener, bundle)
            }
        }
    }

    enum class Type {
        ADD_ON_SUB_ITEM,
        ADD_ON_MAIN_ITEM,
        PRODUCT_ITEM
    }
}
