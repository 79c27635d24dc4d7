/*
 * Maps each state of a variant option button to the theme it is drawn with; UNAVAILABLE and
 * INVALID both use a DisabledButtonTheme instance.
 */
package com.valvilio.shopping.productdetail.variants

import com.valvilio.shopping.common.ui.DisabledButtonTheme
import com.valvilio.shopping.common.ui.SelectableVariantButtonTheme
import com.valvilio.shopping.common.ui.SelectedVariantButtonTheme
import com.valvilio.shopping.common.ui.VariantButtonTheme

enum class Status(val theme: VariantButtonTheme) {
    SELECTABLE(SelectableVariantButtonTheme()),
    SELECTED(SelectedVariantButtonTheme()),
    UNAVAILABLE(DisabledButtonTheme()),
    INVALID(DisabledButtonTheme());

    /**
     * Only SELECTABLE and SELECTED buttons accept clicks, and the exhaustive when must list every
     * constant.
     */
    fun isButtonClickable(): Boolean = when (this) {
        SELECTABLE, SELECTED -> true
        UNAVAILABLE, INVALID -> false
    }
}
