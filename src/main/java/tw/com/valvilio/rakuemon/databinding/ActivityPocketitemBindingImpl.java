/*
 * Binds the pocket item layout to a PocketItemViewModel. Two LiveData values from the model are
 * observed as local fields: 0 for the total difference price and 1 for the count quantity. Their
 * change callbacks and the model setter each set a bit in mDirtyFlags and request a rebind.
 * executeBindings then takes the flags and reads only the values whose bits are set. It passes the
 * count to the button, items layout and count text through AvailableBindingAdapter, and sets the
 * text and visibility of the total difference TextView.
 */
package tw.com.valvilio.rakuemon.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import tw.com.valvilio.rakuemon.pocket.adapter.AvailableBindingAdapter;
import tw.com.valvilio.rakuemon.BR;

import tw.com.valvilio.rakuemon.R;
import tw.com.valvilio.rakuemon.pocket.PocketItemViewModel;

public class ActivityPocketitemBindingImpl extends ActivityPocketitemBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 5 to 9 are views found only by ID. Slots 1 to 4 are views that carry expressions
        // and are found by their layout tags, and slot 0 is the root, so the array holds 10
        // entries.
        sViewsWithIds.put(R.id.appbar, 5);
        sViewsWithIds.put(R.id.toolbar, 6);
        sViewsWithIds.put(R.id.toolbar_title, 7);
        sViewsWithIds.put(R.id.lLayout_bottomBtn, 8);
        sViewsWithIds.put(R.id.viewPager_pocketItem, 9);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityPocketitemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    public ActivityPocketitemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 2 matches the two LiveData that executeBindings registers through
        // updateLiveDataRegistration.
        super(bindingComponent, root, 2
            , (com.google.android.material.appbar.AppBarLayout) bindings[5]
            , (android.widget.Button) bindings[1]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.appcompat.widget.Toolbar) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.FrameLayout) bindings[9]
            );
        // These views were found through their layout tags, which are cleared once they are
        // mapped.
        this.button.setTag(null);
        this.itemsLayout.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.totalDifferenceText.setTag(null);
        this.countText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-refresh bit. It falls inside both masks 0xd and 0xe, so the next
                // pass refreshes every view.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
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
        // Only the pocketItemViewModel id is accepted; any other id returns false, which tells the
        // caller the variable was not set.
        if (BR.pocketItemViewModel == variableId) {
            setPocketItemViewModel((PocketItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPocketItemViewModel(@Nullable PocketItemViewModel PocketItemViewModel) {
        this.pocketItemViewModel = PocketItemViewModel;
        synchronized(this) {
            // 0x4 is in both masks, so a new model makes executeBindings re-read and re-register
            // both LiveData.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.pocketItemViewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // These local field ids match the first argument of updateLiveDataRegistration in
                // executeBindings.
                return onTotalDifferenceChange((androidx.lifecycle.MutableLiveData<java.lang.Double>) object, fieldId);
            case 1 :
                return onCountQuantityChange((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    public final boolean onTotalDifferenceChange(androidx.lifecycle.MutableLiveData<java.lang.Double> PocketItemViewModelTotalDifferencePriceLiveData, int fieldId) {
        // A LiveData change is reported as BR._all; any other field id is ignored and returns
        // false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    // 0x1 is in mask 0xd only, so only the total difference text and its
                    // visibility are refreshed.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onCountQuantityChange(androidx.lifecycle.MutableLiveData<java.lang.Integer> PocketItemViewModelCountQuantityLiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // 0x2 is in mask 0xe only, so only the button, items layout and count text are
                    // refreshed.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Example: the count LiveData changes to 3, so onCountQuantityChange sets 0x2. Here 0x2 & 0xd
     * is 0, so the total difference branch is skipped. 0x2 & 0xe is nonzero, so the count 3 is
     * read and handed to the three adapter methods, and the total difference view is left
     * untouched.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock. A change that arrives during this
            // pass sets a fresh bit and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String totalDifferencePriceText = null;
        double pocketItemViewModelTotalDifferencePriceLiveDataJavaLangObjectNullInt0 = 0.0;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> pocketItemViewModelCountQuantityLiveData = null;
        tw.com.valvilio.rakuemon.pocket.PocketItemViewModel pocketItemViewModel = this.pocketItemViewModel;
        java.lang.Integer pocketItemViewModelCountQuantityLiveDataJavaLangObjectNull = null;
        java.lang.Double pocketItemViewModelTotalDifferencePriceLiveDataJavaLangObjectNull = null;
        int pocketItemViewModelTotalDifferencePriceLiveDataVisibility = 0;
        boolean hasTotalDifferencePrice = false;
        androidx.lifecycle.MutableLiveData<java.lang.Double> pocketItemViewModelTotalDifferencePriceLiveData = null;
        int pocketItemViewModelCountQuantityLiveDataInt0 = 0;

        // 0xf covers bits 0 to 3, and any of them means some value must be read.
        if ((dirtyFlags & 0xfL) != 0) {


                // 0xd is 0x1, 0x4 and 0x8: a change in the total difference LiveData, a new model,
                // or a full refresh.
                if ((dirtyFlags & 0xdL) != 0) {
                        if (pocketItemViewModel != null) {
                            // read pocketItemViewModel.totalDifferencePriceLiveData
                            pocketItemViewModelTotalDifferencePriceLiveData = pocketItemViewModel.getTotalDifferencePriceLiveData();
                        }
                        // Moves the observer for field 0 to the current LiveData, or drops it when
                        // there is no model or no LiveData.
                        updateLiveDataRegistration(0, pocketItemViewModelTotalDifferencePriceLiveData);


                        if (pocketItemViewModelTotalDifferencePriceLiveData != null) {
                            // read pocketItemViewModel.totalDifferencePriceLiveData.getValue()
                            pocketItemViewModelTotalDifferencePriceLiveDataJavaLangObjectNull = pocketItemViewModelTotalDifferencePriceLiveData.getValue();
                        }

                    // read ViewDataBinding.safeUnbox(pocketItemViewModel.totalDifferencePriceLiveData.getValue())
                    pocketItemViewModelTotalDifferencePriceLiveDataJavaLangObjectNullInt0 = ViewDataBinding.safeUnbox(pocketItemViewModelTotalDifferencePriceLiveDataJavaLangObjectNull);

                    // read String.format(totalDifferenceText.getResources().getString(R.string.pocket_TotalDifferencePrice01), pocketItemViewModel.totalDifferencePriceLiveData.getValue())
                    totalDifferencePriceText = String.format(totalDifferenceText.getResources().getString(R.string.pocket_TotalDifferencePrice01),  pocketItemViewModelTotalDifferencePriceLiveDataJavaLangObjectNull);

                    // safeUnbox has already turned a null value into 0.0, so a missing total
                    // counts as no difference. For example, 12.5 shows the text, while 0.0 or null
                    // hides it.
                    hasTotalDifferencePrice = pocketItemViewModelTotalDifferencePriceLiveDataJavaLangObjectNullInt0 > 0.0;

                // The 0x10 and 0x20 bits only record, in the local copy, which side of the
                // visibility choice was taken.
                if((dirtyFlags & 0xdL) != 0) {
                    if(hasTotalDifferencePrice) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }


                    // read android.view.View.VISIBLE : android.view.View.GONE
                    pocketItemViewModelTotalDifferencePriceLiveDataVisibility = hasTotalDifferencePrice ? android.view.View.VISIBLE : android.view.View.GONE;
                }
                // 0xe is 0x2, 0x4 and 0x8: a change in the count LiveData, a new model, or a full
                // refresh.
                if ((dirtyFlags & 0xeL) != 0) {



                        if (pocketItemViewModel != null) {
                            // read pocketItemViewModel.countQuantityLiveData
                            pocketItemViewModelCountQuantityLiveData = pocketItemViewModel.getCountQuantityLiveData();
                        }
                        // The same registration step as above, for field 1 and the count LiveData.
                        updateLiveDataRegistration(1, pocketItemViewModelCountQuantityLiveData);


                        if (pocketItemViewModelCountQuantityLiveData != null) {
                            // read pocketItemViewModel.countQuantityLiveData.getValue()
                            pocketItemViewModelCountQuantityLiveDataJavaLangObjectNull = pocketItemViewModelCountQuantityLiveData.getValue();
                        }

                    // read ViewDataBinding.safeUnbox(pocketItemViewModel.countQuantityLiveData.getValue())
                    pocketItemViewModelCountQuantityLiveDataInt0 = ViewDataBinding.safeUnbox(pocketItemViewModelCountQuantityLiveDataJavaLangObjectNull);
                }
        }
        // The count goes to all three adapter methods, as 0 when it is null.
        if ((dirtyFlags & 0xeL) != 0) {

            AvailableBindingAdapter.bindClearButton(this.button, pocketItemViewModelCountQuantityLiveDataInt0);
            AvailableBindingAdapter.bindExChangeLayout(this.itemsLayout, pocketItemViewModelCountQuantityLiveDataInt0);
            AvailableBindingAdapter.bindTotalCountText(this.countText, pocketItemViewModelCountQuantityLiveDataInt0);
        }
        // Text and visibility are set together from the values computed in the 0xd branch above.
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.totalDifferenceText, totalDifferencePriceText);
            this.totalDifferenceText.setVisibility(pocketItemViewModelTotalDifferencePriceLiveDataVisibility);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): pocketItemViewModel.totalDifferencePriceLiveData
        flag 1 (0x2L): pocketItemViewModel.countQuantityLiveData
        flag 2 (0x4L): pocketItemViewModel
        flag 3 (0x8L): null
        flag 4 (0x10L): pocketItemViewModel.totalDifferencePriceLiveData.getValue() <= 0.0, View.GONE
        flag 5 (0x20L): pocketItemViewModel.totalDifferencePriceLiveData.getValue() > 0.0, View.VISIBLE
    flag mapping end*/
}
