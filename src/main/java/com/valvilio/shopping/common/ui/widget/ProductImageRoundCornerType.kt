/*
 * Names which corners of a product image are rounded and builds a RoundedCornerShape for that
 * choice. The chosen corners get one shared radius and every other corner stays square.
 */
package com.valvilio.shopping.common.ui.widget

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp

enum class ProductImageRoundCornerType {
    TOP_START,
    TOP_END,
    BOTTOM_START,
    BOTTOM_END,
    TOP,
    BOTTOM,
    START,
    END,
    ALL,
    NONE;

    /**
     * The radius is whole dp. For example, TOP with 8 gives 8dp top-start and top-end corners and
     * 0dp bottom corners. NONE always ignores the radius. Start and end follow the layout
     * direction.
     */
    fun toRoundCornerShape(cornerRadiusDp: Int): RoundedCornerShape {
        return when (this) {
            TOP_START -> RoundedCornerShape(topStart = cornerRadiusDp.dp)
            TOP_END -> RoundedCornerShape(topEnd = cornerRadiusDp.dp)
            BOTTOM_START -> RoundedCornerShape(bottomStart = cornerRadiusDp.dp)
            BOTTOM_END -> RoundedCornerShape(bottomEnd = cornerRadiusDp.dp)
            ALL -> RoundedCornerShape(cornerRadiusDp.dp)
            TOP -> RoundedCornerShape(topStart = cornerRadiusDp.dp, topEnd = cornerRadiusDp.dp)
            BOTTOM -> RoundedCornerShape(bottomEnd = cornerRadiusDp.dp, bottomStart = cornerRadiusDp.dp)
            START -> RoundedCornerShape(topStart = cornerRadiusDp.dp, bottomStart = cornerRadiusDp.dp)
            END -> RoundedCornerShape(topEnd = cornerRadiusDp.dp, bottomEnd = cornerRadiusDp.dp)
            NONE -> RoundedCornerShape(0.dp)
        }
    }

}
