/*
 * Binds a list fragment's layout to a PocketItemViewModel and switches between an empty view and a
 * swipe-menu recycler list. Three things each set a bit in mDirtyFlags and ask for a rebind:
 * setting the view model, a change of its showAvailableListPage LiveData, and invalidateAll.
 * executeBindings later takes and clears those bits under the object lock, reads the LiveData's
 * current value and sets the two visibilities as opposites. The LiveData is observed through local
 * field slot 0, so onFieldChange and updateLiveDataRegistration must agree on that slot.
 */
package tw.com.valvilio.rakuemon.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import tw.com.valvilio.rakuemon.BR;

import tw.com.valvilio.rakuemon.R;

/**
 * An implementation class for FragmentPocketitemAvailableChildBinding.
 */
public class FragmentPocketitemAvailableChildBindingImpl extends FragmentPocketitemAvailableChildBinding  {

    /**
     * No layouts are included, so mapBindings gets null here and only the id table below guides
     * it.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array: the two id-located views go to slots 3 and
        // 4, and mapBindings fills slots 0 to 2 with the other bound views.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.include_pocketShop_empty, 3);
        sViewsWithIds.put(R.id.main_sw_ly, 4);
    }

    public FragmentPocketitemAvailableChildBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Builds a five-slot array (0 to 2 bound views, 3 and 4 from sViewsWithIds) and hands it
        // to the three-argument constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public FragmentPocketitemAvailableChildBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable local fields, matching the single LiveData tracked in
        // slot 0; each array index must match the slot that mapBindings used for that view.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.view.View) bindings[3]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[1]
            , (com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView) bindings[2]
            );
        // Clears the tags mapBindings relied on; setRootTag then links the root view back to this
        // binding.
        this.mboundView0.setTag(null);
        this.mboundView1.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first executeBindings sets both visibilities even if no
        // view model is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment replaces any pending bits, which is enough because
                // executeBindings treats bit 0x4 the same as 0x1 and 0x2.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones starting value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the pocketItemViewModel id is accepted; any other id leaves the binding untouched
        // and returns false so the caller can tell.
        if (BR.pocketItemViewModel == variableId) {
            setPocketItemViewModel((tw.com.valvilio.rakuemon.pocket.PocketItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPocketItemViewModel(@Nullable tw.com.valvilio.rakuemon.pocket.PocketItemViewModel PocketItemViewModel) {
        // The field is written outside the lock and only the dirty bit is guarded; executeBindings
        // reads the field after taking the bits.
        this.mPocketItemViewModel = PocketItemViewModel;
        synchronized(this) {
            // Bit 0x2 marks the view model itself as replaced, so the next bind fetches its
            // LiveData again and re-registers the observer.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.pocketItemViewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the one registered by updateLiveDataRegistration(0, ...) in
                // executeBindings; with a local field count of 1 there is no other slot.
                return onShowAvailableListPageChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    public final boolean onShowAvailableListPageChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> liveData, int fieldId) {
        // A LiveData change is reported with BR._all, so only that id sets bit 0x1. Returning true
        // makes the binding schedule a rebind, while false ignores the change.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the bits in one locked step means a change that arrives during
            // the bind sets fresh bits and gets its own rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean showAvailableListPageGetValue = null;
        boolean showAvailableListPageValue = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> showAvailableListPageViewModelShowAvailableListPage = null;
        int showAvailableListPageViewModelShowAvailableListPageViewGONEViewVISIBLE = 0;
        int showAvailableListPageViewModelShowAvailableListPageViewVISIBLEViewGONE = 0;
        tw.com.valvilio.rakuemon.pocket.PocketItemViewModel pocketItemViewModel = mPocketItemViewModel;

        // The 0x7 mask covers the LiveData bit 0x1, the view model bit 0x2 and the invalidate bit
        // 0x4, so any of them recomputes both visibilities.
        if ((dirtyFlags & 0x7L) != 0) {

                if (pocketItemViewModel != null) {
                    // read pocketItemViewModel.showAvailableListPage
                    showAvailableListPageViewModelShowAvailableListPage = pocketItemViewModel.getShowAvailableListPage();
                }
                // Replaces the LiveData observed in slot 0. With a null view model the old
                // observation is dropped, so the previous view model's changes stop causing
                // rebinds.
                updateLiveDataRegistration(0, showAvailableListPageViewModelShowAvailableListPage);


                if (showAvailableListPageViewModelShowAvailableListPage != null) {
                    // read pocketItemViewModel.showAvailableListPage.getValue()
                    showAvailableListPageGetValue = showAvailableListPageViewModelShowAvailableListPage.getValue();
                }
                // A null view model, a null LiveData or a null value each give false. For example,
                // before any value is posted the empty view is VISIBLE and the list is GONE.
                showAvailableListPageValue = androidx.databinding.ViewDataBinding.safeUnbox(showAvailableListPageGetValue);
                if((dirtyFlags & 0x7L) != 0) {
                    if(showAvailableListPageValue) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }
            if((dirtyFlags & 0x7L) != 0) {
                if(showAvailableListPageValue) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }

                // the empty view is hidden while the list page is shown
                showAvailableListPageViewModelShowAvailableListPageViewGONEViewVISIBLE = ((showAvailableListPageValue) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // the list is shown only while the list page is shown
                showAvailableListPageViewModelShowAvailableListPageViewVISIBLEViewGONE = ((showAvailableListPageValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Both views are set in the same step from one boolean, so after each bind exactly one of
        // them is VISIBLE.
        if ((dirtyFlags & 0x7L) != 0) {
            this.emptyView.setVisibility(showAvailableListPageViewModelShowAvailableListPageViewGONEViewVISIBLE);
            this.recyclerView.setVisibility(showAvailableListPageViewModelShowAvailableListPageViewVISIBLEViewGONE);
        }
    }
    /**
     * Starts with every bit set, but the constructor's invalidateAll overwrites it with 0x4 before
     * any bind runs.
     */
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
