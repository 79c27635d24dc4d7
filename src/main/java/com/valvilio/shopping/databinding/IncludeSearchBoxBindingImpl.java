/*
 * Binds a BaseSearchViewModel to the search box so that the text field shows the model's keyword
 * LiveData. setViewModel stores the model and marks it dirty. executeBindings reads the model's
 * keyword, registers that LiveData as observed field 0, and writes its current value into the edit
 * text through setTextAndSelect. Later keyword changes reach onFieldChange, which sets the keyword
 * bit so that another pass follows. Every method shares mDirtyFlags, and each access to it
 * synchronizes on this.
 */
package com.valvilio.shopping.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class IncludeSearchBoxBindingImpl extends IncludeSearchBoxBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.valvilio.shopping.R.id.search_box_layout, 2);
        sViewsWithIds.put(com.valvilio.shopping.R.id.back_Button, 3);
    }

    public IncludeSearchBoxBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public IncludeSearchBoxBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 gives one slot, the one used for the observed keyword LiveData.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[3]
            , (android.widget.Button) bindings[2]
            , (android.widget.LinearLayout) bindings[0]
            , (com.valvilio.shopping.common.ui.widget.ClearableEditText) bindings[1]
            );
        this.searchBoxLayout.setTag(null);
        this.keywordEditText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the invalidate bit; it lies within the 0x7 mask, so the keyword is read
                // again and re-registered on the next pass.
                mDirtyFlags = 0x4L;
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
        // Only id 30 is accepted; any other id returns false, and a value that is not a
        // BaseSearchViewModel makes the cast throw.
        if (30 == variableId) {
            setViewModel((com.valvilio.shopping.search.BaseSearchViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.valvilio.shopping.search.BaseSearchViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 records that the model itself changed, which also requires registering the
            // new model's keyword LiveData.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed field, namely the keyword LiveData registered in
        // executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelKeyword((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeViewModelKeyword(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelKeyword, int fieldId) {
        // Only fieldId 0 sets bit 0x1 and returns true, which tells the base class the change
        // needs a rebind; any other id returns false.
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
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelKeyword = null;
        com.valvilio.shopping.search.BaseSearchViewModel viewModel = this.viewModel;
        java.lang.String viewModelKeywordGetValue = null;

        if ((dirtyFlags & 0x7L) != 0) {


            if ((dirtyFlags & 0x7L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.keyword
                        viewModelKeyword = viewModel.getKeyword();
                    }
                    // This runs on every pass, including with null, so slot 0 always follows the
                    // keyword of the current model.
                    updateLiveDataRegistration(0, viewModelKeyword);


                // A null model or a null keyword LiveData leaves the value null, and the null is
                // still passed to setTextAndSelect.
                if (viewModelKeyword != null) {
                    // read ViewModel.keyword.getValue()
                    viewModelKeywordGetValue = viewModelKeyword.getValue();
                }
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Any set bit falls inside 0x7. For example, a keyword change sets 0x1, and 0x1 & 0x7
            // = 1, so the text is written on every pass.
            com.valvilio.shopping.chat.ChatBindingAdapter.setTextAndSelect(this.keywordEditText, viewModelKeywordGetValue);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): ViewModel.keyword
        flag 1 (0x2L): ViewModel
        flag 2 (0x4L): invalidateAll
    flag mapping end*/
}
