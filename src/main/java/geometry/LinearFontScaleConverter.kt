/*
 * Converts sp to dp by multiplying by fontScale and converts back by dividing, so at 1.5, 10sp is
 * 15dp; a fontScale of 0 makes convertDpToSp return Infinity or NaN.
 */
package geometry

import androidx.compose.ui.unit.fontscaling.FontScaleConverter

data class LinearFontScaleConverter(val fontScale: Float) : FontScaleConverter {
  override fun convertSpToDp(sp: Float): Float = sp * fontScale
  override fun convertDpToSp(dp: Float): Float = dp / fontScale
}
