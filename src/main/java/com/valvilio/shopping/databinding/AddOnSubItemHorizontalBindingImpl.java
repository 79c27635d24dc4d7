/*
 * Binds an add-on item and two age flags to a horizontal item row that contains an included
 * age-restriction mask binding. Each setter stores its value, ORs its own dirty bit under the lock
 * and requests a rebind. `executeBindings` takes and clears the bits, works out the name and
 * first-image location only when the item or invalidate-all bit is set, pushes the age values into
 * the mask, and last runs the mask's own pending bindings. The mask is watched as local field 0,
 * and invalidation, pending checks and the lifecycle owner are all forwarded to it.
 */
package com.valvilio.shopping.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.valvilio.shopping.R;
import com.valvilio.shopping.common.productlisting.ProductListingBindingAdapter;
import com.valvilio.shopping.productdetail.addon.AddOnBindingAdapter;

import bindingadapters.ViewBindingAdapters;

public class AddOnSubItemHorizontalBindingImpl extends AddOnSubItemHorizontalBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 14 slots in all. The include below takes slot 5 under the root (index 0).
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(14);
        // `mapBindings` fills slot 5 with a binding object rather than a view, which is why the
        // constructor casts slot 5 to `IncludeAgeRestrictionMaskBinding`.
        sIncludes.setIncludes(0, 
            new String[] {"include_age_restriction_mask"},
            new int[] {5},
            new int[] {R.layout.include_age_restriction_mask});
        sViewsWithIds = new android.util.SparseIntArray();
        // The id entries take slots 6 to 13. Slots 1 to 4 are not listed, so they come from view
        // tags, and those are the four views whose tags the constructor clears.
        sViewsWithIds.put(R.id.imgThumbnail, 6);
        sViewsWithIds.put(R.id.ratingBar, 7);
        sViewsWithIds.put(R.id.priceLayout, 8);
        sViewsWithIds.put(R.id.priceTextView, 9);
        sViewsWithIds.put(R.id.originalPriceText, 10);
        sViewsWithIds.put(R.id.discountText, 11);
        sViewsWithIds.put(R.id.countBadge, 12);
        sViewsWithIds.put(R.id.itemRatingCount, 13);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout2;
    /**
     * The slot 1 thumbnail view, which `executeBindings` sets through
     * `ProductListingBindingAdapter.setImage`.
     */
    @NonNull
    public final com.valvilio.shopping.common.productlisting.ProductListingThumbnailView mboundView1;

    public AddOnSubItemHorizontalBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 must match the size given to IncludedLayouts above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    public AddOnSubItemHorizontalBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 1 because the included mask is watched as local field 0, which
        // `onFieldChange` switches on.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.TextView) bindings[7]
            , (IncludeAgeRestrictionMaskBinding) bindings[5]
            , (androidx.cardview.widget.CardView) bindings[6]
            , (android.widget.RatingBar) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            );
        // `setContainedBinding` links the mask to this binding so its changes come back through
        // `onFieldChange` as local field 0.
        setContainedBinding(this.ageRestrictionMask);
        this.nameText.setTag(null);
        this.rootLayout2 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout2.setTag(null);
        this.mboundView1 = (com.valvilio.shopping.common.productlisting.ProductListingThumbnailView) bindings[1];
        this.mboundView1.setTag(null);
        this.originalPriceText.setTag(null);
        this.priceText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets `0x10` alone. `executeBindings` tests `0x18`, `0x14` and `0x12`, each of
                // which includes `0x10`, so this reruns every block.
                mDirtyFlags = 0x10L;
        }
        // The mask is invalidated too, so a full rebind redraws it entirely, not just the values
        // pushed into it.
        ageRestrictionMask.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the mask counts as pending here, so anyone waiting on this binding also
        // waits for the mask.
        if (ageRestrictionMask.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 17, 5 and 3 go to the three setters. The casts throw `ClassCastException` for a
        // value of another type, and any other id returns false.
        if (17 == variableId) {
            setIsAgeRestriction((Boolean) variable);
        }
        else if (5 == variableId) {
            setAgeVerification((Boolean) variable);
        }
        else if (3 == variableId) {
            setAddOnItem((com.valvilio.rakutenapi.model.addon.AddOnBulkGetResponse.ShopAddonItem.AddonItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsAgeRestriction(@Nullable Boolean IsAgeRestriction) {
        // The value is stored before the bit is set under the lock, so a rebind that later takes
        // `0x2` also sees the new value.
        this.mIsAgeRestriction = IsAgeRestriction;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Listeners of id 17 are told before the rebind request; the other two setters follow the
        // same steps with ids 5 and 3.
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    public void setAgeVerification(@Nullable Boolean AgeVerification) {
        this.mAgeVerification = AgeVerification;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public void setAddOnItem(@Nullable com.valvilio.rakutenapi.model.addon.AddOnBulkGetResponse.ShopAddonItem.AddonItem AddOnItem) {
        this.mAddOnItem = AddOnItem;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included mask observes the same lifecycle as this row.
        ageRestrictionMask.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChildBindingChanged((IncludeAgeRestrictionMaskBinding) object, fieldId);
        }
        return false;
    }
    public final boolean onChildBindingChanged(IncludeAgeRestrictionMaskBinding object, int fieldId) {
        switch (fieldId) {
            // Any change the mask reports with field id 0 sets `0x1`; other field ids are ignored
            // and return false.
            case 0 : {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                // Returning true asks for a rebind, and in that pass `executeBindingsOn` runs the
                // mask's pending work.
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the bits in one locked step keeps any setter call that lands
            // during the rest of the method dirty for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String addOnItemImagesLocation = null;
        // The fields are read once into locals, so every block below uses the same values even if
        // a setter runs in the meantime.
        java.lang.Boolean isAgeRestriction = mIsAgeRestriction;
        java.lang.Boolean ageVerification = mAgeVerification;
        com.valvilio.rakutenapi.model.addon.Image addOnItemImages = null;
        com.valvilio.rakutenapi.model.addon.AddOnBulkGetResponse.ShopAddonItem.AddonItem addOnItem = mAddOnItem;
        java.lang.String addOnItemName = null;
        java.util.List<com.valvilio.rakutenapi.model.addon.Image> addOnItemImages2 = null;

        // `0x18` is the item bit `0x8` plus invalidate-all `0x10`; a change to only the age flags
        // skips this lookup.
        if ((dirtyFlags & 0x18L) != 0) {
            // A null item leaves the name and image list null. For an item with an empty image
            // list, `getFromList` returns null for index 0, so the location stays null and
            // `setImage` receives null.
            if (addOnItem != null) {
                addOnItemImages2 = addOnItem.getImages();
                addOnItemName = addOnItem.getName();
            }
            if (addOnItemImages2 != null) {
                // the first image is used as the thumbnail
                addOnItemImages = getFromList(addOnItemImages2, 0);
            }
            if (addOnItemImages != null) {
                addOnItemImagesLocation = addOnItemImages.getLocation();
            }
        }
        // `0x14` means the `ageVerification` bit `0x4` or invalidate-all `0x10`.
        if ((dirtyFlags & 0x14L) != 0) {
            this.ageRestrictionMask.setAgeVerification(ageVerification);
        }
        // `0x12` covers `isAgeRestriction` `0x2` and invalidate-all. The same value both feeds the
        // mask and sets the visibility of the mask's root.
        if ((dirtyFlags & 0x12L) != 0) {
            this.ageRestrictionMask.setIsAgeRestriction(isAgeRestriction);
            ViewBindingAdapters.setViewVisibility(this.ageRestrictionMask.getRoot(), isAgeRestriction);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            TextViewBindingAdapter.setText(this.nameText, addOnItemName);
            ProductListingBindingAdapter.setImage(this.mboundView1, addOnItemImagesLocation);
            // Both price setters get the whole item, null included, rather than a value worked out
            // here.
            AddOnBindingAdapter.setWidgetItemOriginalPrice(this.originalPriceText, addOnItem);
            AddOnBindingAdapter.setWidgetItemPrice(this.priceText, addOnItem);
        }
        // Runs after the mask's setters above, so the mask binds the values pushed to it in this
        // same pass.
        executeBindingsOn(ageRestrictionMask);
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
/* flag mapping
    flag 0 (0x1L): ageRestrictionMask
    flag 1 (0x2L): isAgeRestriction
    flag 2 (0x4L): ageVerification
    flag 3 (0x8L): addOnItem
    flag 4 (0x10L): invalidate all
    flag mapping end*/
}
