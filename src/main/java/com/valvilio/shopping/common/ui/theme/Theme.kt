/*
 * Groups the visual contracts for action bars, chips, image carousels and the search box, each
 * with concrete classes that fill in defaults from Compose colors and the color constants. Callers
 * pick a class and override only the values they need. The two chip themes differ in selection
 * colors, delete icon and collapsibility.
 */
package com.valvilio.shopping.common.ui.theme

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.valvilio.shopping.R

interface Theme {
    interface ActionBar {
        val backgroundColor: Color
        val systemUIColor: Color
        val paddingValues: PaddingValues
    }

    interface ChipTheme {
        val selectedBackground: Color
        val selectedBorder: Color
        /**
         * Holds a drawable resource id, as the R.drawable defaults show, not a painter object.
         */
        val deleteButtonPainter: Int
        /**
         * Both chip themes default this to Float.NaN; NaN never equals itself, so reading it needs
         * isNaN() rather than ==.
         */
        val textMaxWidth: Float
        val textCollapsible: Boolean
    }

    class ColoredActionBar(
        override val backgroundColor: Color,
        override val systemUIColor: Color,
        override val paddingValues: PaddingValues = PaddingValues(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 12.dp)
    ) : ActionBar

    /**
     * Open, unlike ColoredActionBar, so it can be subclassed; both share the same default padding
     * of 16, 8, 16 and 12 dp for start, top, end and bottom.
     */
    open class LiteActionBar(
        override val backgroundColor: Color = Color.White,
        override val systemUIColor: Color = Color.White,
        override val paddingValues: PaddingValues = PaddingValues(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 12.dp)
    ) : ActionBar

    interface ProductDetailImageCarouselTheme {
        val descriptionTextColor: Color
    }

    class ProductDetailGalleryImageTheme(
        override val descriptionTextColor: Color = RakutenColor.white
    ) : ProductDetailImageCarouselTheme

    class ProductDetailImageTheme(
        override val descriptionTextColor: Color = RakutenColor.charcoalGray,
    ) : ProductDetailImageCarouselTheme

    class RecentSearchChipTheme(
        override val selectedBackground: Color = Color.White,
        override val selectedBorder: Color = RakutenColor.chineseWhite,
        override val deleteButtonPainter: Int = R.drawable.ic_clear,
        override val textMaxWidth: Float = Float.NaN,
        override val textCollapsible: Boolean = true
    ) : ChipTheme

    /**
     * Implements no interface and needs its three main colors to be given; the placeholder color
     * defaults to Color.Unspecified.
     */
    class SearchBoxTheme(
        val background: Color,
        val textColor: Color,
        val iconColor: Color,
        val placeHolderTextColor: Color = Color.Unspecified
    )

    class SearchFilterChipTheme(
        override val selectedBackground: Color = RakutenColor.aliceBlue,
        override val selectedBorder: Color = RakutenColor.tuftsBlue,
        override val deleteButtonPainter: Int = R.drawable.ic_cancel,
        override val textMaxWidth: Float = Float.NaN,
        override val textCollapsible: Boolean = false
    ) : ChipTheme
}
