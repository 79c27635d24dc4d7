/*
 * Full-height bottom sheet that asks the user to confirm or deny and reports the choice to
 * optional callbacks. The Builder copies the listeners and analytics parameters into a new
 * instance. Android then calls onCreate to set the style, onCreateView to inflate the binding,
 * onViewCreated to wire the buttons, onStart to expand the sheet and onResume to send an analytics
 * event. Each button runs its listener and then dismisses the sheet.
 */
package wellazo

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.FragmentManager
import com.valvilio.shopping.R
import app.databinding.AgeVerificationBinding
import app.tracking.AnalyticsTracker
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class AgeVerificationDialog : BottomSheetDialogFragment() {

    /**
     * Assigned in onCreateView; onViewCreated reads it, so it cannot be used any earlier.
     */
    private lateinit var binding: AgeVerificationBinding

    /**
     * Plain fields that are not saved in the fragment's state; a null listener means the matching
     * tap only dismisses the sheet.
     */
    internal var yesListener: YesListener? = null
    internal var noListener: NoListener? = null
    internal var cancelListener: CancelListener? = null
    /**
     * When null, an empty map is sent to the tracker in onResume.
     */
    internal var analyticsParams: HashMap<String, Any>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.Shop_AgeVerficationModal)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = AgeVerificationBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning to the dialog records the event again.
        AnalyticsTracker.track(
            AnalyticsTracker.AnalyticsSection.SHOP,
            "shop_item_full-screen_restricted-product-verification",
            analyticsParams ?: HashMap()
        )
    }

    override fun onStart() {
        super.onStart()
        (dialog as BottomSheetDialog).findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
            ?.let { frameLayout ->
                BottomSheetBehavior.from(frameLayout).apply {
                    // The frame is expanded and made non-draggable so the user cannot swipe the
                    // sheet away; if the frame view is not found, nothing changes.
                    state = BottomSheetBehavior.STATE_EXPANDED
                    isDraggable = false
                }
                // Assigning layoutParams back, rather than only changing height, makes the view
                // request a new layout at full height.
                frameLayout.layoutParams = frameLayout.layoutParams.apply {
                    height = ViewGroup.LayoutParams.MATCH_PARENT
                }
            }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(binding) {
            // The listener runs before dismiss, and a null listener just closes the sheet.
            buttonTrue.setOnClickListener { yesListener?.onYes(); dismiss() }
            buttonFalse.setOnClickListener { noListener?.onNo(); dismiss() }
            buttonCancel.setOnClickListener { cancelListener?.onCancel(); dismiss() }
        }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        manager.beginTransaction().apply {
            // Committing with commitAllowingStateLoss means a call made after the host saved its
            // state does not throw, though the transaction may be lost when the state is restored.
            add(this@AgeVerificationDialog, tag)
            commitAllowingStateLoss()
        }
    }

    /**
     * Reached by back press or a tap outside the sheet. The cancel listener runs, then the sheet
     * is dismissed even if state was already saved.
     */
    override fun onCancel(dialog: DialogInterface) {
        cancelListener?.onCancel()
        dismissAllowingStateLoss()
    }

    /**
     * Each setter returns the builder for chaining; listeners that are never set stay null.
     */
    class Builder {
        private var yesListener: YesListener? = null
        private var noListener: NoListener? = null
        private var cancelListener: CancelListener? = null
        private var analyticsParams: HashMap<String, Any>? = null

        fun setYesListener(listener: YesListener) = apply { this.yesListener = listener }
        fun setNoListener(listener: NoListener) = apply { this.noListener = listener }
        fun setCancelListener(listener: CancelListener) = apply { this.cancelListener = listener }
        fun setAnalyticsParams(params: HashMap<String, Any>?) = apply { this.analyticsParams = params }

        /**
         * Each call creates a new dialog that shares the same listener objects and params map
         * reference.
         */
        fun build(): AgeVerificationDialog = AgeVerificationDialog().apply {
            yesListener = this@Builder.yesListener
            noListener = this@Builder.noListener
            cancelListener = this@Builder.cancelListener
            analyticsParams = this@Builder.analyticsParams
        }
    }

    /**
     * Single-method interfaces, so callers can pass lambdas as FragmentDialogs does.
     */
    fun interface YesListener {
        fun onYes()
    }

    fun interface NoListener {
        fun onNo()
    }

    fun interface CancelListener {
        fun onCancel()
    }
}
