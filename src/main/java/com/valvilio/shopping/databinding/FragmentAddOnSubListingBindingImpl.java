/*
 * Binds the add-on sub-item listing screen to an AddOnViewModel. Four LiveData values drive the
 * mapped views and an included sticky bar binding: variant selection, sub-item added state, widget
 * hint and bulk-get result. The view model's main add-on item also feeds text, an icon and an
 * image. Setters and LiveData callbacks only OR bits into mDirtyFlags and request a rebind.
 * executeBindings later snapshots and clears those bits, re-reads only the sources whose bits are
 * set, re-registers observers on them and updates only the views those sources feed. The sticky
 * bar include is invalidated, given the lifecycle owner and view model, and executed along with
 * this binding.
 */
package com.valvilio.shopping.databinding;

import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.valvilio.rakutenapi.model.addon.AddOnBulkGetResponse;
import com.valvilio.shopping.R;
import com.valvilio.shopping.common.ui.widget.swiperefresh.RakutenLoadingIndicatorLayout;
import com.valvilio.shopping.productdetail.addon.AddOnBindingAdapter;
import com.valvilio.shopping.productdetail.addon.AddOnViewModel;
import com.valvilio.shopping.productdetail.addon.widget.AddOnSubItemListingView;

import bindingadapters.ViewBindingAdapters;
import shop.item.MainAddOnItem;

/**
 * The view fields passed through super and mAddOnViewModel are inherited, since neither is
 * declared here.
 */
public class FragmentAddOnSubListingBindingImpl extends FragmentAddOnSubListingBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // The layout has 27 binding slots. The view in slot 14 hosts
        // include_product_listing_sticky_bar, and that include's binding is stored in slot 20,
        // which the constructor hands to the base class as the sticky bar.
        sIncludes = new ViewDataBinding.IncludedLayouts(27);
        sIncludes.setIncludes(14,
            new String[] {"include_product_listing_sticky_bar"},
            new int[] {20},
            new int[] {R.layout.include_product_listing_sticky_bar});
        // Views found by resource id rather than by binding tag go into these slots. For example,
        // the view with id edit_variant_text lands in slot 17, which the constructor wraps with
        // IncludeActionbarTitleBinding.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.edit_variant_text, 17);
        sViewsWithIds.put(R.id.sub_test_4_add_on_cancel_icon, 19);
        sViewsWithIds.put(R.id.sub_test_4_add_on_title_layout, 21);
        sViewsWithIds.put(R.id.sub_test_4_add_on_bulk_get_result, 22);
        sViewsWithIds.put(R.id.sub_test_4_add_on_sub_items_container, 23);
        sViewsWithIds.put(R.id.sub_test_4_add_on_added_sub_items_list, 24);
        sViewsWithIds.put(R.id.sub_test_4_add_on_header_layout, 25);
        sViewsWithIds.put(R.id.sub_test_4_add_on_rsc_layout, 26);
    }
    // dirty bits: 0x1 hasSelectedVariant, 0x2 subItemAdded, 0x4 addOnWidgetHint,
    // 0x8 addOnBulkGetResult, 0x10 stickyBar, 0x20 addOnViewModel, 0x40 invalidate all
    public long mDirtyFlags = 0xffffffffffffffffL;
    /**
     * These views and the include are held only by this subclass, not passed to the base
     * constructor.
     */
    @NonNull
    public final FrameLayout mboundView0;
    @NonNull
    public final LinearLayout mboundView1;
    /**
     * Null when mapBindings found no view for slot 18.
     */
    @Nullable
    public final IncludeLineBorderBinding mboundView18;
    @NonNull
    public final FrameLayout mboundView2;
    @NonNull
    public final ImageView mboundView5;

    /**
     * Resolves all 27 slots from the inflated tree in one pass, then hands the array to the other
     * constructor.
     */
    public FragmentAddOnSubListingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    public FragmentAddOnSubListingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 5 matches the five sources handled in onFieldChange, ids 0 to
        // 4. Slots 17 and 19 are wrapped as include bindings only when a view was found, so those
        // base fields can be null.
        super(bindingComponent, root, 5
            , (Button) bindings[8]
            , (AddOnSubItemListingView) bindings[25]
            , (ConstraintLayout) bindings[14]
            , (ImageView) bindings[3]
            , (View) bindings[15]
            , bindings[17] != null ? IncludeActionbarTitleBinding.bind((View) bindings[17]) : null
            , (ConstraintLayout) bindings[23]
            , (ConstraintLayout) bindings[10]
            , bindings[19] != null ? IncludeLineBorderBinding.bind((View) bindings[19]) : null
            , (CardView) bindings[24]
            , (TextView) bindings[6]
            , (TextView) bindings[7]
            , (TextView) bindings[9]
            , (RakutenLoadingIndicatorLayout) bindings[21]
            , (NestedScrollView) bindings[22]
            , (IncludeProductListingStickyBarBinding) bindings[20]
            , (ComposeView) bindings[26]
            , (ImageView) bindings[11]
            , (TextView) bindings[4]
            , (TextView) bindings[13]
            , (TextView) bindings[16]
            , (TextView) bindings[12]
            );
        // Clears the tags that mapBindings used to locate these views now that this binding holds
        // them.
        this.addButton.setTag(null);
        this.stickyBarContainer.setTag(null);
        this.headerIcon.setTag(null);
        this.dividerView.setTag(null);
        this.subItemsLayout.setTag(null);
        this.mainItemName.setTag(null);
        this.mainItemDetail.setTag(null);
        this.selectVariantText.setTag(null);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView18 = bindings[18] != null ? IncludeLineBorderBinding.bind((View) bindings[18]) : null;
        this.mboundView2 = (FrameLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView5 = (ImageView) bindings[5];
        this.mboundView5.setTag(null);
        // Registers the sticky bar include as a child binding, so its rebind requests go through
        // this binding.
        setContainedBinding(this.stickyBar);
        this.subItemAddedIcon.setTag(null);
        this.headerTitle.setTag(null);
        this.widgetHintText.setTag(null);
        this.stickyHintText.setTag(null);
        this.subItemAddedText.setTag(null);
        // Associates the root view with this binding. invalidateAll then schedules the first full
        // bind, replacing the all-ones start value.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR drops any earlier bits. Bit 0x40 is in every mask
                // executeBindings tests, so the next pass re-reads every source and updates every
                // view.
                mDirtyFlags = 0x40L;
        }
        // The include keeps its own dirty state, so it must be invalidated separately.
        stickyBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending if either this binding or the included sticky bar still has unapplied changes.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (stickyBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any other id returns false, so callers can tell the variable does not belong to this
        // layout.
        boolean variableSet = true;
        // 4 is the variable id of addOnViewModel
        if (4 == variableId) {
            setAddOnViewModel((AddOnViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAddOnViewModel(@Nullable AddOnViewModel addOnViewModel) {
        // Bit 0x20 is in every executeBindings mask, so any new view model, including null,
        // rebinds everything. With null, every source reads as null and every boolean as false.
        this.mAddOnViewModel = addOnViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        // Observers of this binding learn that variable 4 changed before the rebind runs.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The include gets the same owner so its own LiveData observations follow that lifecycle.
        stickyBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration in executeBindings: 0
        // hasSelectedVariant, 1 subItemAdded, 2 addOnWidgetHint, 3 addOnBulkGetResult. Slot 4 is
        // the sticky bar include. Returning true makes the base class request a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeHasSelectedVariant((MutableLiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeSubItemAdded((MutableLiveData<Boolean>) object, fieldId);
            case 2 :
                return onChangeAddOnWidgetHint((LiveData<Spanned>) object, fieldId);
            case 3 :
                return onChangeAddOnBulkGetResult((LiveData<AddOnBulkGetResponse>) object, fieldId);
            case 4 :
                return onChangeStickyBar((IncludeProductListingStickyBarBinding) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 means the observed object changed as a whole, which is how LiveData updates
     * arrive. Only that id sets the bit; any other id leaves the flags alone and returns false.
     */
    public final boolean onChangeHasSelectedVariant(MutableLiveData<Boolean> hasSelectedVariant, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
                    return true;
            }
        }
        return false;
    }
    public final boolean onChangeSubItemAdded(MutableLiveData<Boolean> subItemAdded, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
                    return true;
            }
        }
        return false;
    }
    public final boolean onChangeAddOnWidgetHint(LiveData<Spanned> addOnWidgetHint, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
                    return true;
            }
        }
        return false;
    }
    public final boolean onChangeAddOnBulkGetResult(LiveData<AddOnBulkGetResponse> addOnBulkGetResult, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
                    return true;
            }
        }
        return false;
    }
    public final boolean onChangeStickyBar(IncludeProductListingStickyBarBinding stickyBar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
                    return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear under the lock, so a change arriving during this pass sets fresh bits
        // for another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // The view model is read once, so every source in this pass comes from the same instance.
        AddOnViewModel addOnViewModel = mAddOnViewModel;
        LiveData subItemAdded = null;
        Boolean hasSelectedVariantGetValue;
        boolean safeUnboxHasSelectedVariant;
        boolean safeUnboxHasSelectedVariantNot;
        boolean addOnBulkGetResultNotNull;
        String mainAddonItemName;
        Spanned addOnWidgetHintGetValue;
        String mainAddonItemImageLocation;
        Boolean subItemAddedGetValue;
        boolean safeUnboxSubItemAdded;

        // 0x6f covers every source bit except the sticky bar's 0x10. When none is set, the outer
        // else branch gives all locals their null or false defaults.
        if ((dirtyFlags & 0x6fL) != 0L) {
            // Mask 0x63 also includes subItemAdded's bit 0x2 because the divider combines both
            // values. For example, a change to subItemAdded alone gives 0x2, and 0x2 & 0x63 is
            // nonzero, so hasSelectedVariant is re-read too.
            long hasSelectedVariantDirty = dirtyFlags & 0x63L;
            if (hasSelectedVariantDirty != 0L) {
                LiveData hasSelectedVariant;
                if (addOnViewModel != null) {
                    // read viewModel.hasSelectedVariant
                    hasSelectedVariant = addOnViewModel.getHasSelectedVariant();
                } else {
                    hasSelectedVariant = null;
                }
                // Moves the slot 0 observer to the current LiveData, or drops it when the view
                // model or its LiveData is null, so later changes reach
                // onChangeHasSelectedVariant.
                updateLiveDataRegistration(0, hasSelectedVariant);
                if (hasSelectedVariant != null) {
                    hasSelectedVariantGetValue = (Boolean) hasSelectedVariant.getValue();
                } else {
                    hasSelectedVariantGetValue = null;
                }
                // safeUnbox turns a null Boolean into false, so a missing value counts as no
                // variant selected.
                safeUnboxHasSelectedVariant = ViewDataBinding.safeUnbox(hasSelectedVariantGetValue);
                safeUnboxHasSelectedVariantNot = !safeUnboxHasSelectedVariant;
                if (hasSelectedVariantDirty != 0L) {
                    // These extra bits live only in this pass's local copy. 0x100 records that no
                    // variant is selected, which makes the divider step below re-read
                    // subItemAdded.
                    if (!safeUnboxHasSelectedVariant) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
            } else {
                safeUnboxHasSelectedVariant = false;
                safeUnboxHasSelectedVariantNot = false;
                hasSelectedVariantGetValue = null;
            }

            // Mask 0x62 leaves out 0x1, so a change to hasSelectedVariant alone skips this read
            // and leaves safeUnboxSubItemAdded false until the 0x100 step.
            if ((dirtyFlags & 0x62L) != 0L) {
                if (addOnViewModel != null) {
                    // read viewModel.subItemAdded
                    subItemAdded = addOnViewModel.getSubItemAdded();
                } else {
                    subItemAdded = null;
                }
                updateLiveDataRegistration(1, subItemAdded);
                if (subItemAdded != null) {
                    subItemAddedGetValue = (Boolean) subItemAdded.getValue();
                } else {
                    subItemAddedGetValue = null;
                }
                safeUnboxSubItemAdded = ViewDataBinding.safeUnbox(subItemAddedGetValue);
            } else {
                safeUnboxSubItemAdded = false;
                subItemAdded = null;
                subItemAddedGetValue = null;
            }

            if ((dirtyFlags & 0x64L) != 0L) {
                LiveData<Spanned> addOnWidgetHint;
                if (addOnViewModel != null) {
                    // read viewModel.addOnWidgetHint
                    addOnWidgetHint = addOnViewModel.getAddOnWidgetHint();
                } else {
                    addOnWidgetHint = null;
                }
                updateLiveDataRegistration(2, addOnWidgetHint);
                if (addOnWidgetHint != null) {
                    addOnWidgetHintGetValue = addOnWidgetHint.getValue();
                } else {
                    addOnWidgetHintGetValue = null;
                }
            } else {
                addOnWidgetHintGetValue = null;
            }

            if ((dirtyFlags & 0x68L) != 0L) {
                LiveData<AddOnBulkGetResponse> addOnBulkGetResult;
                if (addOnViewModel != null) {
                    // read viewModel.addOnBulkGetResult
                    addOnBulkGetResult = addOnViewModel.getAddOnBulkGetResult();
                } else {
                    addOnBulkGetResult = null;
                }
                updateLiveDataRegistration(3, addOnBulkGetResult);
                // True only when the LiveData exists and currently holds a response. This flag
                // alone decides whether the sub-items layout is visible.
                if ((addOnBulkGetResult != null ? addOnBulkGetResult.getValue() : null) != null) {
                    addOnBulkGetResultNotNull = true;
                } else {
                    addOnBulkGetResultNotNull = false;
                }
            } else {
                addOnBulkGetResultNotNull = false;
            }

            if ((dirtyFlags & 0x60L) != 0L) {
                MainAddOnItem mainAddonItem;
                if (addOnViewModel != null) {
                    // read viewModel.mainAddonItem
                    mainAddonItem = addOnViewModel.getMainAddonItem();
                } else {
                    mainAddonItem = null;
                }
                // Without a main item, both the name and the image location stay null and are
                // passed on to the views as null.
                if (mainAddonItem != null) {
                    mainAddonItemImageLocation = mainAddonItem.getImageLocation();
                    mainAddonItemName = mainAddonItem.getName();
                } else {
                    mainAddonItemName = null;
                    mainAddonItemImageLocation = null;
                }
            } else {
                mainAddonItemName = null;
                mainAddonItemImageLocation = null;
            }
        } else {
            mainAddonItemImageLocation = null;
            addOnWidgetHintGetValue = null;
            hasSelectedVariantGetValue = null;
            mainAddonItemName = null;
            subItemAddedGetValue = null;
            safeUnboxHasSelectedVariant = false;
            addOnBulkGetResultNotNull = false;
            safeUnboxHasSelectedVariantNot = false;
            safeUnboxSubItemAdded = false;
        }

        // without a selected variant the divider also depends on subItemAdded
        if ((dirtyFlags & 0x100L) != 0L) {
            // Re-reads and re-registers subItemAdded so the divider gets a current value even when
            // 0x62 was not set. For example, a change of 0x1 alone with no selected variant skips
            // the earlier read but arrives here.
            LiveData subItemAddedData = addOnViewModel != null ? addOnViewModel.getSubItemAdded() : subItemAdded;
            updateLiveDataRegistration(1, subItemAddedData);
            if (subItemAddedData != null) {
                subItemAddedGetValue = (Boolean) subItemAddedData.getValue();
            }
            safeUnboxSubItemAdded = ViewDataBinding.safeUnbox(subItemAddedGetValue);
        }

        long hasSelectedVariantFlags = dirtyFlags & 0x63L;
        // Worked cases: no variant (false or null) with subItemAdded true shows the divider. A
        // selected variant, or subItemAdded false or null, hides it.
        boolean showDivider = (hasSelectedVariantFlags != 0L && safeUnboxHasSelectedVariantNot) ? safeUnboxSubItemAdded : false;

        // Mask 0x61 runs on variant changes, a new view model or invalidate-all, but not on
        // subItemAdded changes. The add button and sticky bar root show only when no variant is
        // selected.
        if ((dirtyFlags & 0x61L) != 0L) {
            ViewBindingAdapters.setVisible(this.addButton, safeUnboxHasSelectedVariantNot);
            AddOnBindingAdapter.setHeaderIcon(this.headerIcon, safeUnboxHasSelectedVariant);
            // Receives the raw Boolean, so a null value reaches the adapter as null rather than as
            // false.
            ViewBindingAdapters.setVisibility(this.selectVariantText, hasSelectedVariantGetValue);
            ViewBindingAdapters.setVisible(this.stickyBar.getRoot(), safeUnboxHasSelectedVariantNot);
            AddOnBindingAdapter.setHeaderTitle(this.headerTitle, safeUnboxHasSelectedVariant);
        }
        // Uses the same mask as the variant read, so subItemAdded changes refresh the divider as
        // well.
        if (hasSelectedVariantFlags != 0L) {
            ViewBindingAdapters.setVisible(this.dividerView, showDivider);
        }
        if ((dirtyFlags & 0x68L) != 0L) {
            ViewBindingAdapters.setVisible(this.subItemsLayout, addOnBulkGetResultNotNull);
        }
        // The main item is not observed, so its name, detail and image are pushed only on a new
        // view model or invalidate-all.
        if ((dirtyFlags & 0x60L) != 0L) {
            TextViewBindingAdapter.setText(this.mainItemName, mainAddonItemName);
            AddOnBindingAdapter.setMainItemDetail(this.mainItemDetail, addOnViewModel);
            AddOnBindingAdapter.setMainImage(this.mboundView5, mainAddonItemImageLocation);
            // Gives the include the same view model instance this pass used.
            this.stickyBar.setAddOnViewModel(addOnViewModel);
        }
        if ((dirtyFlags & 0x62L) != 0L) {
            // The sticky hint's visibility follows the raw subItemAdded value, while its text
            // comes from the widget hint step below.
            AddOnBindingAdapter.setSubItemAddedIcon(this.subItemAddedIcon, safeUnboxSubItemAdded);
            ViewBindingAdapters.setVisibility(this.stickyHintText, subItemAddedGetValue);
            AddOnBindingAdapter.setSubItemAddedText(this.subItemAddedText, safeUnboxSubItemAdded);
        }
        if ((dirtyFlags & 0x64L) != 0L) {
            // Both hint views show the same Spanned value.
            TextViewBindingAdapter.setText(this.widgetHintText, addOnWidgetHintGetValue);
            TextViewBindingAdapter.setText(this.stickyHintText, addOnWidgetHintGetValue);
        }
        // Runs the include's pending bindings in step with this pass, even when none of this
        // binding's own bits were set.
        ViewDataBinding.executeBindingsOn(stickyBar);
    }
}
