/*
 * Binds one add-on item view model to a listing row: an expandable summary, an action button,
 * status and badge images, several texts, a product image and an included product card. Setters
 * and LiveData callbacks OR bits into mDirtyFlags and request a rebind. executeBindings later
 * copies and clears those bits and refreshes only the views whose inputs changed. Bits 0x1, 0x2
 * and 0x4 track the selected, optionSelected and spannedText LiveData, 0x8 the product card, 0x10
 * the item and 0x20 a full invalidation; 0x40 and 0x80 are set during a pass to record which way
 * the selected value went. The included productCard is kept in step: its lifecycle owner, pending
 * state, invalidation and execution are all forwarded from here.
 */
package app.databinding

import android.text.Spanned
import android.util.SparseIntArray
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import app.addon2.ActionModel
import app.addon2.SubItemListingViewModel
import app.addon2.TagBindingAdapters
import app.rating.RatingBindings
import app.productdetail.ui.ImageUrlKt

import com.valvilio.shopping.common.ui.widget.swiperefresh.RakutenLoadingIndicatorLayout
import com.valvilio.shopping.productdetail.addon.widget.AddOnSubItemListingView

/**
 * The bindings array comes from mapBindings with 28 slots, and each index is fixed by the layout.
 * Slots 17 and 19 may be null, in which case the matching included bindings passed up are null
 * too.
 */
class AddOnItemBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>,
) : AddOnSubItemListingBinding(
    bindingComponent,
    root,
    bindings[8] as Button,
    bindings[25] as AddOnSubItemListingView,
    bindings[14] as ConstraintLayout,
    bindings[3] as ImageView,
    bindings[15] as View,
    if (bindings[17] != null) IncludedTextBinding(bindings[17] as TextView) else null,
    bindings[23] as ConstraintLayout,
    bindings[10] as ConstraintLayout,
    if (bindings[19] != null) IncludedSectionBinding.bind(bindings[19] as View) else null,
    bindings[6] as TextView,
    bindings[7] as TextView,
    bindings[9] as TextView,
    bindings[21] as RakutenLoadingIndicatorLayout,
    bindings[22] as NestedScrollView,
    bindings[20] as ActionViewItem,
    bindings[26] as ComposeView,
    bindings[11] as ImageView,
    bindings[4] as TextView,
    bindings[13] as TextView,
    bindings[16] as TextView,
    bindings[12] as TextView,
    bindings[27] as TextView,
) {
// bit flags for lazy binding
    var mDirtyFlags = -0x1L
    /**
     * These hold the views from slots 0, 2 and 5, which are not passed to the superclass
     * constructor and so are kept here.
     */
    val stickyBarContainer: FrameLayout
    val bottomContainer: FrameLayout
    val imageView: ImageView

    /**
     * This public entry point maps the 28 views of root using the include table and the id table
     * from the companion object, then hands the array to the private constructor.
     */
    constructor(bindingComponent: DataBindingComponent?, root: View) :
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds))

    /**
     * Clearing the tags of bound views drops the layout markers that mapBindings read. setRootTag
     * marks root as owned by this binding, and invalidateAll schedules the first full pass.
     */
    init {
        bindings[24] as CardView
        actionButton.tag = null
        contentLayout.tag = null
        statusImage.tag = null
        summaryLayout.tag = null
        detailLayout.tag = null
        subtitleText.tag = null
        titleText.tag = null
        priceText.tag = null
        stickyBarContainer = bindings[0] as FrameLayout
        stickyBarContainer.tag = null
        (bindings[1] as LinearLayout).tag = null
        val section = bindings[18]
        if (section != null) {
            IncludedSectionBinding.bind(section as View)
        }
        bottomContainer = bindings[2] as FrameLayout
        bottomContainer.tag = null
        imageView = bindings[5] as ImageView
        imageView.tag = null
        // setContainedBinding makes productCard a child of this binding.
        setContainedBinding(productCard)
        badgeImage.tag = null
        ratingText.tag = null
        stockText.tag = null
        shippingText.tag = null
        reviewText.tag = null
        setRootTag(root)
        invalidateAll()
    }

    /**
     * Forwarded so the product card's LiveData observers follow the same owner as this binding's.
     */
    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        super.setLifecycleOwner(lifecycleOwner)
        productCard.setLifecycleOwner(lifecycleOwner)
    }

    /**
     * Returns true if this binding has dirty bits; otherwise it defers to the product card's
     * pending state. The lock covers only the read of mDirtyFlags.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        return productCard.hasPendingBindings()
    }

    /**
     * Setting 0x20 replaces all other bits. Because 0x20 is inside every mask that executeBindings
     * tests, the next pass refreshes every view. The product card is invalidated separately
     * because its flags are its own.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x20L
        }
        productCard.invalidateAll()
        requestRebind()
    }

    /**
     * Ids 0 to 2 match the slots given to updateLiveDataRegistration in executeBindings, and 3 is
     * the product card. Any other id is ignored and returns false.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> {
                return onChangeItemSelected(`object` as MutableLiveData<Boolean>?, fieldId)
            }
            1 -> {
                return onChangeItemOptionSelected(`object` as MutableLiveData<Boolean>?, fieldId)
            }
            2 -> {
                return onChangeItemSpannedText(`object` as LiveData<Spanned>?, fieldId)
            }
            3 -> {
                return onChangeProductCard(`object` as ActionViewItem?, fieldId)
            }
        }
        return false
    }

    /**
     * Only fieldId 0, a whole-value change, marks bit 0x1; other field ids report no change. The
     * three handlers below follow the same rule with bits 0x2, 0x4 and 0x8.
     */
    private fun onChangeItemSelected(
        itemSelected: MutableLiveData<Boolean>?,
        fieldId: Int,
    ): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1L
            }
            return true
        }
        return false
    }

    private fun onChangeItemOptionSelected(
        itemOptionSelected: MutableLiveData<Boolean>?,
        fieldId: Int,
    ): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x2L
            }
            return true
        }
        return false
    }

    private fun onChangeItemSpannedText(
        itemSpannedText: LiveData<Spanned>?,
        fieldId: Int,
    ): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x4L
            }
            return true
        }
        return false
    }

    /**
     * Bit 0x8 appears in none of the masks in executeBindings. The card's own views are refreshed
     * by executeBindingsOn at the end of each pass.
     */
    private fun onChangeProductCard(card: ActionViewItem?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x8L
            }
            return true
        }
        return false
    }

    /**
     * Bit 0x10 is part of every mask in executeBindings, so a new item refreshes every view group.
     * It also notifies variable id 3.
     */
    override fun setItem(Item: SubItemListingViewModel?) {
        mItem = Item
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x10L
        }
        notifyPropertyChanged(3)
        requestRebind()
    }

    /**
     * Flags are copied and cleared under the lock, so a change that arrives while views are being
     * set lands in mDirtyFlags and triggers another pass.
     */
    override fun executeBindings() {
        var dirtyFlags = 0L
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        val Item = item
        var itemCIsSelected = false
        var itemCIsNotSelected = false
        var itemDIsSelected = false
        var itemFGetValueValue: Spanned? = null
        var itemCGetValueIsSelected: Boolean? = null
        var subtitleString: String? = null
        var imageUrl: String? = null
        var itemDGetValueIsSelected: Boolean? = null
        var ItemD: LiveData<Boolean>? = null
        // Mask 0x37 covers the three LiveData bits, the item bit and the full-invalidation bit.
        // Each inner test narrows this to the inputs one value depends on; for example, 0x34 is
        // spannedText, item and full.
        if (dirtyFlags and 0x37L != 0L) {
            if (dirtyFlags and 0x33L != 0L) {
                val ItemC = Item?.selected
                // Re-registering under slot 0 moves the observer to the current item's LiveData,
                // so a replaced item's old LiveData no longer triggers rebinds; with a null item,
                // null is registered.
                updateLiveDataRegistration(0, ItemC)
                itemCGetValueIsSelected = ItemC?.value
                // safeUnbox turns a null value into false, so an unset selected value counts as
                // not selected.
                itemCIsSelected = ViewDataBinding.safeUnbox(itemCGetValueIsSelected)
                itemCIsNotSelected = !itemCIsSelected
                if (dirtyFlags and 0x33L != 0L) {
                    // This records the branch taken: 0x80 for not selected, 0x40 for selected.
                    // Only 0x80 is read below.
                    dirtyFlags = if (itemCIsNotSelected) {
                        dirtyFlags or 0x80L
                    } else {
                        dirtyFlags or 0x40L
                    }
                }
            }
            if (dirtyFlags and 0x32L != 0L) {
                ItemD = Item?.optionSelected
                updateLiveDataRegistration(1, ItemD)
                itemDGetValueIsSelected = ItemD?.value
                itemDIsSelected = ViewDataBinding.safeUnbox(itemDGetValueIsSelected)
            }
            if (dirtyFlags and 0x34L != 0L) {
                val ItemF = Item?.spannedText
                updateLiveDataRegistration(2, ItemF)
                itemFGetValueValue = ItemF?.value
            }
            if (dirtyFlags and 0x30L != 0L) {
                val product = Item?.product
                if (product != null) {
                    imageUrl = product.imageUrl
                    subtitleString = product.subtitle
                }
            }
        }
        // When the item is not selected, optionSelected is read here even if its own bit was
        // clean, because summaryVisible needs it. For example, with only 0x1 dirty and selected
        // false, the 0x32 block is skipped, but this read still sets itemDIsSelected.
        if (dirtyFlags and 0x80L != 0L) {
            if (Item != null) {
                ItemD = Item.optionSelected
            }
            updateLiveDataRegistration(1, ItemD)
            if (ItemD != null) {
                itemDGetValueIsSelected = ItemD.value
            }
            itemDIsSelected = ViewDataBinding.safeUnbox(itemDGetValueIsSelected)
        }
        // The summary shows only when the item is not selected and an option is. Selected false
        // with optionSelected true gives true; selected true gives false whatever the option.
        val summaryVisible = if (dirtyFlags and 0x33L != 0L && itemCIsNotSelected) itemDIsSelected else false
        if (dirtyFlags and 0x31L != 0L) {
            // This block runs when selected, the item or a full invalidation changed. The action
            // button and product card show only when not selected, and the status image, rating
            // text and rating colour each pick one of two resources by selected.
            RatingBindings.setVisibleOrGone(actionButton, itemCIsNotSelected)
            if (itemCIsSelected) {
                statusImage.setImageResource(2131231017)
            } else {
                statusImage.setImageResource(2131231107)
            }
            // priceText receives the nullable selected value itself rather than the unboxed
            // itemCIsSelected.
            RatingBindings.setVisibleOrGone(priceText, itemCGetValueIsSelected)
            RatingBindings.setVisibleOrGone(productCard.root, itemCIsNotSelected)
            val ratingContext = ratingText.context
            ratingText.text = if (itemCIsSelected) ratingContext.getString(2131886935) else ratingContext.getString(2131886936)
            ratingText.setTextColor(if (itemCIsSelected) ratingContext.getColor(2131099736) else ratingContext.getColor(2131099754))
        }
        if (dirtyFlags and 0x33L != 0L) {
            RatingBindings.setVisibleOrGone(summaryLayout, summaryVisible)
        }
        // This block runs only on a new item or a full invalidation. Subtitle, title, product
        // image and the product card's item all come from the item, and a null product leaves
        // subtitleString and imageUrl null.
        if (dirtyFlags and 0x30L != 0L) {
            TextViewBindingAdapter.setText(subtitleText, subtitleString)
            TagBindingAdapters.setItem(titleText, Item)
            // The image URL passes through ImageUrlKt.buildResizedUrl before reaching the request
            // chain that ends with imageView.
            com.bumptech.glide.b_2.c(imageView.context)
                    .m(ImageUrlKt.buildResizedUrl(imageUrl).build().toString())
                    .a(d4.h_2().e(N3.l_2.a).f(2131231139).n(2131231139))
                    .w(U3.x_2(), true)
                    .G(imageView)
            productCard.setItem(Item)
        }
        // Badge image, shipping text visibility and review text colour follow optionSelected; the
        // review string is the same in both cases.
        if (dirtyFlags and 0x32L != 0L) {
            if (itemDIsSelected) {
                badgeImage.setImageResource(2131231017)
            } else {
                badgeImage.setImageResource(2131231108)
            }
            RatingBindings.setVisibleOrGone(shippingText, itemDGetValueIsSelected)
            val reviewContext = reviewText.context
            reviewText.text = reviewContext.getString(2131886937)
            reviewText.setTextColor(if (itemDIsSelected) reviewContext.getColor(2131099736) else reviewContext.getColor(2131099697))
        }
        // The same spanned value is written to both stockText and shippingText.
        if (dirtyFlags and 0x34L != 0L) {
            TextViewBindingAdapter.setText(stockText, itemFGetValueValue)
            TextViewBindingAdapter.setText(shippingText, itemFGetValueValue)
        }
        // This runs the card's own pending bindings as part of this pass, including changes
        // reported under bit 0x8.
        ViewDataBinding.executeBindingsOn(productCard)
    }

    /**
     * sIncludes records that the view at slot 14 holds one included layout, stored at slot 20 as
     * the product card. sViewsWithIds maps view ids to slots 17, 19 and 21 to 27, for views that
     * are found by id rather than by a binding tag.
     */
    companion object {
        private val sIncludes: ViewDataBinding.IncludedLayouts = ViewDataBinding.IncludedLayouts(28)
        val sViewsWithIds: SparseIntArray = SparseIntArray()
        init {
            sIncludes.setIncludes(14, arrayOf("include_product_listing_sticky_bar"), intArrayOf(20), intArrayOf(2131493009))
            sViewsWithIds.put(2131296785, 17)
            sViewsWithIds.put(2131296861, 19)
            sViewsWithIds.put(2131297198, 21)
            sViewsWithIds.put(2131297239, 22)
            sViewsWithIds.put(2131296838, 23)
            sViewsWithIds.put(2131296878, 24)
            sViewsWithIds.put(2131296348, 25)
            sViewsWithIds.put(2131297305, 26)
            sViewsWithIds.put(com.valvilio.shopping.R.id.main_item_price, 27)
        }
    }
}
