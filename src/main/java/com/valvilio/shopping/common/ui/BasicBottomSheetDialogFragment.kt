/*
 * Base bottom sheet dialog that puts each subclass's content into a shared layout with a title and
 * a close button. onCreateView calls the subclass's getTitle and setupView. onStart runs after the
 * view exists, stretches the sheet to full screen height and sets a peek height of 80 percent of
 * the screen. Window insets are then applied to the dialog's window using the host activity.
 */
package com.valvilio.shopping.common.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.valvilio.shopping.R
import com.valvilio.shopping.databinding.BasicBottomSheetDialogBinding

abstract class BasicBottomSheetDialogFragment : BottomSheetDialogFragment() {

    private lateinit var binding: BasicBottomSheetDialogBinding
    private lateinit var edgeToEdgeSupportUtil: WindowInsetsHelper

    /**
     * Returns the same fragment, so the arguments can be set in a chain right after construction.
     */
    fun withArguments(bundle: Bundle?) = apply {
        arguments = bundle
    }

    abstract fun getTitle(): String

    abstract fun setupView(
        inflater: ViewGroup?,
        contentView: LinearLayout
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.BasicBottomSheetDialogStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = BasicBottomSheetDialogBinding.inflate(inflater, container, false)
        binding.run {
            titleText.text = getTitle()
            // getTitle is called a second time here, and an empty title removes the title row from
            // the layout.
            titleText.visibility = if (getTitle().isEmpty()) View.GONE else View.VISIBLE
            closeButton.setOnClickListener { dismiss() }
            // The parent container is passed, not the inflated root, together with contentFrame,
            // the view that holds the subclass's content.
            setupView(container, contentFrame)
        }
        return binding.root
    }

    @SuppressLint("PrivateResource")
    override fun onStart() {
        super.onStart()
        edgeToEdgeSupportUtil = WindowInsetsHelper()
        // Without a dialog, onStart skips the whole setup, including the window insets.
        val dialog = dialog ?: return
        val bottomSheet = dialog.findViewById<View>(
            com.google.android.material.R.id.design_bottom_sheet
        )
        // MATCH_PARENT lets the sheet fill the screen when expanded, while the peek height below
        // controls how tall it is when collapsed.
        bottomSheet.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT

        val bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet)
        val screenHeight = resources.displayMetrics.heightPixels
        // For example, a 2400 px high screen gives a peek height of 1920 px.
        bottomSheetBehavior.peekHeight = (screenHeight * 0.8).toInt()

        dialog.window?.let { window ->
            activity?.let { act ->
                edgeToEdgeSupportUtil.setupWindowInsetsForDialog(act, window)
            }
        }
        // Asks for a new layout so the changed height and peek height take effect on the view that
        // is already shown.
        view?.requestLayout()
    }

    companion object
}
