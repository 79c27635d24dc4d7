package com.valvilio.shopping.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.valvilio.shopping.R;
import com.valvilio.shopping.chat.room.ChatViewStatus;
import com.valvilio.shopping.chat.room.Normal;
import com.valvilio.shopping.generated.callback.OnClickListener;
import com.valvilio.shopping.chat.room.ChatRoomViewModel;

import bindingadapters.ViewBindingAdapters;

/**
 * Binding of R.layout.activity_chat_room: the views are found by their binding tags, the action
 * bar is an included data-binding layout that gets the same view model, and the line border and
 * more-option panel are view-binding includes found by id. The fraud warning (its text and close
 * button) shows while canShowUnblock holds; the block notice (blockTitle, blockContent) shows while
 * the room is not open to chat.
 */
public class ActivityChatRoomBindingImpl extends ActivityChatRoomBinding implements OnClickListener.Listener {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(33);
    sIncludes.setIncludes(0,
        new String[] {"actionbar_chat_room"},
        new int[] {1},
        new int[] {R.layout.actionbar_chat_room});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.chatRoomLineBorder, 8);
    sViewsWithIds.put(R.id.chatRoomMoreOption, 27);
  }
  // views
  @NonNull
  public final ConstraintLayout mboundView0;
  // listeners
  @Nullable
  public final android.view.View.OnClickListener clickListener1;

  public ActivityChatRoomBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds));
  }
  public ActivityChatRoomBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 4 observed LiveData fields: canShowUnblock, viewStatus, blockTitle, blockContent.
    super(bindingComponent, root, 4
        , (ActionbarChatRoomBinding) bindings[1]
        , (Barrier) bindings[2]
        , (Barrier) bindings[3]
        , (TextView) bindings[4]
        , (Group) bindings[5]
        , (ImageView) bindings[6]
        , (TextView) bindings[7]
        , bindings[8] != null ? IncludeLineBorderBinding.bind((View) bindings[8]) : null
        , (FrameLayout) bindings[9]
        , (ConstraintLayout) bindings[10]
        , (AppCompatImageView) bindings[11]
        , (TextView) bindings[12]
        , (ImageView) bindings[13]
        , (TextView) bindings[14]
        , (ScrollView) bindings[15]
        , (ImageView) bindings[16]
        , (TextView) bindings[17]
        , (TextView) bindings[18]
        , (AppCompatTextView) bindings[19]
        , (AppCompatTextView) bindings[20]
        , (ConstraintLayout) bindings[21]
        , (TextInputEditText) bindings[22]
        , (View) bindings[23]
        , (Group) bindings[24]
        , (View) bindings[25]
        , (ImageView) bindings[26]
        , bindings[27] != null ? ChatRoomMoreOptionBinding.bind((View) bindings[27]) : null
        , (RelativeLayout) bindings[28]
        , (RecyclerView) bindings[29]
        , (ImageView) bindings[30]
        , (HorizontalScrollView) bindings[31]
        , (AppCompatImageView) bindings[32]
        );
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.firstTextView.setTag(null);
    this.firstImageView.setTag(null);
    this.secondTextView.setTag(null);
    this.thirdTextView.setTag(null);
    setContainedBinding(this.actionbarBinding);
    setRootTag(root);
    // listeners
    clickListener1 = new OnClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x20L;
    }
    actionbarBinding.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (actionbarBinding.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (44 == variableId) {
      setViewModel((ChatRoomViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable ChatRoomViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(44);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    actionbarBinding.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slot n of updateLiveDataRegistration marks dirty bit 1 << n.
    if (fieldId != 0 || localFieldId < 0 || localFieldId > 3) {
      return false;
    }
    synchronized(this) {
      mDirtyFlags |= 1L << localFieldId;
    }
    return true;
  }

  @Override
  public final void onItemClick(int sourceId, View callbackArg_0) {
    ChatRoomViewModel viewModel = mViewModel;
    // The fraud warning's close button; with no view model set, a click does nothing.
    if (sourceId == 1 && viewModel != null) {
      viewModel.dismissUnblockDialog();
    }
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    ChatRoomViewModel viewModel = mViewModel;
    Boolean viewModelCanShowUnblockGetValue = null;
    boolean viewModelViewStatusNotNormal = false;
    String viewModelBlockTitleGetValue = null;
    String viewModelBlockContentGetValue = null;

    if ((dirtyFlags & 0x31L) != 0) {
      LiveData<Boolean> viewModelCanShowUnblock = viewModel != null ? viewModel.getCanShowUnblock() : null;
      updateLiveDataRegistration(0, viewModelCanShowUnblock);
      if (viewModelCanShowUnblock != null) {
        viewModelCanShowUnblockGetValue = viewModelCanShowUnblock.getValue();
      }
    }
    if ((dirtyFlags & 0x32L) != 0) {
      LiveData<ChatViewStatus> viewModelViewStatus = viewModel != null ? viewModel.getViewStatus() : null;
      updateLiveDataRegistration(1, viewModelViewStatus);
      ChatViewStatus status = viewModelViewStatus != null ? viewModelViewStatus.getValue() : null;
      // read viewModel.viewStatus != null && !(viewModel.viewStatus instanceof Normal)
      viewModelViewStatusNotNormal = status != null && !(status instanceof Normal);
    }
    if ((dirtyFlags & 0x34L) != 0) {
      LiveData<String> viewModelBlockTitle = viewModel != null ? viewModel.getBlockTitle() : null;
      updateLiveDataRegistration(2, viewModelBlockTitle);
      if (viewModelBlockTitle != null) {
        viewModelBlockTitleGetValue = viewModelBlockTitle.getValue();
      }
    }
    if ((dirtyFlags & 0x38L) != 0) {
      LiveData<String> viewModelBlockContent = viewModel != null ? viewModel.getBlockContent() : null;
      updateLiveDataRegistration(3, viewModelBlockContent);
      if (viewModelBlockContent != null) {
        viewModelBlockContentGetValue = viewModelBlockContent.getValue();
      }
    }

    // The action bar binds the room name, shop hours and pop-up menu from the same view model.
    if ((dirtyFlags & 0x30L) != 0) {
      this.actionbarBinding.setViewModel(viewModel);
    }
    if ((dirtyFlags & 0x20L) != 0) {
      this.firstImageView.setOnClickListener(clickListener1);
    }
    if ((dirtyFlags & 0x31L) != 0) {
      ViewBindingAdapters.setVisible(this.firstTextView, viewModelCanShowUnblockGetValue);
      ViewBindingAdapters.setVisible(this.firstImageView, viewModelCanShowUnblockGetValue);
    }
    if ((dirtyFlags & 0x32L) != 0) {
      ViewBindingAdapters.setVisible(this.secondTextView, viewModelViewStatusNotNormal);
      ViewBindingAdapters.setVisible(this.thirdTextView, viewModelViewStatusNotNormal);
    }
    if ((dirtyFlags & 0x34L) != 0) {
      TextViewBindingAdapter.setText(this.secondTextView, viewModelBlockTitleGetValue);
    }
    if ((dirtyFlags & 0x38L) != 0) {
      TextViewBindingAdapter.setText(this.thirdTextView, viewModelBlockContentGetValue);
    }
    executeBindingsOn(actionbarBinding);
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel.canShowUnblock
      flag 1 (0x2L): viewModel.viewStatus
      flag 2 (0x4L): viewModel.blockTitle
      flag 3 (0x8L): viewModel.blockContent
      flag 4 (0x10L): viewModel
      flag 5 (0x20L): null
  flag mapping end*/
}
