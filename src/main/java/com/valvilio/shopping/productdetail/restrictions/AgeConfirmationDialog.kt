/*
 * Shows a full-height bottom sheet that asks the user to confirm their age. The answer is routed
 * to caller-supplied callbacks. Callers set the yes, no and cancel listeners and the analytics
 * parameters through Builder, which copies them into the dialog's private fields. The yes, no and
 * close buttons, as well as a system cancel, each call their listener, if set, and then dismiss
 * the dialog. onStart forces the sheet to be expanded, non-draggable and full height, and onResume
 * logs a screen event each time the dialog resumes.
 */
package com.valvilio.shopping.productdetail.restrictions

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.valvilio.shopping.R
import com.valvilio.shopping.databinding.FragmentRestrictionVerificationDlgBinding
import app.tracking.AnalyticsTracker2
import com.valvilio.shopping.common.tracking.rat.ProductDetailTrackEvent

/**
 * Bottom sheet for dialog confirmation for age restrictions
 */
class AgeConfirmationDialog : BottomSheetDialogFragment() {

    /**
     * Assigned in onCreateView. Reading it before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentRestrictionVerificationDlgBinding
    /**
     * The listeners and ratParams live only in fields set by Builder.build, not in fragment
     * arguments or saved state. Every use goes through ?., so a listener that was never set is
     * skipped without error.
     */
    private var yesListener: OnAgeConfirmedYesListener? = null
    private var noListener: OnAgeConfirmedNoListener? = null
    private var cancelListener: OnAgeConfirmationCancelListener? = null
    private var ratParams: HashMap<String, Any>? = null

    /**
     * Collects the optional callbacks and parameters. Each setter returns the Builder so calls can
     * be chained, and any value left unset stays null in the built dialog.
     */
    class Builder {

        private var yesListener: OnAgeConfirmedYesListener? = null
        private var noListener: OnAgeConfirmedNoListener? = null
        private var cancelListener: OnAgeConfirmationCancelListener? = null
        private var ratParams: HashMap<String, Any>? = null

        /**
         * set the listener for yes option selection
         */
        fun setYesListener(onAgeConfirmedYesListener: OnAgeConfirmedYesListener) = apply {
            this.yesListener = onAgeConfirmedYesListener
        }

        /**
         * set the listener for no option selection
         */
        fun setNoListener(onAgeConfirmedNoListener: OnAgeConfirmedNoListener) = apply {
            this.noListener = onAgeConfirmedNoListener
        }

        /**
         * set the listener for cancel dialog
         */
        fun setCancelListener(onAgeConfirmationCancelListener: OnAgeConfirmationCancelListener) = apply {
            this.cancelListener = onAgeConfirmationCancelListener
        }

        /**
         * set the parameters sent with the screen analytics event
         */
        fun setRatParams(ratParams: HashMap<String, Any>?) = apply {
            this.ratParams = ratParams
        }

        /**
         * Builds the [AgeConfirmationDialog] instance
         */
        fun build(): AgeConfirmationDialog {
            // The constructor is public so that the fragment manager can recreate the dialog; the
            // Builder is what hands it its listeners.
            val dialog = AgeConfirmationDialog()
            dialog.yesListener = yesListener
            dialog.noListener = noListener
            dialog.cancelListener = cancelListener
            dialog.ratParams = ratParams
            return dialog
        }
    }

    /**
     * Provides call backs for event on [yesListener]
     */
    interface OnAgeConfirmedYesListener {
        fun onYes()
    }

    /**
     * Provides call backs for event on [noListener]
     */
    interface OnAgeConfirmedNoListener {
        fun onNo()
    }

    /**
     * Provides call backs for event on [cancelListener]
     */
    interface OnAgeConfirmationCancelListener {
        fun onCancelled()
    }

    /**
     * Runs when the dialog is cancelled rather than answered, for example by back press or a touch
     * outside. It reports this to cancelListener the same way the close image does.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        cancelListener?.onCancelled()
        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set in onCreate because it must be in place before the dialog is created.
        setStyle(STYLE_NORMAL, R.style.ShoppingTheme_AgeConfirmationDlg)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_restriction_verification_dlg,
            container,
            false
        )
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back to the dialog logs the screen again. A null
        // ratParams is sent as an empty map.
        AnalyticsTracker2.logEvent(
            AnalyticsTracker2.Channel.SHOP,
            ProductDetailTrackEvent.ProductDetailFullScreenRestrictedProductVerification.pgn,
            ratParams ?: hashMapOf()
        )
    }

    override fun onStart() {
        super.onStart()
        // The cast holds because BottomSheetDialogFragment creates a BottomSheetDialog. The sheet
        // container is the Material design_bottom_sheet FrameLayout, looked up after super.onStart
        // has shown the dialog.
        val dialog = dialog as BottomSheetDialog
        val bottomSheet = dialog.delegate
            .findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)

        bottomSheet?.let {
            val behavior = BottomSheetBehavior.from(bottomSheet)
            // Opens fully and blocks dragging, so the user cannot swipe the sheet away. Closing
            // goes through the buttons, close image or cancel. MATCH_PARENT height then stretches
            // the sheet to fill the window.
            behavior.state = STATE_EXPANDED
            behavior.isDraggable = false
            val layoutParams = bottomSheet.layoutParams
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            bottomSheet.layoutParams = layoutParams
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Buttons are wired after binding is inflated. Each handler calls its listener first and
        // then dismisses the dialog.
        binding.positiveButton.setOnClickListener {
            onYesClicked(it)
        }
        binding.negativeButton.setOnClickListener {
            onNoClicked(it)
        }
        binding.closeImage.setOnClickListener {
            onCancelClicked(it)
        }
    }

    /**
     * Adds the dialog through a transaction committed with state loss allowed
     */
    override fun show(manager: FragmentManager, tag: String?) {
        // commitAllowingStateLoss lets show be called after the host has saved its state without
        // throwing IllegalStateException. The cost is that the added dialog may not survive a
        // state restore.
        val fragmentTransaction = manager.beginTransaction()
        fragmentTransaction.add(this, tag)
        fragmentTransaction.commitAllowingStateLoss()
    }

    /**
     * The View argument is unused. Yes, no and cancel differ only in which listener they call
     * before dismiss.
     */
    private fun onYesClicked(v: View) {
        yesListener?.onYes()
        dismiss()
    }

    private fun onNoClicked(v: View) {
        noListener?.onNo()
        dismiss()
    }

    private fun onCancelClicked(v: View) {
        cancelListener?.onCancelled()
        dismiss()
    }
}
