/*
 * Binds the ranking screen from two variables, the RankingViewModel and the selected period.
 * Setters and the observed empty-result LiveData only OR bits into mDirtyFlags and request a
 * rebind. executeBindings takes and clears the bits in one synchronized step, then recomputes only
 * the values whose inputs changed. The period drives the toggle's checked state, and the view
 * model drives the empty-result text and the included recycler layout, which shares the lifecycle
 * owner, full refreshes and pending-work checks with this binding and is executed at the end of
 * each pass.
 */
package com.valvilio.shopping.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.valvilio.shopping.BR;
import com.valvilio.shopping.R;
import com.valvilio.shopping.ranking.RankingPeriod;
import com.valvilio.shopping.ranking.RankingViewModel;

import bindingadapters.ViewBindingAdapters;

public class FragmentRankingBindingImpl extends FragmentRankingBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The coordinator root in slot 0 includes fragment_recycle_layout into slot 5 of the
        // eight-slot array; appBar and actionButton are found by ID into slots 6 and 7.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, 
            new String[] {"fragment_recycle_layout"},
            new int[] {5},
            new int[] {com.valvilio.shopping.R.layout.fragment_recycle_layout});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.appBar, 6);
        sViewsWithIds.put(R.id.actionButton, 7);
    }
    // views
    @Nullable
    public final com.valvilio.shopping.databinding.IncludeLineBorderBinding borderBinding;

    public FragmentRankingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public FragmentRankingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field 0 is the empty-result LiveData and local field 1 the included recycler
        // layout.
        super(bindingComponent, root, 2
            , (com.google.android.material.appbar.AppBarLayout) bindings[6]
            , (android.widget.Button) bindings[7]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (com.valvilio.shopping.databinding.FragmentRecycleLayoutBinding) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[1]
            , (com.valvilio.shopping.common.ui.widget.CustomToggleButton) bindings[2]
            );
        this.coordinatorLayout.setTag(null);
        // The border include is optional; when its view is absent the field stays null.
        this.borderBinding = (bindings[4] != null) ? com.valvilio.shopping.databinding.IncludeLineBorderBinding.bind((View) bindings[4]) : null;
        setContainedBinding(this.recycleLayoutBinding);
        this.resultText.setTag(null);
        this.toggleContainer.setTag(null);
        this.toggleButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        recycleLayoutBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (recycleLayoutBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // ID 36 sets the view model and ID 32 the period; any other ID returns false.
        if (36 == variableId) {
            setRankingViewModel((RankingViewModel) variable);
        }
        else if (32 == variableId) {
            setPeriod((RankingPeriod.Period) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        recycleLayoutBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setPeriod(@Nullable RankingPeriod.Period Period) {
        this.mPeriod = Period;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }

    @Override
    public void setRankingViewModel(@Nullable RankingViewModel RankingViewModel) {
        this.mRankingViewModel = RankingViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onEmptyResultChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onRecycleLayoutChanged((com.valvilio.shopping.databinding.FragmentRecycleLayoutBinding) object, fieldId);
        }
        return false;
    }
    public final boolean onEmptyResultChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> EmptyResult, int fieldId) {
        // Only BR._all sets bit 0x1; any other field ID is reported as unhandled.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onRecycleLayoutChanged(com.valvilio.shopping.databinding.FragmentRecycleLayoutBinding RecycleLayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LiveData<java.lang.Boolean> emptyResult = null;
        java.lang.Boolean emptyResultGetValue = null;
        boolean emptyResultBoolean = false;
        boolean periodDailyInRankingPeriodPeriodDAILY = false;
        boolean recycleLayoutHasData = false;
        com.valvilio.shopping.ranking.RankingViewModel rankingViewModel = mRankingViewModel;
        com.valvilio.shopping.ranking.RankingPeriod.Period period = mPeriod;

        // Mask 0x15 is the empty-result bit 0x1, the view model bit 0x4 and the full-refresh bit
        // 0x10.
        if ((dirtyFlags & 0x15L) != 0) {



                if (rankingViewModel != null) {
                    // read rankingViewModel.emptyResult
                    emptyResult = rankingViewModel.getShowEmptyResultMessage();
                }
                // Re-registering each pass keeps local field 0 observing the current view model's
                // LiveData, and null drops the observation when no view model is set.
                updateLiveDataRegistration(0, emptyResult);


                // The value may stay null here. The safeUnbox step below turns null into false, so
                // with no view model or no value yet, recycleLayoutHasData ends up true.
                if (emptyResult != null) {
                    // read rankingViewModel.emptyResult.getValue()
                    emptyResultGetValue = emptyResult.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(rankingViewModel.emptyResult.getValue())
                emptyResultBoolean = androidx.databinding.ViewDataBinding.safeUnbox(emptyResultGetValue);


                // read !androidx.databinding.ViewDataBinding.safeUnbox(rankingViewModel.emptyResult.getValue())
                recycleLayoutHasData = !emptyResultBoolean;
        }
        // Worked case: after setPeriod(DAILY) the flags are 0x8, and 0x8 & 0x18 is non-zero, so
        // the toggle is set checked. 0x8 & 0x15 and 0x8 & 0x14 are zero, so the LiveData is
        // neither re-read nor re-registered and the included layout is left alone. The comparison
        // is by enum identity, so a null period yields false.
        if ((dirtyFlags & 0x18L) != 0) {



                // read RankingPeriod.Period.DAILY == period
                periodDailyInRankingPeriodPeriodDAILY = (RankingPeriod.Period.DAILY) == (period);
        }
        if ((dirtyFlags & 0x14L) != 0) {

                // Runs only for a new view model or a full refresh (0x14), not for each LiveData
                // emission.
                this.recycleLayoutBinding.setViewModel(rankingViewModel);
        }
        if ((dirtyFlags & 0x15L) != 0) {

                this.recycleLayoutBinding.setHasData(recycleLayoutHasData);
                // Unlike hasData, the text view gets the raw Boolean, which may be null.
                ViewBindingAdapters.setVisible(this.resultText, emptyResultGetValue);
        }
        if ((dirtyFlags & 0x18L) != 0) {

                com.valvilio.shopping.common.dataBinding.BindingAdapters.setCheckedToggleButton(this.toggleButton, periodDailyInRankingPeriodPeriodDAILY);
        }
        // Executed last so the included layout binds with the view model and hasData set earlier
        // in this pass.
        executeBindingsOn(recycleLayoutBinding);
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): emptyResult
        flag 1 (0x2L): recycleLayout
        flag 2 (0x4L): rankingViewModel
        flag 3 (0x8L): period
        flag 4 (0x10L): null
    flag mapping end*/
}
