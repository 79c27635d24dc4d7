/*
 * Holds a bitmap with its own paint, an alpha, a padding and a 9 dp radius converted to pixels.
 */
package app.drawing

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Paint

import app.bookmark2.AppHelper

class BitmapBadgePaint(context: Context, val bitmap: Bitmap) {
    val paint = Paint()
    var alpha = 0
    val radius = AppHelper.dpToPx(9f, context).toInt()
    var pad = 0;
}
