/*
 * Binds a UserViewModel to a rank screen. The current member rank LiveData drives a medal image
 * and a rank text, and a show-info Boolean LiveData decides whether four views are visible.
 * Setters and LiveData observers only set bits in mDirtyFlags and ask for a rebind.
 * executeBindings later takes those bits, re-reads only the inputs whose bits are set,
 * re-registers observers on the LiveData it read, and pushes the results into the views. LiveData
 * slot 0 is the current rank and slot 1 the show-info flag, which match the cases of
 * onFieldChange.
 */
package com.valvilio.shopping.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.valvilio.shopping.appsettings.UserViewModel;

import bindingadapters.ViewBindingAdapters;
import com.valvilio.shopping.appsettings.memberrank.MemberRank;
import com.valvilio.shopping.appsettings.memberrank.MemberRankBindingAdapter;

public class RankFragmentBindingImpl extends RankFragmentBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // the view at index 5 is looked up by its id
        sViewsWithIds = new SparseIntArray();
        // mapBindings places this view at index 5 by finding this id, not by a layout tag.
        sViewsWithIds.put(2131297618, 5);
    }
    // views
    @NonNull
    public final ConstraintLayout mboundView0;

    public RankFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a six-slot array, indices 0 to 5, with the root and its child views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public RankFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 reserves two observer slots for the LiveData fields. The views at indices 3, 4, 1,
        // 5 and 2 fill the base-class fields in that order.
        super(bindingComponent, root, 2
            , (ImageView) bindings[3]
            , (TextView) bindings[4]
            , (ImageView) bindings[1]
            , (TextView) bindings[5]
            , (TextView) bindings[2]
            );
        // Clears the tags that mapBindings used to find these views.
        this.imgMemberRankInfo.setTag(null);
        this.imgSmallRankMedal.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rakutenMemberText.setTag(null);
        this.tvCurrentRank.setTag(null);
        setRootTag(root);
        // Sets the dirty flags to the full-refresh bit 0x8, so the first executeBindings refreshes
        // every view. This also replaces the all-ones field initializer.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 alone is enough for a full refresh because both read masks, 0xd and 0xe,
                // contain it.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit counts as pending, including one set by a LiveData change that has not been
        // bound yet.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 44 is recognised, and it goes to setViewModel. Any other id leaves the
        // binding unchanged and returns false, so the caller can tell it was not handled.
        if (44 == variableId) {
            setViewModel((UserViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable UserViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 is in both read masks, so a new view model re-reads and re-registers both
            // LiveData fields.
            mDirtyFlags |= 0x4L;
        }
        // Announces the change to listeners on property 44 of this binding before the rebind is
        // queued.
        notifyPropertyChanged(44);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration: 0 for the current rank, 1
        // for the show-info flag. Any other slot returns false and schedules nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeMemberRank((MutableLiveData<MemberRank>) object, fieldId);
            case 1 :
                return onChangeBoolean((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMemberRank(MutableLiveData<MemberRank> memberRank, int fieldId) {
        // LiveData changes arrive with field id 0. Returning true tells the base class to request
        // a rebind, and that pass reruns only the rank branch because bit 0x1 is outside mask 0xe.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeBoolean(MutableLiveData<Boolean> aBoolean, int fieldId) {
        // Same pattern for the show-info flag. Bit 0x2 matches mask 0xe but not 0xd, so only
        // visibility is refreshed.
        if (fieldId == 0) {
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
        // Flags are copied and cleared under the lock. A change that arrives while the views are
        // being updated then sets fresh bits for another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MemberRank memberRankValue = null;
        UserViewModel viewModel = mViewModel;
        MutableLiveData<MemberRank> viewModelCurrentMemberRank = null;
        LiveData<Boolean> viewModelShowMemberRankInfo = null;
        Boolean viewModelShowMemberRankInfoGetValue = null;
        boolean viewModelShowMemberRankInfoGetValueBoolean0 = false;
        boolean viewModelShowMemberRankInfoGetValueBoolean = false;

        // 0xf is the union of all four bits; with none set, nothing is read and no view is
        // touched.
        if ((dirtyFlags & 0xfL) != 0) {


            // Mask 0xd covers a rank change 0x1, a new view model 0x4 or a full refresh 0x8.
            // Example: a full refresh gives 0x8 & 0xd = 0x8, so this branch runs.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.currentMemberRank
                        viewModelCurrentMemberRank = viewModel.getCurrentMemberRank();
                    }
                    // Called even when the view model is null. A null LiveData drops the observer
                    // left on the previous one, and a non-null one is observed so later changes
                    // reach onFieldChange slot 0.
                    updateLiveDataRegistration(0, viewModelCurrentMemberRank);


                    if (viewModelCurrentMemberRank != null) {
                        // read viewModel.currentMemberRank.getValue()
                        memberRankValue = viewModelCurrentMemberRank.getValue();
                    }
            }
            // Mask 0xe covers a show-info change 0x2, a new view model 0x4 or a full refresh 0x8.
            // A rank-only change, 0x1, gives 0x1 & 0xe = 0 and skips this branch.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.showMemberRankInfo
                        viewModelShowMemberRankInfo = viewModel.getShowMemberRankInfo();
                    }
                    updateLiveDataRegistration(1, viewModelShowMemberRankInfo);


                    if (viewModelShowMemberRankInfo != null) {
                        // read viewModel.showMemberRankInfo.getValue()
                        viewModelShowMemberRankInfoGetValue = viewModelShowMemberRankInfo.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.showMemberRankInfo.getValue())
                    viewModelShowMemberRankInfoGetValueBoolean0 = ViewDataBinding.safeUnbox(viewModelShowMemberRankInfoGetValue);
                    // A null Boolean, or a missing view model or LiveData, leaves the visibility
                    // value false; otherwise the unboxed value is used.
                    if(viewModelShowMemberRankInfoGetValue != null) {
                        viewModelShowMemberRankInfoGetValueBoolean = viewModelShowMemberRankInfoGetValueBoolean0;
                    }
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // All four views get the same value, so they are shown or hidden together.
            ViewBindingAdapters.setVisible(this.imgMemberRankInfo, viewModelShowMemberRankInfoGetValueBoolean);
            ViewBindingAdapters.setVisible(this.imgSmallRankMedal, viewModelShowMemberRankInfoGetValueBoolean);
            ViewBindingAdapters.setVisible(this.rakutenMemberText, viewModelShowMemberRankInfoGetValueBoolean);
            ViewBindingAdapters.setVisible(this.tvCurrentRank, viewModelShowMemberRankInfoGetValueBoolean);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // The adapters receive the LiveData object itself, which is null when there is no view
            // model, not the value read above.
            MemberRankBindingAdapter.setCurrentMemberRankMedal(this.imgSmallRankMedal, viewModelCurrentMemberRank);
            MemberRankBindingAdapter.setCurrentMemberRankText(this.tvCurrentRank, viewModelCurrentMemberRank);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.currentMemberRank
        flag 1 (0x2L): viewModel.showMemberRankInfo
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
