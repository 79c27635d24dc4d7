/*
 * Binds a BottomSheetViewModel to the variant picker views, observing its price display type,
 * display price and selected variant LiveData plus the included lowest-price binding. Each source
 * has a bit in mDirtyFlags. setViewModel, invalidateAll and onFieldChange only set bits and
 * request a rebind; executeBindings later clears the bits, re-reads values from the view model and
 * updates just the views tied to the bits that were set. The flag word is guarded by this object's
 * lock so changes flagged while a pass runs are kept for the next one.
 */
package com.valvilio.shopping.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.media.R;

import com.valvilio.shopping.common.ui.widget.ProductImageView;
import com.valvilio.shopping.common.ui.widget.QuantityAdjustView;
import com.valvilio.shopping.productdetail.PriceDisplayFormatter;
import com.valvilio.shopping.productdetail.VariantValues;
import com.valvilio.shopping.productdetail.VariantsData;
import com.valvilio.shopping.productdetail.variants.picker.BottomSheetViewModel;
import com.valvilio.shopping.productdetail.variants.picker.DisplayPrice;
import com.valvilio.shopping.productdetail.variants.picker.VariantPickerBindingAdapter;

import bindingadapters.ViewBindingAdapters;

import java.util.List;

import kotlin.Pair;

public class VariantPickerBottomSheetFragmentBindingImpl extends VariantPickerBottomSheetFragmentBinding {

    /**
     * Sized 23 to match the slot count passed to mapBindings.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(23);
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // The included layout sits under slot 0 (the root) and its binding lands in slot 6, which
        // the constructor casts to ViewLowestPriceBinding.
        sIncludes.setIncludes(0,
            new String[] {"view_lowest_price"},
            new int[] {6},
            new int[] {2131493210});
        // Slots 7 to 22 go to views found by these ids; slot 0 is the root and slots 1 to 6 are
        // the views and the include that executeBindings updates.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 7);
        sViewsWithIds.put(2131296544, 8);
        sViewsWithIds.put(2131297532, 9);
        sViewsWithIds.put(2131297221, 10);
        sViewsWithIds.put(2131296867, 11);
        sViewsWithIds.put(2131297206, 12);
        sViewsWithIds.put(2131296411, 13);
        sViewsWithIds.put(2131297623, 14);
        sViewsWithIds.put(2131296367, 15);
        sViewsWithIds.put(2131297264, 16);
        sViewsWithIds.put(2131297262, 17);
        sViewsWithIds.put(2131297303, 18);
        sViewsWithIds.put(2131297335, 19);
        sViewsWithIds.put(2131296436, 20);
        sViewsWithIds.put(2131296323, 21);
        sViewsWithIds.put(2131296501, 22);
    }

    /*
     * Dirty flags: 0x1 priceDisplayType, 0x2 displayPrice, 0x4 lowestPriceBinding,
     * 0x8 selectedVariant, 0x10 viewModel, 0x20 full rebind.
     */
    public long mDirtyFlags = -1L;
    @NonNull
    public final ConstraintLayout mboundView0;

    public VariantPickerBottomSheetFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    public VariantPickerBottomSheetFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 4, one per observed source: ids 0 to 3 as used by onFieldChange.
        super(bindingComponent, root, 4
            , (LinearLayout) bindings[21]
            , (TextView) bindings[15]
            , (Barrier) bindings[13]
            , (View) bindings[20]
            , (TextView) bindings[22]
            , (ImageView) bindings[8]
            , (TextView) bindings[5]
            , (ProductImageView) bindings[11]
            , (ViewLowestPriceBinding) bindings[6]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            , (Flow) bindings[12]
            , (CardView) bindings[10]
            , (TextView) bindings[17]
            , (QuantityAdjustView) bindings[16]
            , (TextView) bindings[18]
            , (TextView) bindings[19]
            , (TextView) bindings[7]
            , (View) bindings[9]
            , (ComposeView) bindings[14]
            );
        this.addToCartButton.setTag(null);
        // Registers the included binding as contained in this one before the first invalidateAll,
        // which also invalidates it.
        setContainedBinding(this.lowestPriceBinding);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.optionTitle.setTag(null);
        this.optionTitleError.setTag(null);
        this.priceOld.setTag(null);
        this.priceText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x20 alone selects every branch in executeBindings,
                // since each mask there includes it.
                mDirtyFlags = 0x20L;
        }
        lowestPriceBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (lowestPriceBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 44 is the only variable id accepted; any other id leaves state unchanged and returns
        // false.
        if (44 == variableId) {
            setViewModel((BottomSheetViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable BottomSheetViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x10 makes executeBindings re-read every property of the new model and
            // re-register its LiveData.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(44);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the included binding's observations follow the same lifecycle.
        lowestPriceBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids 0, 1 and 3 match the updateLiveDataRegistration calls in executeBindings; 2 belongs
        // to the included binding; unknown ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangePriceDisplayType((LiveData<PriceDisplayFormatter.PriceDisplayType>) object, fieldId);
            case 1 :
                return onChangeDisplayPrice((LiveData<DisplayPrice>) object, fieldId);
            case 2 :
                return onChangeLowestPriceBinding((ViewLowestPriceBinding) object, fieldId);
            case 3 :
                return onChangeSelectedVariant((MutableLiveData<Pair<VariantValues, VariantsData>>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangePriceDisplayType(LiveData<PriceDisplayFormatter.PriceDisplayType> LiveData, int fieldId) {
        // Only fieldId 0 marks the source dirty; any other field id is ignored and returns false,
        // so no rebind follows; the other three handlers follow the same rule.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeDisplayPrice(LiveData<DisplayPrice> LiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeLowestPriceBinding(ViewLowestPriceBinding LowestPriceBinding, int fieldId) {
        // Sets 0x4, which no mask in executeBindings tests, so it only makes hasPendingBindings
        // report true; the included binding refreshes through executeBindingsOn.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeSelectedVariant(MutableLiveData<Pair<VariantValues, VariantsData>> MutableLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Reads and clears the flags in one locked step, so a change flagged during the rest
            // of this pass sets a fresh bit and gets its own rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BottomSheetViewModel viewModel = mViewModel;
        boolean isListAndSalePrice = false;
        DisplayPrice displayPriceValue = null;
        boolean hasSelectedVariant = false;
        String variantsTitleList = null;
        boolean hasVariantLabels = false;

        // 0x3b is every bit except 0x4, so a pass triggered only by the included binding skips all
        // view model reads.
        if ((dirtyFlags & 0x3bL) != 0) {
            if ((dirtyFlags & 0x31L) != 0) {
                LiveData<PriceDisplayFormatter.PriceDisplayType> priceDisplayType = null;
                if (viewModel != null) {
                    priceDisplayType = viewModel.getPriceDisplayType();
                }
                // Registering slot 0 again on each pass means that after a view model swap only
                // the new model's LiveData is observed.
                updateLiveDataRegistration(0, priceDisplayType);

                PriceDisplayFormatter.PriceDisplayType priceDisplayTypeValue =
                        priceDisplayType != null ? priceDisplayType.getValue() : null;
                // True only for LIST_PRICE_AND_SALE_PRICE; a null model, null value or any other
                // type gives false, and false is passed to setVisible for priceOld below.
                isListAndSalePrice = priceDisplayTypeValue
                        == PriceDisplayFormatter.PriceDisplayType.LIST_PRICE_AND_SALE_PRICE;
            }
            // 0x32 is full rebind, new view model or display price change; with a null model or
            // value both price setters receive null.
            if ((dirtyFlags & 0x32L) != 0) {
                LiveData<DisplayPrice> displayPrice = null;
                if (viewModel != null) {
                    displayPrice = viewModel.getDisplayPrice();
                }
                updateLiveDataRegistration(1, displayPrice);

                if (displayPrice != null) {
                    displayPriceValue = displayPrice.getValue();
                }
            }
            if ((dirtyFlags & 0x38L) != 0) {
                LiveData<Pair<VariantValues, VariantsData>> selectedVariant = null;
                if (viewModel != null) {
                    selectedVariant = viewModel.getSelectedVariant();
                }
                updateLiveDataRegistration(3, selectedVariant);

                Pair<VariantValues, VariantsData> selectedVariantValue =
                        selectedVariant != null ? selectedVariant.getValue() : null;
                // E.g. a present selected pair gives true and enables add to cart; a null model,
                // LiveData or value gives false.
                hasSelectedVariant = selectedVariantValue != null;
            }
            // 0x30 covers only a full rebind or a new view model; labels and title list are plain
            // getters, not observed, so their changes appear only after one of those.
            if ((dirtyFlags & 0x30L) != 0) {
                List<String> variantLabels = null;
                if (viewModel != null) {
                    variantLabels = viewModel.getVariantLabels();
                    variantsTitleList = viewModel.getVariantsTitleList();
                }

                // A null label list counts as non-empty, so hasVariantLabels is true for null and
                // for a list with items; only an empty list gives false.
                boolean variantLabelsEmpty = false;
                if (variantLabels != null) {
                    variantLabelsEmpty = variantLabels.isEmpty();
                }
                hasVariantLabels = !variantLabelsEmpty;
            }
        }

        // Each view update reuses the mask of the value it needs; e.g. flags 0x8 alone only enable
        // or disable addToCartButton.
        if ((dirtyFlags & 0x38L) != 0) {
            this.addToCartButton.setEnabled(hasSelectedVariant);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            TextViewBindingAdapter.setText(this.optionTitle, variantsTitleList);
            ViewBindingAdapters.setVisible(this.optionTitleError, hasVariantLabels);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            VariantPickerBindingAdapter.setItemOriginalPrice(this.priceOld, displayPriceValue);
            VariantPickerBindingAdapter.setItemPrice(this.priceText, displayPriceValue);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            ViewBindingAdapters.setVisible(this.priceOld, isListAndSalePrice);
        }
        // Runs the included binding's pending work on every pass, including one triggered only by
        // bit 0x4.
        executeBindingsOn(lowestPriceBinding);
    }
}
