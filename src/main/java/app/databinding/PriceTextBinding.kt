/*
 * Shows a price range from a DisplayPrice in a label inside a container. setViewModel, called
 * directly or through setVariable with id 9, stores the model and sets bit 0x1, and invalidateAll
 * sets 0x2. When either bit is set, executeBindings updates the label text and the container's
 * visibility.
 */
package app.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent

import app.rating.RatingBindings
import app.bookmark2.PriceTextFormatter
import product.info.DisplayPrice
import com.valvilio.shopping.R

/*
 * Binds a price text with its currency.
 */
class PriceTextBinding(
    bindingComponent: DataBindingComponent?,
    root: View,
    textView: TextView,
    imageView: ImageView,
    container: ConstraintLayout,
) : ImageTagBinding(bindingComponent, root, textView, imageView, container) {
    // bit flags for lazy binding
    var mDirtyFlags: Long = 0

    init {
        setRootTag(root)
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L
        }
        requestRebind()
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return false
    }

     override fun setViewModel(ViewModel: DisplayPrice?) {
        viewModel = ViewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1L
        }
        notifyPropertyChanged(9)
        requestRebind()
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        if (variableId == 9) {
            setViewModel(variable as DisplayPrice?)
            return true
        }
        return false
    }

    override fun executeBindings() {
        var dirtyFlags = 0L
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        val viewModel: DisplayPrice? = this.viewModel
        var priceVisible = false
        // The container shows only when a model with a non-null minPrice is bound; maxPrice plays
        // no part in visibility.
        if (dirtyFlags and 0x3L != 0L && viewModel?.minPrice != null) {
            priceVisible = true
        }
        if (dirtyFlags and 0x3L != 0L) {
            // With a null model, the label keeps its previous text while the container is hidden.
            // Text is set for any non-null model, even one with a null minPrice whose container is
            // then hidden.
            if (viewModel != null) {
                val context = this.label.context
                // formatPriceRange receives the label's context and both bounds.
                this.label.text = PriceTextFormatter.formatPriceRange(
                    context,
                    viewModel.minPrice,
                    viewModel.maxPrice
                )
            }
            RatingBindings.setVisibleOrGone(container, priceVisible)
        }
    }

    /**
     * Two views are found by id and placed in slots 2 and 3.
     */
    companion object {
        val sViewsWithIds: SparseIntArray = SparseIntArray()

        init {
            sViewsWithIds.put(R.id.editTextQuinary, 2)
            sViewsWithIds.put(2131296873, 3)
        }
    }
}
