/*
 * Binds a product card's variant pricing to a ProductItem. Three LiveData values on the view model
 * are observed in slots 0, 1 and 3 and map to dirty bits 0x1, 0x2 and 0x8, while setViewModel sets
 * 0x10 and invalidateAll sets 0x20. executeBindings reads and clears the flags under a lock,
 * recomputes only the values whose masks overlap them, writes them into the views and then runs
 * the included price panel's own pending bindings. The panel binding is created in the secondary
 * constructor, and invalidateAll, hasPendingBindings and setLifecycleOwner all involve it so both
 * bindings stay in step.
 */
package app.databinding

import androidx.databinding.ViewDataBinding
import androidx.databinding.DataBindingComponent
import android.text.Spanned
import android.text.style.StrikethroughSpan
import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.compose.ui.platform.ComposeView
import bindingadapters.ViewBindingAdapters
import androidx.constraintlayout.widget.ConstraintLayout
import com.valvilio.shopping.R
import com.valvilio.shopping.common.ui.widget.ProductImageView
import com.valvilio.shopping.common.ui.widget.QuantityAdjustView
import app.bookmark2.PriceTextFormatter
import product.info.ProductItem
import product.info.DisplayPrice

class ProductPriceBinding(
    component: DataBindingComponent?,
    view: View,
    background: View,
    nameText: TextView,
    iconImage: ImageView,
    actionText: TextView,
    productImage: ProductImageView,
    container0: ImageTagBinding,
    labelsText: TextView,
    labelsTitle: TextView,
    listPriceText: TextView,
    priceDisplay: TextView,
    card: CardView,
    shopText: TextView,
    quantityView: QuantityAdjustView,
    detailText: TextView,
    noteText: TextView,
    statusText: TextView,
    footer: View,
    composeView: ComposeView,
) : ProductCardBinding2(component, view, background, nameText, iconImage, actionText, productImage, container0, labelsText, labelsTitle, listPriceText, priceDisplay, card, shopText, quantityView, detailText, noteText, statusText, footer, composeView) {

    var mDirtyFlags: Long = 0L

    /**
     * Looks the views up from the inflated product_card root by id; the price panel is the
     * included view_lowest_price.
     */
    constructor(component: DataBindingComponent?, root: View) : this(
        component, root, root.findViewById(R.id.divider), root.findViewById(R.id.title),
        root.findViewById(R.id.image), root.findViewById(R.id.price), root.findViewById(R.id.productImage),
        bindPricePanel(component, root.findViewById(R.id.pricePanel)), root.findViewById(R.id.discountText),
        root.findViewById(R.id.originalPriceText), root.findViewById(R.id.shippingText),
        root.findViewById(R.id.stockText), root.findViewById(R.id.card), root.findViewById(R.id.brandText),
        root.findViewById(R.id.quantityView), root.findViewById(R.id.ratingText),
        root.findViewById(R.id.reviewCountText), root.findViewById(R.id.sellerText),
        root.findViewById(R.id.footer), root.findViewById(R.id.composeView),
    ) {
        // Runs after the primary constructor, so the root is tagged and a full bind (0x20) is
        // scheduled.
        setRootTag(root)
        invalidateAll()
    }

    override fun executeBindings() {
        val currentFlags: Long

        synchronized(this) {
            currentFlags = this.mDirtyFlags
            this.mDirtyFlags = 0L
        }

        val viewModel: ProductItem? = this.viewModel
        var showListPrice = false
        var priceInfo: DisplayPrice? = null
        var hasSelection = false
        var labelsString: String? = null
        var hasLabels = false

        // Example: a change to isDiscounted alone gives flags 0x1, so only showListPrice is
        // recomputed and only shippingText's visibility at the end is updated; 0x20 from
        // invalidateAll overlaps every mask.
        if ((currentFlags and 0x3bL) != 0L) {
            if ((currentFlags and 0x31L) != 0L) {
                val liveData = viewModel?.isDiscounted
                updateLiveDataRegistration(0, liveData)
                // A null LiveData or a null value counts as not discounted.
                showListPrice = liveData?.value == true
            }

            if ((currentFlags and 0x32L) != 0L) {
                val liveData = viewModel?.variantSelection
                updateLiveDataRegistration(1, liveData)
                // priceInfo stays null when the view model or its value is null, which clears both
                // price texts below.
                priceInfo = liveData?.value
            }

            if ((currentFlags and 0x38L) != 0L) {
                val liveData = viewModel?.variantPairLive
                updateLiveDataRegistration(3, liveData)
                // Any non-null variant pair counts as a selection; the value itself is not read.
                hasSelection = liveData?.value != null
            }

            if ((currentFlags and 0x30L) != 0L) {
                var names: List<String>? = null
                if (viewModel != null) {
                    val labels = viewModel.variantData
                    names = labels?.variantLabels
                    // Example: labels Red and L give "Red L"; with missing variant data the text
                    // is empty, but with a null view model it stays null.
                    labelsString = labels?.variantLabels?.joinToString(" ") ?: ""
                }
                // An empty label list makes this false, and originalPriceText's visibility below
                // follows it.
                hasLabels = !(names?.isEmpty() ?: false)
            }
        }

        if ((currentFlags and 0x38L) != 0L) {
            // price is enabled only while a variant pair is selected.
            price.setEnabled(hasSelection)
        }

        if ((currentFlags and 0x30L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(discountText, labelsString)
            ViewBindingAdapters.setVisibleOrGone(originalPriceText, hasLabels)
        }

        if ((currentFlags and 0x32L) != 0L) {
            val listPriceView = shippingText
            if (priceInfo != null) {
                val listLow = priceInfo.minOriginalPrice
                val listHigh = priceInfo.maxOriginalPrice
                // The struck-through original range is built only when the current range differs
                // from it, for example 800 to 1000 against 1000 to 1200; the span then covers the
                // whole text.
                if (priceInfo.minPrice != listLow || priceInfo.maxPrice != listHigh) {
                    val context = listPriceView.context
                    // Passes a size argument of 14.0f, while the current range below uses 18.0f.
                    val spannable = PriceTextFormatter.buildPriceSpan(context, listLow, listHigh, 14.0f, null)
                    spannable.setSpan(StrikethroughSpan(), 0, spannable.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    listPriceView.text = spannable
                }
            } else {
                listPriceView.text = ""
            }

            // stockText shows the current min to max range whenever priceInfo exists and is
            // cleared otherwise.
            val priceView = stockText
            if (priceInfo != null) {
                val context = priceView.context
                priceView.text = PriceTextFormatter.buildPriceSpan(context, priceInfo.minPrice, priceInfo.maxPrice, 18.0f, null)
            } else {
                priceView.text = ""
            }
        }

        if ((currentFlags and 0x31L) != 0L) {
            ViewBindingAdapters.setVisibleOrGone(shippingText, showListPrice)
        }

        // Runs the included panel's pending bindings after this binding's own, so one pass updates
        // both.
        this.pricePanel.executePendingBindings()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }

        // Pending work in the panel counts as pending work for this binding too.
        if (pricePanel.hasPendingBindings()) {
            return true
        }

        return false
    }

    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x20L
        }

        // The panel is invalidated along with this binding, so both rebind fully together.
        pricePanel.invalidateAll()
        requestRebind()
    }

    /**
     * Maps slots 0 to 3 to bits 0x1 to 0x8; only fieldId 0, which LiveData changes report, marks a
     * bit and returns true.
     */
    override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> {
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 1L
                    }
                    return true
                }
                return false
            }
            1 -> {
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 2L
                    }
                    return true
                }
                return false
            }
            2 -> {
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 4L
                    }
                    return true
                }
                return false
            }
            3 -> {
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 8L
                    }
                    return true
                }
                return false
            }
        }

        return false
    }

    override fun setLifecycleOwner(lifecycleOwner: androidx.lifecycle.LifecycleOwner?) {
        super.setLifecycleOwner(lifecycleOwner)
        // The panel gets the same owner, so its LiveData is observed over the same lifecycle.
        pricePanel.setLifecycleOwner(lifecycleOwner)
    }

    override fun setViewModel(product: ProductItem?) {
        this.viewModel = product
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x10L
        }

        // Uses id 32, the same id setVariable accepts below.
        notifyPropertyChanged(32)
        requestRebind()
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        if (variableId == 32) {
            setViewModel(variable as ProductItem?)
            return true
        }
        return false
    }

    companion object {

        /**
         * Wraps the included panel in a PriceTextBinding over its tagText and priceIcon views,
         * with the panel as root, typed as ImageTagBinding for the base class.
         */
        private fun bindPricePanel(component: DataBindingComponent?, panel: ConstraintLayout): ImageTagBinding =
            PriceTextBinding(component, panel, panel.findViewById(R.id.tagText), panel.findViewById(R.id.priceIcon), panel)

        private val sIncludes: ViewDataBinding.IncludedLayouts = ViewDataBinding.IncludedLayouts(23)

        @JvmField
        val sViewsWithIds: SparseIntArray

        init {
            // Registers the include at index 6 under root 0; the id table that follows fills slots
            // 7 to 22 of the 23.
            sIncludes.setIncludes(0, arrayOf("view_lowest_price"), intArrayOf(6), intArrayOf(R.layout.view_product_listing_point))
            sViewsWithIds = SparseIntArray()
            sViewsWithIds.put(R.id.infoLayout, 7)
            sViewsWithIds.put(2131296523, 8)
            sViewsWithIds.put(2131297406, 9)
            sViewsWithIds.put(2131297128, 10)
            sViewsWithIds.put(2131296810, 11)
            sViewsWithIds.put(2131297113, 12)
            sViewsWithIds.put(2131296408, 13)
            sViewsWithIds.put(2131297452, 14)
            sViewsWithIds.put(2131296364, 15)
            sViewsWithIds.put(2131297170, 16)
            sViewsWithIds.put(2131297168, 17)
            sViewsWithIds.put(2131297203, 18)
            sViewsWithIds.put(2131297228, 19)
            sViewsWithIds.put(2131296434, 20)
            sViewsWithIds.put(2131296322, 21)
            sViewsWithIds.put(2131296481, 22)
        }
    }
}
