/*
 * Drives a recent-search panel from a RecentSearchViewModel. Its mode LiveData decides which of
 * two text views, a plain View, a toggle text and the list are visible, and how the toggle reads;
 * its data LiveData feeds the RecyclerView. setViewModel and the two LiveData change callbacks
 * only set bits in mDirtyFlags and request a rebind. executeBindings later takes and clears those
 * bits under the lock and recomputes only the groups they cover. Clicks on mboundView1 and
 * mboundView5 return through onItemClick, which forwards them to the view model held at click
 * time.
 */
package com.valvilio.shopping.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valvilio.shopping.R;
import com.valvilio.shopping.generated.callback.OnClickListener;
import com.valvilio.shopping.search.recent.RecentSearchViewModel;

public class ViewRecentSearchBindingImpl extends ViewRecentSearchBinding implements OnClickListener.Listener {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // With no id map, every bound view is located by its binding tag, giving slots 0 to 5 with the
    // RecyclerView in slot 3.
    sViewsWithIds = null;
  }

  // views
  @NonNull
  public final LinearLayout mboundView0;
  @NonNull
  public final TextView mboundView1;
  @NonNull
  public final TextView mboundView2;
  @NonNull
  public final View mboundView4;
  @NonNull
  public final TextView mboundView5;
  // listeners
  @Nullable
  public final android.view.View.OnClickListener mCallback6;
  @Nullable
  public final android.view.View.OnClickListener mCallback7;

  public ViewRecentSearchBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Six slots, one for each tagged view.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  public ViewRecentSearchBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The count 2 reserves local field slots 0 for mode and 1 for data; these are the ids that
    // updateLiveDataRegistration and onFieldChange use.
    super(bindingComponent, root, 2
        , (androidx.recyclerview.widget.RecyclerView) bindings[3]
    );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.TextView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (android.widget.TextView) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView4 = (android.view.View) bindings[4];
    this.mboundView4.setTag(null);
    this.mboundView5 = (android.widget.TextView) bindings[5];
    this.mboundView5.setTag(null);
    this.recyclerView.setTag(null);
    // The tags served only for lookup during mapping; setRootTag links the root to this binding.
    setRootTag(root);
    // listeners
    mCallback6 = new com.valvilio.shopping.generated.callback.OnClickListener(this, 1);
    // Listener ids 1 and 2 are the sourceId values that onItemClick switches on. Both listeners
    // must exist before invalidateAll, because the first pass attaches them.
    mCallback7 = new com.valvilio.shopping.generated.callback.OnClickListener(this, 2);
    // Sets only 0x8, a bit that lies in the 0xd and 0xe masks as well as its own check, so the
    // first executeBindings runs every block.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Id 30 is the same id that setViewModel reports through notifyPropertyChanged. A value of
    // another type fails the cast with ClassCastException, and null is accepted.
    if (30 == variableId) {
      setViewModel((com.valvilio.shopping.search.recent.RecentSearchViewModel) variable);
    } else {
      // Unknown ids return false, which tells the caller the variable does not belong to this
      // layout.
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(
      @Nullable com.valvilio.shopping.search.recent.RecentSearchViewModel viewModel) {
    // There is no null check: a null view model makes the next pass unregister both LiveData and
    // pass null data to the RecyclerView.
    this.mViewModel = viewModel;
    synchronized (this) {
      // Bit 0x4 falls in both the mode mask 0xd and the data mask 0xe, so both LiveData are
      // re-read from the new view model.
      mDirtyFlags |= 0x4L;
    }
    // Observers of bindable property 30 on this binding see the swap; requestRebind schedules the
    // pass that applies it.
    notifyPropertyChanged(30);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot given to updateLiveDataRegistration: 0 for mode and 1 for data. Any
    // other slot returns false.
    switch (localFieldId) {
      case 0:
        return onChangeMode((androidx.lifecycle.MutableLiveData<RecentSearchViewModel.RecentSearchMode>) object,
            fieldId);
      case 1:
        return onChangeData((androidx.lifecycle.MutableLiveData<java.util.List<java.lang.String>>) object,
            fieldId);
    }
    return false;
  }

  public final boolean onChangeMode(
      androidx.lifecycle.MutableLiveData<RecentSearchViewModel.RecentSearchMode> ModeLiveDataValue,
      int fieldId) {
    // A LiveData change arrives with fieldId 0. Returning true makes the base class request a
    // rebind, and bit 0x1 limits that pass to the mode-driven views.
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  public final boolean onChangeData(
      androidx.lifecycle.MutableLiveData<java.util.List<java.lang.String>> DataLiveDataValue,
      int fieldId) {
    // Bit 0x2 matches only the data mask 0xe, so a new list rebinds the RecyclerView without
    // recomputing visibility.
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      // Taking and clearing the flags under the lock means changes flagged during this pass set
      // fresh bits and are bound by a later pass rather than lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    boolean isShowEmptyText = false;
    java.lang.String recentSearchSeeMoreRecentSearchSeeLess = null;
    com.valvilio.shopping.search.recent.RecentSearchViewModel viewModel = mViewModel;
    boolean androidxDatabindingViewDataBindingSafeUnboxEmpty = false;
    boolean viewModelModeShowWithLessButton = false;
    androidx.lifecycle.LiveData<com.valvilio.shopping.search.recent.RecentSearchViewModel.RecentSearchMode> viewModelMode = null;
    boolean androidxDatabindingViewDataBindingSafeUnboxShowWithMoreButton = false;
    java.util.List<java.lang.String> viewModelData = null;
    androidx.lifecycle.LiveData<java.util.List<java.lang.String>> viewModelData1 = null;
    com.valvilio.shopping.search.recent.RecentSearchViewModel.RecentSearchMode viewModelModeGetValue = null;
    boolean androidxDatabindingViewDataBindingSafeUnboxNotEmpty = false;
    boolean viewModelModeShowWithLessButtonAndroidxDatabindingViewDataBindingSafeUnboxShowWithMoreButton = false;
    android.graphics.drawable.Drawable recentSearchSeeMoreRecentSearchSeeLessAndroidDrawableIcSeeMoreIconRecentSearchSeeMoreRecentSearchSeeLessAndroidDrawableIcSeeLessIcon = null;

    // 0xf is the union of the four flag bits, so both reads are skipped when none of them is set.
    if ((dirtyFlags & 0xfL) != 0) {

      // 0xd covers mode, viewModel and the full-invalidate bit 0x8; a data-only change (0x2) skips
      // this block.
      if ((dirtyFlags & 0xdL) != 0) {

        // read viewModel.mode
        viewModelMode = null;
        if (viewModel != null) {
          // read viewModel.mode
          viewModelMode = viewModel.getMode();
        }
        // Observes the current mode LiveData in slot 0 and drops any earlier one; a null argument
        // only removes the observation.
        updateLiveDataRegistration(0, viewModelMode);


        if (viewModelMode != null) {
          // read viewModel.mode.getValue()
          viewModelModeGetValue = viewModelMode.getValue();
        }

        // With a null view model or a null mode value, every comparison below is made against
        // null. EMPTY and SHOW_WITH_MORE_BUTTON come out false and NotEmpty true, so mboundView1
        // and the list show while mboundView2, mboundView4 and mboundView5 hide.
        isShowEmptyText = (viewModelModeGetValue) == (com.valvilio.shopping.search.recent.RecentSearchViewModel.RecentSearchMode.EMPTY);
        androidxDatabindingViewDataBindingSafeUnboxEmpty = isShowEmptyText;
        androidxDatabindingViewDataBindingSafeUnboxShowWithMoreButton =
            (viewModelModeGetValue) == (com.valvilio.shopping.search.recent.RecentSearchViewModel.RecentSearchMode.SHOW_WITH_MORE_BUTTON);
        androidxDatabindingViewDataBindingSafeUnboxNotEmpty =
            (viewModelModeGetValue) != (com.valvilio.shopping.search.recent.RecentSearchViewModel.RecentSearchMode.EMPTY);
        if ((dirtyFlags & 0xdL) != 0) {
          // Of the bits set here, only 0x10 is read later; it decides whether
          // SHOW_WITH_LESS_BUTTON still has to be tested.
          if (androidxDatabindingViewDataBindingSafeUnboxShowWithMoreButton) {
            dirtyFlags |= 0x20L;
            dirtyFlags |= 0x80L;
            dirtyFlags |= 0x200L;
          } else {
            dirtyFlags |= 0x10L;
            dirtyFlags |= 0x40L;
            dirtyFlags |= 0x100L;
          }
        }
        // Example: mode SHOW_WITH_MORE_BUTTON picks recent_search_seemore and ic_see_more_icon.
        // Any other mode, including EMPTY and null, picks the see-less string and icon. Both
        // resources come from mboundView5's own resources and context.
        recentSearchSeeMoreRecentSearchSeeLess = ((androidxDatabindingViewDataBindingSafeUnboxShowWithMoreButton)
            ? (mboundView5.getResources().getString(R.string.recent_search_seemore))
            : (mboundView5.getResources().getString(R.string.recent_search_seeless)));
        recentSearchSeeMoreRecentSearchSeeLessAndroidDrawableIcSeeMoreIconRecentSearchSeeMoreRecentSearchSeeLessAndroidDrawableIcSeeLessIcon = ((androidxDatabindingViewDataBindingSafeUnboxShowWithMoreButton)
            ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(
                mboundView5.getContext(), R.drawable.ic_see_more_icon))
            : (androidx.appcompat.content.res.AppCompatResources.getDrawable(
                mboundView5.getContext(), R.drawable.ic_see_less_icon)));
      }

      // 0xe covers data, viewModel and 0x8; a mode-only change skips re-reading the list.
      if ((dirtyFlags & 0xeL) != 0) {

        // read viewModel.data
        viewModelData1 = null;
        if (viewModel != null) {
          // read viewModel.data
          viewModelData1 = viewModel.getData();
        }
        // Observes the current data LiveData in slot 1 and drops any earlier one, so a later list
        // change reaches onChangeData.
        updateLiveDataRegistration(1, viewModelData1);


        if (viewModelData1 != null) {
          // read viewModel.data.getValue()
          viewModelData = viewModelData1.getValue();
        }
      }
    }

    // Bit 0x10 is set above only when the mode is not SHOW_WITH_MORE_BUTTON, so the less-button
    // test runs only after the more-button test has failed.
    if ((dirtyFlags & 0x10L) != 0) {

      // read viewModel.mode.getValue() == SHOW_WITH_LESS_BUTTON
      viewModelModeShowWithLessButton = (viewModelModeGetValue) == (com.valvilio.shopping.search.recent.RecentSearchViewModel.RecentSearchMode.SHOW_WITH_LESS_BUTTON);
    }
    // Example: mode SHOW_WITH_LESS_BUTTON gives false then true, so mboundView4 and mboundView5
    // show with the see-less label. Mode EMPTY gives false and false, which hides both.
    if ((dirtyFlags & 0xdL) != 0) {

      // read showWithMoreButton ? true : viewModelModeShowWithLessButton
      viewModelModeShowWithLessButtonAndroidxDatabindingViewDataBindingSafeUnboxShowWithMoreButton = ((androidxDatabindingViewDataBindingSafeUnboxShowWithMoreButton) ? (true) : (viewModelModeShowWithLessButton));
    }
    // The listeners are attached only on the full-invalidate bit 0x8, since they never change
    // after construction.
    if ((dirtyFlags & 0x8L) != 0) {

      this.mboundView1.setOnClickListener(mCallback6);
      this.mboundView5.setOnClickListener(mCallback7);
    }
    // This uses the same 0xd condition as the computation block, so these views are never written
    // with the defaults left by a computation that did not run.
    if ((dirtyFlags & 0xdL) != 0) {

      // mboundView1 and the RecyclerView share NotEmpty, while mboundView2 takes its opposite, so
      // exactly one of the two sides shows.
      com.valvilio.shopping.common.dataBinding.BindingAdapters.setVisible(this.mboundView1,
          androidxDatabindingViewDataBindingSafeUnboxNotEmpty);
      com.valvilio.shopping.common.dataBinding.BindingAdapters.setVisible(this.mboundView2,
          androidxDatabindingViewDataBindingSafeUnboxEmpty);
      com.valvilio.shopping.common.dataBinding.BindingAdapters.setVisible(this.mboundView4,
          viewModelModeShowWithLessButtonAndroidxDatabindingViewDataBindingSafeUnboxShowWithMoreButton);
      androidx.databinding.adapters.TextViewBindingAdapter.setDrawableEnd(this.mboundView5,
          recentSearchSeeMoreRecentSearchSeeLessAndroidDrawableIcSeeMoreIconRecentSearchSeeMoreRecentSearchSeeLessAndroidDrawableIcSeeLessIcon);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5,
          recentSearchSeeMoreRecentSearchSeeLess);
      com.valvilio.shopping.common.dataBinding.BindingAdapters.setVisible(this.mboundView5,
          viewModelModeShowWithLessButtonAndroidxDatabindingViewDataBindingSafeUnboxShowWithMoreButton);
      com.valvilio.shopping.common.dataBinding.BindingAdapters.setVisible(this.recyclerView,
          androidxDatabindingViewDataBindingSafeUnboxNotEmpty);
    }
    // Runs on a data, viewModel or full-invalidate change. With a null view model or null list,
    // setRecyclerViewData receives null.
    if ((dirtyFlags & 0xeL) != 0) {

      com.valvilio.shopping.common.dataBinding.BindingAdapters.setRecyclerViewData(this.recyclerView,
          viewModelData);
    }
  }

  // callback impls
  @Override
  public final void onItemClick(int sourceId, android.view.View callbackArg_0) {
    // sourceId matches the id given to each listener: 1 for mboundView1 (mCallback6) and 2 for
    // mboundView5 (mCallback7). Other ids do nothing.
    switch (sourceId) {
      case 1: {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.valvilio.shopping.search.recent.RecentSearchViewModel viewModel = mViewModel;


        // The null test and the call below use the same local copy, so a click that arrives while
        // no view model is set is dropped.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


          viewModel.onHeaderClick(callbackArg_0);
        }
        break;
      }
      case 2: {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.valvilio.shopping.search.recent.RecentSearchViewModel viewModel = mViewModel;


        // Same pattern as case 1: the toggle click reaches onSeeMoreToggleClick only when a view
        // model is set.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


          viewModel.onSeeMoreToggleClick(callbackArg_0);
        }
        break;
      }
      default: {
      }
    }
  }

  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): mode
        flag 1 (0x2L): data
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
