/*
 * Provides a shared bottom sheet frame that subclasses fill with a title and a body. onCreateView
 * inflates the common layout, fills and tags the header, and wires the close button to dismiss
 * before asking the subclass for its content. onStart cannot be overridden by subclasses; it
 * stretches the sheet to full height and sets its peek height. binding exists only after
 * onCreateView and edgeToEdgeSupportUtil only after onStart, so reading either one earlier throws.
 */
package app.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.valvilio.shopping.R
import com.valvilio.shopping.databinding.BasicBottomSheetDialogBinding

abstract class BottomSheetBase : BottomSheetDialogFragment() {
    lateinit var binding: BasicBottomSheetDialogBinding
    lateinit var edgeToEdgeSupportUtil: SystemBarController

    abstract fun getTitle(): String

    abstract fun populateContent(container: ViewGroup?, contentLayout: LinearLayout)

    open fun getContentDescription(): String? {
        return null
    }

    open fun getTitleDescription(): String? {
        return null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.Theme_MaterialComponents_BottomSheetDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        binding = DataBindingUtil.inflate(inflater, R.layout.basic_bottom_sheet_dialog, container, false)

        binding.titleText.text = getTitle()
        binding.root.setViewTag(getContentDescription())
        binding.titleText.setViewTag(getTitleDescription())
        // When the subclass title is empty the header text is removed from layout, so the sheet
        // starts directly with its content.
        binding.titleText.visibility = if (getTitle().isEmpty()) {
            View.GONE
        } else {
            View.VISIBLE
        }
        binding.closeButton.setOnClickListener {
            dismiss()
        }
        // The body is added after the header is set up, and always goes into bottomSheetContainer.
        populateContent(container, binding.bottomSheetContainer)
        return binding.root
    }

    final override fun onStart() {
        super.onStart()
        // A new controller is made on every start and replaces any earlier one.
        edgeToEdgeSupportUtil = SystemBarController()
        val dialog = dialog
        if (dialog != null) {
            val bottomSheet = dialog.findViewById<View>(R.id.design_bottom_sheet)
            // The layout params are changed in place; the requestLayout call at the end makes the
            // new height take effect.
            bottomSheet.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            val bottomSheetBehavior: BottomSheetBehavior<View> = BottomSheetBehavior.from(bottomSheet)
            // The peek height is 80% of the screen height in pixels, truncated: a 2340 px tall
            // display gives 1872.
            val peekHeight = (resources.displayMetrics.heightPixels * 0.8).toInt()
            bottomSheetBehavior.peekHeight = peekHeight
            val window = dialog.window
            if (window != null) {
                val activity = activity
                if (activity != null) {
                    SystemBarController.updateFromActivity(edgeToEdgeSupportUtil, activity, window)
                }
            }
            view?.requestLayout()
        }
    }
}
