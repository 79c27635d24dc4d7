/*
 * Binds a search-filter dialog layout to a SearchFilterViewModel. The constructor maps 45 view
 * slots into the base-class fields, clears their tags and marks everything dirty. setViewModel and
 * changes to the view model's ageConfirmStatus LiveData set bits in mDirtyFlags and request a
 * rebind. executeBindings then takes a snapshot of those bits and writes only the affected values
 * into the views. Bit 0x1 tracks the LiveData, 0x2 the view model and 0x4 a full invalidation,
 * while 0x8 to 0x40 are set in a local copy during a pass to choose branches; two small listener
 * classes forward view clicks to the view model.
 */
package com.valvilio.shopping.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentSearchFilterDialogBindingImpl extends FragmentSearchFilterDialogBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Each put pairs a view id with the index of the bindings slot that mapBindings fills with
        // that view; for example the scrollView id goes to slot 29, which the constructor casts to
        // NestedScrollView.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131296824, 17);
        sViewsWithIds.put(2131296717, 19);
        sViewsWithIds.put(2131296410, 20);
        sViewsWithIds.put(2131296409, 21);
        sViewsWithIds.put(2131296435, 26);
        sViewsWithIds.put(2131297547, 27);
        sViewsWithIds.put(2131296470, 28);
        sViewsWithIds.put(androidx.biometric.R.id.scrollView, 29);
        sViewsWithIds.put(2131296719, 30);
        sViewsWithIds.put(2131296718, 31);
        sViewsWithIds.put(2131296716, 32);
        sViewsWithIds.put(2131297207, 33);
        sViewsWithIds.put(2131297169, 34);
        sViewsWithIds.put(2131296394, 35);
        sViewsWithIds.put(2131296393, 36);
        sViewsWithIds.put(2131296499, 37);
        sViewsWithIds.put(2131296498, 38);
        sViewsWithIds.put(2131297166, 39);
        sViewsWithIds.put(2131297148, 40);
        sViewsWithIds.put(2131297147, 41);
        sViewsWithIds.put(2131297459, 42);
        sViewsWithIds.put(2131296469, 43);
        sViewsWithIds.put(2131296467, 44);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * These five include bindings come from slots 18 and 22 to 25 in the constructor, and each is
     * null when its slot held no view.
     */
    @Nullable
    public final com.valvilio.shopping.databinding.IncludeLineCutoffBinding lineCutoff1;
    @Nullable
    public final com.valvilio.shopping.databinding.IncludeLineCutoffBinding lineCutoff2;
    @Nullable
    public final com.valvilio.shopping.databinding.IncludeLineCutoffBinding lineCutoff3;
    @Nullable
    public final com.valvilio.shopping.databinding.IncludeLineCutoffBinding lineCutoff4;
    @Nullable
    public final com.valvilio.shopping.databinding.IncludeLineCutoffBinding lineCutoff5;
    // variables
    public com.valvilio.shopping.databinding.FragmentSearchFilterDialogBindingImpl.SearchFilterActionListener mViewModelOnAgeConfirmClickedAndroidViewViewOnClickListener;
    /**
     * Listener instances are cached here on the first pass with a non-null view model and reused
     * afterwards through setValue, so later passes hand the views the same objects.
     */
    public com.valvilio.shopping.databinding.FragmentSearchFilterDialogBindingImpl.SearchFilterClickListener mViewModelOnFilterCheckedChangedAndroidViewViewOnClickListener;

    public FragmentSearchFilterDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root and returns 45 slots, indexed as in
        // sViewsWithIds and the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 45, sIncludes, sViewsWithIds));
    }
    public FragmentSearchFilterDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields: only the ageConfirmStatus LiveData,
        // registered as field 0 in executeBindings. Include slots are wrapped with bind only when
        // a view is present, otherwise null is passed.
        super(bindingComponent, root, 1
            , (android.widget.CheckBox) bindings[16]
            , (android.widget.TextView) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[36]
            , (android.widget.TextView) bindings[35]
            , (bindings[21] != null) ? com.valvilio.shopping.databinding.IncludeLineCutoffBinding.bind((android.view.View) bindings[21]) : null
            , (bindings[20] != null) ? com.valvilio.shopping.databinding.IncludeLineCutoffBinding.bind((android.view.View) bindings[20]) : null
            , (bindings[26] != null) ? com.valvilio.shopping.databinding.IncludeLineBorderBinding.bind((android.view.View) bindings[26]) : null
            , (android.widget.Button) bindings[44]
            , (android.widget.Button) bindings[43]
            , (android.widget.TextView) bindings[28]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[38]
            , (android.widget.TextView) bindings[37]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[32]
            , (bindings[19] != null) ? com.valvilio.shopping.databinding.IncludeLineCutoffBinding.bind((android.view.View) bindings[19]) : null
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[30]
            , (bindings[17] != null) ? com.valvilio.shopping.databinding.IncludeLineBorderBinding.bind((android.view.View) bindings[17]) : null
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[2]
            , (com.valvilio.shopping.search.filter.SearchFilterCheckedTextView) bindings[10]
            , (com.valvilio.shopping.common.ui.widget.ToggleSwitchCompat) bindings[14]
            , (com.valvilio.shopping.search.filter.SearchFilterCheckedTextView) bindings[9]
            , (com.valvilio.shopping.search.filter.SearchFilterCheckedTextView) bindings[5]
            , (com.valvilio.shopping.search.filter.SearchFilterCheckedTextView) bindings[4]
            , (com.valvilio.shopping.search.filter.SearchFilterCheckedTextView) bindings[12]
            , (com.valvilio.shopping.search.filter.SearchFilterCheckedTextView) bindings[8]
            , (com.valvilio.shopping.search.filter.SearchFilterCheckedTextView) bindings[6]
            , (com.valvilio.shopping.search.filter.SearchFilterCheckedTextView) bindings[11]
            , (com.valvilio.shopping.search.filter.SearchFilterCheckedTextView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[41]
            , (android.widget.TextView) bindings[40]
            , (androidx.compose.ui.platform.ComposeView) bindings[39]
            , (androidx.compose.ui.platform.ComposeView) bindings[34]
            , (android.widget.TextView) bindings[33]
            , (android.widget.LinearLayout) bindings[13]
            , (androidx.core.widget.NestedScrollView) bindings[29]
            , (android.widget.LinearLayout) bindings[42]
            , (androidx.appcompat.widget.Toolbar) bindings[27]
            );
        // Clears the tags mapBindings used to find each bound view, leaving the views' tags free.
        this.checkBox.setTag(null);
        this.labelText.setTag(null);
        this.containerLayout.setTag(null);
        this.maxPriceInput.setTag(null);
        // Slot 0 is the root ConstraintLayout of the layout.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.lineCutoff1 = (bindings[18] != null) ? com.valvilio.shopping.databinding.IncludeLineCutoffBinding.bind((android.view.View) bindings[18]) : null;
        this.lineCutoff2 = (bindings[22] != null) ? com.valvilio.shopping.databinding.IncludeLineCutoffBinding.bind((android.view.View) bindings[22]) : null;
        this.lineCutoff3 = (bindings[23] != null) ? com.valvilio.shopping.databinding.IncludeLineCutoffBinding.bind((android.view.View) bindings[23]) : null;
        this.lineCutoff4 = (bindings[24] != null) ? com.valvilio.shopping.databinding.IncludeLineCutoffBinding.bind((android.view.View) bindings[24]) : null;
        this.lineCutoff5 = (bindings[25] != null) ? com.valvilio.shopping.databinding.IncludeLineCutoffBinding.bind((android.view.View) bindings[25]) : null;
        this.minPriceInput.setTag(null);
        this.sortOptionA.setTag(null);
        this.freeShippingSwitch.setTag(null);
        this.sortOptionB.setTag(null);
        this.sortOptionC.setTag(null);
        this.sortOptionD.setTag(null);
        this.sortOptionE.setTag(null);
        this.sortOptionF.setTag(null);
        this.sortOptionG.setTag(null);
        this.sortOptionH.setTag(null);
        this.sortOptionI.setTag(null);
        this.optionsLayout.setTag(null);
        // setRootTag links the root view to this binding. invalidateAll runs last, after every
        // field is assigned, so the first pass can touch all views.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x4 lies inside both the 0x7 and 0x6 masks in
                // executeBindings, so this single bit reruns every update block.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including one set only by a LiveData change, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 44 is the variable id of the view model; any other id leaves state untouched and returns
        // false.
        if (44 == variableId) {
            setViewModel((com.valvilio.shopping.search.filter.SearchFilterViewModel) variable);
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.valvilio.shopping.search.filter.SearchFilterViewModel ViewModel) {
        // Bit 0x2 selects the view-model blocks (mask 0x6) and also the LiveData re-registration
        // (mask 0x7).
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // notifyPropertyChanged tells property observers that variable 44 changed, and
        // requestRebind schedules executeBindings.
        notifyPropertyChanged(44);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the ageConfirmStatus LiveData; any other local field returns false,
        // meaning nothing was invalidated.
        switch (localFieldId) {
            case 0 :
                return onAgeConfirmStatusChanged((androidx.lifecycle.LiveData<com.valvilio.shopping.search.filter.SearchFilterViewModel.AgeConfirmStatus>) object, fieldId);
        }
        return false;
    }
    public final boolean onAgeConfirmStatusChanged(androidx.lifecycle.LiveData<com.valvilio.shopping.search.filter.SearchFilterViewModel.AgeConfirmStatus> ViewModelAgeConfirmStatus, int fieldId) {
        // fieldId 0 means the whole value changed. Only then is bit 0x1 set, which reruns just the
        // 0x7 block for the age-confirmation views, not the view-model reads.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Copying and zeroing the flags under the lock means a change that arrives during the pass
        // sets fresh bits and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The view model is read once into a local, and every derived local starts at false, null
        // or 0. A null view model therefore renders unchecked options, empty price texts and no
        // listeners.
        com.valvilio.shopping.search.filter.SearchFilterViewModel viewModel = mViewModel;
        java.lang.String viewModelMaxPrice = null;
        boolean viewModelAgeConfirmStatusEqualsAgeConfirmStatusCONFIRMED = false;
        com.valvilio.shopping.search.filter.SearchFilterViewModel.AgeConfirmStatus viewModelAgeConfirmStatusGetValue = null;
        com.valvilio.shopping.databinding.FragmentSearchFilterDialogBindingImpl.SearchFilterActionListener viewModelOnAgeConfirmClickedAndroidViewViewOnClickListener = null;
        int viewModelIsGuestModeViewVISIBLEViewGONE = 0;
        com.valvilio.shopping.databinding.FragmentSearchFilterDialogBindingImpl.SearchFilterClickListener viewModelOnFilterCheckedChangedAndroidViewViewOnClickListener = null;
        boolean viewModelSearchSettingsCouponFlag = false;
        boolean viewModelSearchSettingsSaleFlag = false;
        boolean notViewModelSearchSettingsSaleFlag = false;
        boolean viewModelAgeConfirmStatusNotEqualsAgeConfirmStatusDISABLED = false;
        boolean viewModelSearchSettingsOrderDiscountFlag = false;
        boolean notViewModelSearchSettingsOrderDiscountFlag = false;
        boolean viewModelIsGuestMode = false;
        com.valvilio.shopping.search.filter.SearchSettings viewModelSearchSettings = null;
        boolean viewModelSearchSettingsAdFlag = false;
        androidx.lifecycle.LiveData<com.valvilio.shopping.search.filter.SearchFilterViewModel.AgeConfirmStatus> viewModelAgeConfirmStatus = null;
        java.lang.String viewModelMinPrice = null;
        boolean viewModelSearchSettingsPointsFlag = false;
        boolean viewModelSearchSettingsShippingFlag = false;
        boolean viewModelSearchSettingsReviewsFlag = false;
        boolean viewModelSearchSettingsIncludeSoldOutFlag = false;
        boolean viewModelSearchSettingsBundleFlag = false;
        boolean notViewModelSearchSettingsBundleFlag = false;
        boolean bundleFilterOptionEnabled = false;

        // Any of 0x1, 0x2 or 0x4 re-reads the age status. Each of these three bits enters this
        // block.
        if ((dirtyFlags & 0x7L) != 0) {
            if (viewModel != null) {
                // read viewModel.ageConfirmStatus
                viewModelAgeConfirmStatus = viewModel.getAgeConfirmStatus();
            }
            // Moves observation to the current LiveData, or drops it when the view model gives
            // none, so later value changes reach onFieldChange as field 0.
            updateLiveDataRegistration(0, viewModelAgeConfirmStatus);

            // With no LiveData or a null value, the status stays null. That gives CONFIRMED false
            // and not-DISABLED true, so the checkbox and label are enabled but unchecked.
            if (viewModelAgeConfirmStatus != null) {
                // read viewModel.ageConfirmStatus.getValue()
                viewModelAgeConfirmStatusGetValue = viewModelAgeConfirmStatus.getValue();
            }
            // read viewModel.ageConfirmStatus == AgeConfirmStatus.CONFIRMED
            viewModelAgeConfirmStatusEqualsAgeConfirmStatusCONFIRMED = (viewModelAgeConfirmStatusGetValue) == (com.valvilio.shopping.search.filter.SearchFilterViewModel.AgeConfirmStatus.CONFIRMED);
            // read viewModel.ageConfirmStatus != AgeConfirmStatus.DISABLED
            viewModelAgeConfirmStatusNotEqualsAgeConfirmStatusDISABLED = (viewModelAgeConfirmStatusGetValue) != (com.valvilio.shopping.search.filter.SearchFilterViewModel.AgeConfirmStatus.DISABLED);

            // Only a new view model or a full rebind (mask 0x6) reaches the reads below; a bare
            // LiveData change (0x1) skips them all.
            if ((dirtyFlags & 0x6L) != 0) {
                // Inside this check setValue always returns the cached listener, because it
                // returns null only when given a null view model.
                if (viewModel != null) {
                    // read viewModel.maxPrice
                    viewModelMaxPrice = viewModel.getMaxPrice();
                    // read viewModel::onFilterCheckedChanged
                    viewModelOnFilterCheckedChangedAndroidViewViewOnClickListener = (((mViewModelOnFilterCheckedChangedAndroidViewViewOnClickListener == null) ? (mViewModelOnFilterCheckedChangedAndroidViewViewOnClickListener = new com.valvilio.shopping.databinding.FragmentSearchFilterDialogBindingImpl.SearchFilterClickListener()) : mViewModelOnFilterCheckedChangedAndroidViewViewOnClickListener).setValue(viewModel));
                    // read viewModel.minPrice
                    viewModelMinPrice = viewModel.getMinPrice();
                    // read viewModel.isGuestMode
                    viewModelIsGuestMode = viewModel.isGuestMode();
                    // read viewModel::onAgeConfirmClicked
                    viewModelOnAgeConfirmClickedAndroidViewViewOnClickListener = (((mViewModelOnAgeConfirmClickedAndroidViewViewOnClickListener == null) ? (mViewModelOnAgeConfirmClickedAndroidViewViewOnClickListener = new com.valvilio.shopping.databinding.FragmentSearchFilterDialogBindingImpl.SearchFilterActionListener()) : mViewModelOnAgeConfirmClickedAndroidViewViewOnClickListener).setValue(viewModel));
                    // read viewModel.searchSettings
                    viewModelSearchSettings = viewModel.getSearchSettings();
                }
                // 0x40 or 0x20 records the guest-mode branch in the local copy only; the
                // visibility value on the next line is computed straight from the boolean.
                if ((dirtyFlags & 0x6L) != 0) {
                    if (viewModelIsGuestMode) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }

                // read viewModel.isGuestMode ? View.VISIBLE : View.GONE
                viewModelIsGuestModeViewVISIBLEViewGONE = ((viewModelIsGuestMode) ? (android.view.View.VISIBLE) : (android.view.View.GONE));

                // With null settings every flag stays false, so all nine options render unchecked.
                if (viewModelSearchSettings != null) {
                    // read viewModel.searchSettings.couponFlag
                    viewModelSearchSettingsCouponFlag = viewModelSearchSettings.getCouponFlag();
                    // read viewModel.searchSettings.pointsFlag
                    viewModelSearchSettingsPointsFlag = viewModelSearchSettings.getPointsFlag();
                    // read viewModel.searchSettings.saleFlag
                    viewModelSearchSettingsSaleFlag = viewModelSearchSettings.getSaleFlag();
                    // read viewModel.searchSettings.orderDiscountFlag
                    viewModelSearchSettingsOrderDiscountFlag = viewModelSearchSettings.getOrderDiscountFlag();
                    // read viewModel.searchSettings.bundleFlag
                    viewModelSearchSettingsBundleFlag = viewModelSearchSettings.getBundleFlag();
                    // read viewModel.searchSettings.includeSoldOutFlag
                    viewModelSearchSettingsIncludeSoldOutFlag = viewModelSearchSettings.getIncludeSoldOutFlag();
                    // read viewModel.searchSettings.shippingFlag
                    viewModelSearchSettingsShippingFlag = viewModelSearchSettings.getShippingFlag();
                    // read viewModel.searchSettings.reviewsFlag
                    viewModelSearchSettingsReviewsFlag = viewModelSearchSettings.getReviewsFlag();
                    // read viewModel.searchSettings.adFlag
                    viewModelSearchSettingsAdFlag = viewModelSearchSettings.getAdFlag();
                }

                // read !viewModel.searchSettings.saleFlag
                notViewModelSearchSettingsSaleFlag = !viewModelSearchSettingsSaleFlag;
                // read !viewModel.searchSettings.bundleFlag
                notViewModelSearchSettingsBundleFlag = !viewModelSearchSettingsBundleFlag;

                // 0x10 marks sale off, the only case in which the negated order-discount flag is
                // needed; 0x8 marks sale on.
                if ((dirtyFlags & 0x6L) != 0) {
                    if (notViewModelSearchSettingsSaleFlag) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }
            }
        }
        // Computed only when sale is off. When sale is on, the value stays false, which the
        // ternary below ignores anyway.
        if ((dirtyFlags & 0x10L) != 0) {
                // read !viewModel.searchSettings.orderDiscountFlag
                notViewModelSearchSettingsOrderDiscountFlag = !viewModelSearchSettingsOrderDiscountFlag;
        }
        // The bundle option is enabled only when both the sale and order-discount flags are clear.
        // Example: sale false and orderDiscount true set 0x10, give notOrderDiscount false and so
        // enabled false; sale true sets 0x8 and gives enabled false without using order discount.
        if ((dirtyFlags & 0x6L) != 0) {
            // read !viewModel.searchSettings.saleFlag ? !viewModel.searchSettings.orderDiscountFlag : false
            bundleFilterOptionEnabled = ((notViewModelSearchSettingsSaleFlag) ? (notViewModelSearchSettingsOrderDiscountFlag) : (false));
        }
        // Runs on any of the three bits. checkBox and freeShippingSwitch both take the CONFIRMED
        // result as their checked state, and checkBox and labelText are disabled only for
        // DISABLED.
        if ((dirtyFlags & 0x7L) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkBox, viewModelAgeConfirmStatusEqualsAgeConfirmStatusCONFIRMED);
            this.checkBox.setEnabled(viewModelAgeConfirmStatusNotEqualsAgeConfirmStatusDISABLED);
            this.labelText.setEnabled(viewModelAgeConfirmStatusNotEqualsAgeConfirmStatusDISABLED);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.freeShippingSwitch, viewModelAgeConfirmStatusEqualsAgeConfirmStatusCONFIRMED);
        }
        // Writes the view-model values. The bundle flag disables sortOptionF and sortOptionI, and
        // a sale or order-discount flag disables sortOptionB, so bundle cannot be toggled while
        // either of those is set, and the reverse.
        if ((dirtyFlags & 0x6L) != 0) {
            // checkBox clicks go to onFilterCheckedChanged and freeShippingSwitch clicks go to
            // onAgeConfirmClicked. A null view model attaches null listeners.
            this.checkBox.setOnClickListener(viewModelOnFilterCheckedChangedAndroidViewViewOnClickListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.maxPriceInput, viewModelMaxPrice);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.minPriceInput, viewModelMinPrice);
            this.sortOptionA.setChecked(viewModelSearchSettingsAdFlag);
            this.freeShippingSwitch.setOnClickListener(viewModelOnAgeConfirmClickedAndroidViewViewOnClickListener);
            this.sortOptionB.setChecked(viewModelSearchSettingsBundleFlag);
            this.sortOptionB.setEnabled(bundleFilterOptionEnabled);
            this.sortOptionC.setChecked(viewModelSearchSettingsCouponFlag);
            this.sortOptionD.setChecked(viewModelSearchSettingsShippingFlag);
            this.sortOptionE.setChecked(viewModelSearchSettingsIncludeSoldOutFlag);
            this.sortOptionF.setChecked(viewModelSearchSettingsOrderDiscountFlag);
            this.sortOptionF.setEnabled(notViewModelSearchSettingsBundleFlag);
            this.sortOptionG.setChecked(viewModelSearchSettingsPointsFlag);
            this.sortOptionH.setChecked(viewModelSearchSettingsReviewsFlag);
            this.sortOptionI.setChecked(viewModelSearchSettingsSaleFlag);
            this.sortOptionI.setEnabled(notViewModelSearchSettingsBundleFlag);
            // The options layout is VISIBLE only in guest mode and GONE otherwise.
            this.optionsLayout.setVisibility(viewModelIsGuestModeViewVISIBLEViewGONE);
        }
    }
    // Listener Stub Implementations
    public static class SearchFilterClickListener implements android.view.View.OnClickListener{
        /**
         * The view model that clicks are forwarded to, replaced on each pass through setValue.
         */
        public com.valvilio.shopping.search.filter.SearchFilterViewModel value;
        /**
         * Returns this, or null when value is null. This way the view gets no listener rather than
         * one that would call into a null view model.
         */
        public SearchFilterClickListener setValue(com.valvilio.shopping.search.filter.SearchFilterViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // value is non-null whenever this listener is attached, because setValue hands out
            // this only for a non-null view model.
            this.value.onFilterCheckedChanged(arg0); 
        }
    }
    /**
     * Same pattern as SearchFilterClickListener, but it routes clicks to onAgeConfirmClicked.
     */
    public static class SearchFilterActionListener implements android.view.View.OnClickListener{
        public com.valvilio.shopping.search.filter.SearchFilterViewModel value;
        public SearchFilterActionListener setValue(com.valvilio.shopping.search.filter.SearchFilterViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onAgeConfirmClicked(arg0); 
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
