/*
 * Concrete binding for the add-on sub item layout. It maps the inflated view tree into a 12-slot
 * array, passes those views to the abstract parent, and keeps a bit set of dirty flags recording
 * which inputs changed since the last bind. Each setter stores its value, sets its flag, notifies
 * listeners and asks for a rebind. executeBindings later copies and clears the flags and pushes
 * only the affected values into the views and into the nested age-restriction mask binding. The
 * mask binding is registered as a contained binding, so invalidation, the lifecycle owner and
 * pending-binding checks are forwarded to it.
 */
package com.valvilio.shopping.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.valvilio.rakutenapi.model.addon.AddOnBulkGetResponse;

import bindingadapters.ViewBindingAdapters;
import com.valvilio.shopping.R;

public class AddOnSubItemVerticalBindingImpl extends AddOnSubItemVerticalBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Slot 1, the item container, holds one included layout whose binding lands in slot 6. The
        // value 12 is the total number of slots that mapBindings fills.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(1, 
            new String[] {"include_age_restriction_mask"},
            new int[] {6},
            new int[] {R.layout.include_age_restriction_mask});
        // Views that carry an id but no binding expression get slots 7 to 11, so the parent
        // constructor still receives them. The rating bar is found by the id ratingBar2 and is
        // exposed as the ratingBar field.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.quantityText, 7);
        sViewsWithIds.put(R.id.optionsLayout, 8);
        sViewsWithIds.put(R.id.ratingBar2, 9);
        sViewsWithIds.put(R.id.reviewCountText, 10);
        sViewsWithIds.put(R.id.contentLayout, 11);
    }
    @NonNull
    public final androidx.cardview.widget.CardView rootCardView;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout itemContainer;

    public AddOnSubItemVerticalBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree and returns an array indexed by slot number, which the
        // other constructor casts into fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    public AddOnSubItemVerticalBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count. Observed field 0 is the included mask binding, which
        // onFieldChange handles.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.TextView) bindings[7]
            , (com.valvilio.shopping.databinding.IncludeAgeRestrictionMaskBinding) bindings[6]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.RatingBar) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            );
        // Registers the included binding as a child so that its rebinds run together with this
        // one.
        setContainedBinding(this.ageRestrictionMask);
        this.itemImage.setTag(null);
        this.nameText.setTag(null);
        this.rootCardView = (androidx.cardview.widget.CardView) bindings[0];
        this.rootCardView.setTag(null);
        this.itemContainer = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.itemContainer.setTag(null);
        this.originalPriceText.setTag(null);
        this.priceText.setTag(null);
        // Ties this binding to root so it can be looked up from the view later.
        setRootTag(root);
        // Marks everything dirty so the first executeBindings writes all values.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the invalidate-all bit. Every test in executeBindings masks with a value
                // that contains it (0x18, 0x14, 0x12), so setting this bit alone makes every
                // branch run.
                mDirtyFlags = 0x10L;
        }
        ageRestrictionMask.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Work is pending if any flag here is set or if the nested mask still has unbound
            // changes.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (ageRestrictionMask.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Ids 16, 18 and 3 are the ones each setter below also passes to
            // notifyPropertyChanged. Any other id returns false, telling the caller the variable
            // does not belong to this layout.
            if (16 == variableId) {
                setIsAgeRestrictedItem((Boolean) variable);
            }
            else if (18 == variableId) {
                setIsAgeVerified((Boolean) variable);
            }
            else if (3 == variableId) {
                setAddOnItem((AddOnBulkGetResponse.ShopAddonItem.AddonItem) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setIsAgeRestrictedItem(@Nullable Boolean IsAgeRestrictedItem) {
        // The flag is changed under the lock because executeBindings reads and clears it under the
        // same lock.
        this.mIsAgeRestrictedItem = IsAgeRestrictedItem;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    @Override
    public void setIsAgeVerified(@Nullable Boolean IsAgeVerified) {
        this.mIsAgeVerified = IsAgeVerified;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    @Override
    public void setAddOnItem(@Nullable AddOnBulkGetResponse.ShopAddonItem.AddonItem AddOnItem) {
        this.mAddOnItem = AddOnItem;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner on so the included mask binding observes the same lifecycle.
        ageRestrictionMask.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the mask binding, is observed; any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeAgeRestrictionMask((com.valvilio.shopping.databinding.IncludeAgeRestrictionMaskBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAgeRestrictionMask(com.valvilio.shopping.databinding.IncludeAgeRestrictionMaskBinding ageRestrictionMask, int fieldId) {
        switch (fieldId) {
            // Field id 0 stands for a change to the included binding as a whole and sets bit 0x1.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and reset as one step. A setter that runs during binding therefore
        // leaves a fresh flag and its own rebind request instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each field is read into a local once, so every branch below works from the same
        // snapshot.
        java.lang.Boolean isAgeRestrictedItem = mIsAgeRestrictedItem;
        java.lang.String addOnItemName = null;
        java.util.List<com.valvilio.rakutenapi.model.addon.Image> addOnItemImages = null;
        java.lang.Boolean isAgeVerified = mIsAgeVerified;
        com.valvilio.rakutenapi.model.addon.AddOnBulkGetResponse.ShopAddonItem.AddonItem addOnItem = mAddOnItem;

        // Mask 0x18 means the item or invalidate-all bit is set. For example, after only
        // setAddOnItem, dirtyFlags is 0x8: the item branches run, while the two mask branches
        // (0x14, 0x12) do not.
        if ((dirtyFlags & 0x18L) != 0) {
                // A null item leaves the name and images null, and those nulls are still written
                // to the views further down.
                if (addOnItem != null) {
                    addOnItemName = addOnItem.getName();
                    addOnItemImages = addOnItem.getImages();
                }
        }
        // Mask 0x14 is true when age verification changed or everything was invalidated.
        if ((dirtyFlags & 0x14L) != 0) {
            this.ageRestrictionMask.setAgeVerification(isAgeVerified);
        }
        // Mask 0x12 sends the restriction value both into the nested binding and to the adapter
        // that acts on the mask's root view.
        if ((dirtyFlags & 0x12L) != 0) {
            this.ageRestrictionMask.setIsAgeRestriction(isAgeRestrictedItem);
            ViewBindingAdapters.setAgeRestrictionMask(this.ageRestrictionMask.getRoot(), isAgeRestrictedItem);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            com.valvilio.shopping.productdetail.addon.AddOnBindingAdapter.setAddonImage(this.itemImage, addOnItemImages);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, addOnItemName);
            // The price adapters receive the whole item rather than a single field, so they get
            // null when no item is set.
            com.valvilio.shopping.productdetail.addon.AddOnBindingAdapter.setWidgetItemOriginalPrice(this.originalPriceText, addOnItem);
            com.valvilio.shopping.productdetail.addon.AddOnBindingAdapter.setWidgetItemPrice(this.priceText, addOnItem);
        }
        // Runs the nested mask binding's pending updates after its variables have been set above.
        executeBindingsOn(ageRestrictionMask);
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): ageRestrictionMask
        flag 1 (0x2L): isAgeRestrictedItem
        flag 2 (0x4L): isAgeVerified
        flag 3 (0x8L): addOnItem
        flag 4 (0x10L): invalidateAll
    flag mapping end*/
}
