/*
 * Keeps the chat list views in step with a ChatListViewModel through a set of dirty-flag bits.
 * setViewModel, invalidateAll and a change to the observed showEmptyView LiveData each set a bit
 * and ask for a rebind. executeBindings then snapshots and clears the bits, reads only the model
 * values those bits require, and pushes them to chatGroup, statusText and emptyMessageText.
 * showEmptyView fills the single observed slot, which is re-registered on each pass so that a new
 * model's LiveData replaces the old one.
 */
package com.valvilio.shopping.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.valvilio.shopping.R;

public class FragmentChatListBindingImpl extends FragmentChatListBinding  {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Views with an id but no binding expression get fixed slots 4 to 6. The root and slots 1 to 3
    // of the 7-entry array come from binding tags in the layout.
    sViewsWithIds.put(R.id.recyclerView, 4);
    sViewsWithIds.put(R.id.imageView2, 5);
    sViewsWithIds.put(R.id.footerText, 6);
  }

  // views
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public FragmentChatListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  public FragmentChatListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 1 is the count of observed local fields, matching the single LiveData slot used by
    // updateLiveDataRegistration(0, ...).
    super(bindingComponent, root, 1
        , (androidx.recyclerview.widget.RecyclerView) bindings[4]
        , (android.widget.ImageView) bindings[5]
        , (androidx.constraintlayout.widget.Group) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[3]
        );
    // Clears the binding tags on the views that carry expressions. recyclerView, imageView and
    // footerText carry none and are left alone.
    this.chatGroup.setTag(null);
    this.emptyMessageText.setTag(null);
    this.statusText.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces the flags rather than ORing them. 0x4 on its own passes every 0x7 and 0x6 test
        // in executeBindings, so all three bound views are recomputed.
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
    // Only variable id 44 is recognised. Any other id leaves the binding untouched and returns
    // false.
    if (44 == variableId) {
      setViewModel((com.valvilio.shopping.chat.list.ChatListViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable com.valvilio.shopping.chat.list.ChatListViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(44);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
          return onLiveDataChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
    }
    return false;
  }
  private boolean onLiveDataChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> androidLiveDataMutableLiveDataBoolean, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
            // Marks only the LiveData bit. 0x1 fails the 0x6 test, so emptyMessage is not re-read
            // for this change.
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
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.valvilio.shopping.chat.list.ChatListViewModel viewModel = mViewModel;
    boolean viewModelChatRoleShopper = false;
    androidx.lifecycle.LiveData<java.lang.Boolean> viewModelShowEmptyView = null;
    java.lang.Boolean androidxDatabindingViewDataBindingSafeUnboxViewModelGetShowEmptyViewGetValue = null;
    com.valvilio.shopping.chat.ChatRole viewModelChatRole = null;
    java.lang.String viewModelEmptyMessage = null;
    boolean androidxDatabindingViewDataBindingSafeUnboxViewModelGetShowEmptyViewGetValue_1 = false;

    if ((dirtyFlags & 0x7L) != 0) {



        if (viewModel != null) {
          // read viewModel.showEmptyView
          viewModelShowEmptyView = viewModel.getShowEmptyView();
        }
        // Registers or swaps the observer for local field 0 on every pass through this block, even
        // with a null model. A later change to this LiveData therefore reaches onFieldChange.
        updateLiveDataRegistration(0, viewModelShowEmptyView);


        if (viewModelShowEmptyView != null) {
          // read viewModel.showEmptyView.getValue()
          androidxDatabindingViewDataBindingSafeUnboxViewModelGetShowEmptyViewGetValue = viewModelShowEmptyView.getValue();
        }


        // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.showEmptyView.getValue())
        androidxDatabindingViewDataBindingSafeUnboxViewModelGetShowEmptyViewGetValue_1 = androidx.databinding.ViewDataBinding.safeUnbox(androidxDatabindingViewDataBindingSafeUnboxViewModelGetShowEmptyViewGetValue);
        // Records which branch of the statusText ternary is live: 0x10 when showEmptyView is true,
        // 0x8 otherwise. For example, a null value unboxes to false and sets 0x8, so chatRole is
        // never read.
        if ((dirtyFlags & 0x7L) != 0) {
          if (androidxDatabindingViewDataBindingSafeUnboxViewModelGetShowEmptyViewGetValue_1) {
              dirtyFlags |= 0x10L;
          }
          else {
              dirtyFlags |= 0x8L;
          }
        }
    }

    // emptyMessage is read with a plain getter, so it is refreshed only when the model was set or
    // everything was invalidated. A LiveData change alone (0x1) leaves the text as it was.
    if ((dirtyFlags & 0x6L) != 0) {

        if (viewModel != null) {
          // read viewModel.emptyMessage
          viewModelEmptyMessage = viewModel.getEmptyMessage();
        }
    }
    // chatRole is read only when showEmptyView is true, because otherwise statusText is hidden
    // whatever the role.
    if ((dirtyFlags & 0x10L) != 0) {



        if (viewModel != null) {
          // read viewModel.chatRole
          viewModelChatRole = viewModel.getChatRole();
        }


        // read com.valvilio.shopping.chat.ChatRole.SHOPPER == viewModel.chatRole
        viewModelChatRoleShopper = (viewModelChatRole) == (com.valvilio.shopping.chat.ChatRole.SHOPPER);
    }

    if ((dirtyFlags & 0x7L) != 0) {

      // chatGroup gets the boxed Boolean straight from the LiveData, so a null value is passed on
      // as null, not as false.
      bindingadapters.ViewBindingAdapters.setVisible(this.chatGroup, androidxDatabindingViewDataBindingSafeUnboxViewModelGetShowEmptyViewGetValue);
      // Shown only when showEmptyView is true and the role is SHOPPER. For example, true with any
      // other role gives false, and so does false with SHOPPER.
      bindingadapters.ViewBindingAdapters.setVisible(this.statusText, ((androidxDatabindingViewDataBindingSafeUnboxViewModelGetShowEmptyViewGetValue_1) ? (viewModelChatRoleShopper) : (false)));
    }
    if ((dirtyFlags & 0x6L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.emptyMessageText, viewModelEmptyMessage);
    }
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel.showEmptyView
      flag 1 (0x2L): viewModel
      flag 2 (0x4L): null
      flag 3 (0x8L): androidx.databinding.ViewDataBinding.safeUnbox(viewModel.showEmptyView.getValue()) is false
      flag 4 (0x10L): androidx.databinding.ViewDataBinding.safeUnbox(viewModel.showEmptyView.getValue()) is true
    flag mapping end*/
}
