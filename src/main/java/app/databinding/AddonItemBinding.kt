/*
 * Binds one add-on item row: the item's first image, its name and its price ranges, plus an
 * included toggle layout that receives the selected and favorite flags. Each setter stores its
 * value, ORs a bit into mDirtyFlags and requests a rebind. Later, executeBindings takes and clears
 * those bits under the object lock and updates only the views whose bits are set. The bits are 0x1
 * for an included-binding change, 0x2 selected, 0x4 favorite, 0x8 addonItem and 0x10 full
 * invalidation, so each view mask pairs its own bit with 0x10.
 */
package app.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import app.addon2.TagBindingAdapters
import app.productdetail.ui.toUriBuilder
import app.rating.RatingBindings
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.valvilio.rakutenapi.model.addon.AddOnBulkGetResponse
import com.valvilio.rakutenapi.model.addon.Image

class AddonItemBinding private constructor(
    bindingComponent: DataBindingComponent,
    root: View,
    bindings: Array<Any?>
) : AddOnSelectBinding(
    bindingComponent, root, bindings[11] as LinearLayout?, bindings[7] as TextView?, bindings[6] as ToggleBinding?,
    bindings[2] as ImageView?, bindings[9] as RatingBar?, bindings[10] as TextView?,
    bindings[3] as TextView?, bindings[5] as TextView?, bindings[4] as TextView?
) {
    /**
     * Starts with every bit set; the init block's invalidateAll then replaces it with 0x10 alone.
     */
    var mDirtyFlags: Long = -1

    /**
     * Fills a 12-slot array from the root's tagged views, using the companion's include and id
     * tables, before the private constructor hands the slots to the superclass.
     */
    constructor(bindingComponent: DataBindingComponent, root: View) : this(
        bindingComponent,
        root,
        mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds)
    )

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            // Only local field 0, the included toggle binding, is observed; a change to it with
            // field id 0 sets bit 0x1, and any other combination returns false so no rebind is
            // requested.
            0 -> return onChangeSelector(`object` as ToggleBinding?, fieldId)
        }
        return false
    }

    override fun setAddonItem(addonItem: AddOnBulkGetResponse.ShopAddonItem.AddonItem?) {
        this.mAddonItem = addonItem
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x8
        }
        notifyPropertyChanged(2)
        super.requestRebind()
    }

    override fun setSelected(selected: Boolean?) {
        this.mSelected = selected
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x2
        }
        notifyPropertyChanged(14)
        super.requestRebind()
    }

    override fun setFavorite(favorite: Boolean?) {
        this.mFavorite = favorite
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x4
        }
        notifyPropertyChanged(16)
        super.requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) { if (mDirtyFlags != 0L) { return true } }
        // Pending work inside the included toggle also counts, so a caller checking only this
        // binding still gets the toggle flushed.
        return if (addOnSelect.hasPendingBindings()) { true }
        else { false }
    }

    override fun invalidateAll() {
        synchronized(this) {
            // This is an assignment, not an OR: 0x10 alone matches every mask in executeBindings,
            // so earlier single bits add nothing.
            mDirtyFlags = 0x10
        }
        addOnSelect.invalidateAll()
        requestRebind()
    }

    private fun onChangeSelector(selector: ToggleBinding?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) { mDirtyFlags = mDirtyFlags or 0x1 }
            return true
        }
        return false
    }

    override fun executeBindings() {
        var addonItemGetImages: List<Image>? = null
        var addonItemGetName: String? = null
        var imageLocation: String? = null
        val selected = mSelected
        val favorite = mFavorite
        val addonItem = mAddonItem
        val dirtyFlags: Long
        synchronized(this) {
            // The snapshot is taken and cleared under the lock, so a setter running during this
            // pass sets fresh bits that bring another pass.
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        // With a null addonItem the image list and name stay null, yet the 0x18 block below still
        // runs and writes those nulls to the views.
        if (dirtyFlags and 0x18 != 0L && addonItem != null) {
            // read addonItem.images
            addonItemGetImages = addonItem.images
            // read addonItem.name
            addonItemGetName = addonItem.name
        }
        if (dirtyFlags and 0x14 != 0L) {
            addOnSelect.setFavorite(favorite)
        }
        if (dirtyFlags and 0x12 != 0L) {
            addOnSelect.setSelected(selected)
            // The selected flag both goes into the included binding and decides, through
            // setVisibleOrGone, how its root is shown.
            RatingBindings.setVisibleOrGone(addOnSelect.root, selected)
        }
        if (dirtyFlags and 0x18 != 0L) {
            val requestManager = Glide.with(itemImage.context)
            // the first image of the item, if any, is shown
            if (addonItemGetImages != null) {
                val firstImage = addonItemGetImages.firstOrNull()
                if (firstImage != null) {
                    imageLocation = firstImage.location
                }
            }
            // Each load uses DiskCacheStrategy.ALL and center-crops the result, with the same
            // resource id as both the placeholder and the error image.
            requestManager.load(imageLocation.toUriBuilder().build().toString())
                .apply(
                    RequestOptions().diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL).placeholder(2131231139).error(2131231139)
                )
                .transform(com.bumptech.glide.load.resource.bitmap.CenterCrop())
                .into(itemImage)
            // itemsPrice receives the name, while itemsPromo and noItemsText receive the price
            // range and the original price range, both worked out from the whole item.
            TextViewBindingAdapter.setText(itemsPrice, addonItemGetName)
            TagBindingAdapters.setPriceRange(itemsPromo, addonItem)
            TagBindingAdapters.setOriginalPriceRange(noItemsText, addonItem)
        }
        // This runs on every pass, whatever the bits, so the included toggle applies its own
        // pending changes together with this row's.
        addOnSelect.executePendingBindings()
    }

    companion object {
        /**
         * Layout slot 1 embeds "include_age_restriction_mask" with its binding at slot 6, the
         * toggle passed to the superclass; the id table maps view ids to slots 7 to 11.
         */
        private val sIncludes: ViewDataBinding.IncludedLayouts = ViewDataBinding.IncludedLayouts(12)
        private val sViewsWithIds: SparseIntArray = SparseIntArray()

        init {
            sIncludes.setIncludes(
                1,
                arrayOf("include_age_restriction_mask"),
                intArrayOf(6),
                intArrayOf(2131493003)
            )
            sViewsWithIds.put(2131296563, 7)
            sViewsWithIds.put(2131296808, 8)
            sViewsWithIds.put(2131296814, 9)
            sViewsWithIds.put(2131296815, 10)
            sViewsWithIds.put(2131296345, 11)
        }
    }

    init {
        // Registering the toggle as contained routes its rebinds through this binding, and
        // clearing the tags removes the markers mapBindings read; invalidateAll then schedules the
        // first full bind.
        setContainedBinding(addOnSelect)
        (bindings[0] as CardView).setTag(null)
        (bindings[1] as ConstraintLayout).setTag(null)
        itemImage.setTag(null)
        itemsPrice.setTag(null)
        itemsPromo.setTag(null)
        noItemsText.setTag(null)
        setRootTag(root)
        invalidateAll()
    }
}
