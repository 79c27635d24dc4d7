package com.valvilio.shopping.common.ui

import android.os.Bundle
import com.valvilio.shopping.productdetail.BankListInfoFragment
import com.valvilio.shopping.productdetail.ContentInfoFragment
import com.valvilio.shopping.productdetail.CountryListInfoFragment
import com.valvilio.shopping.productdetail.HtmlContentDisplayFragment

/**
 * Factory class for creating instances of BasicBottomSheetDialogFragment.
 */
class InfoBottomSheetDialogFactory {
    /**
     * Enum class representing the types of BasicBottomSheetDialogFragment.
     */
    enum class Type {
        /**
         * LOWEST_PRICE, POINT_INFO and BOGO_INFO share ContentInfoFragment.
         */
        BANK, COUNTRY, LOWEST_PRICE, POINT_INFO, BOGO_INFO, HTML_CONTENT_DISPLAY
    }

    /**
     * Creates an instance of BasicBottomSheetDialogFragment based on the provided type.
     *
     * @param type The type of BasicBottomSheetDialogFragment to create.
     * @param data The data to set on the created fragment.
     * @return An instance of BasicBottomSheetDialogFragment.
     */
    fun createFragment(type: Type, data: Bundle?): BasicBottomSheetDialogFragment =
        when (type) {
            Type.BANK -> BankListInfoFragment().withArguments(data)
            Type.COUNTRY -> CountryListInfoFragment().withArguments(data)
            // The type itself is not passed on, so for these three only the bundle decides what is
            // shown.
            Type.LOWEST_PRICE, Type.POINT_INFO, Type.BOGO_INFO -> ContentInfoFragment().withArguments(data)
            Type.HTML_CONTENT_DISPLAY -> HtmlContentDisplayFragment().withArguments(data)
        }
}
