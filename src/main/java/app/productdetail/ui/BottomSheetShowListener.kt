/*
 * Configures a bottom sheet dialog once it is shown and stores the sheet's behavior on the sheet
 * fragment. If the dialog has no design_bottom_sheet view, nothing is set, and a dialog that is
 * not a BottomSheetDialog makes the cast throw.
 */
package app.productdetail.ui

import android.content.DialogInterface
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.valvilio.shopping.R
import com.valvilio.shopping.productdetail.ProductDetailSheet

class BottomSheetShowListener(val sheetFragment: ProductDetailSheet) : DialogInterface.OnShowListener {
    override fun onShow(dialogInterface: DialogInterface?) {
        val dialog = dialogInterface as BottomSheetDialog
        val bottomSheet = dialog.findViewById<View>(R.id.design_bottom_sheet)
        if (bottomSheet != null) {
            sheetFragment.bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet).apply {
                val screenHeightPx = sheetFragment.resources.displayMetrics.heightPixels
                // Peek height is 70% of the screen height in pixels, so 2000px gives 1400px. The
                // half-expanded ratio matches it, and dragging is off, so only code changes the
                // state.
                peekHeight = (screenHeightPx * 0.7).toInt()
                state = BottomSheetBehavior.STATE_COLLAPSED
                isFitToContents = false
                halfExpandedRatio = 0.7f
                isDraggable = false
            }
        }
    }
}
