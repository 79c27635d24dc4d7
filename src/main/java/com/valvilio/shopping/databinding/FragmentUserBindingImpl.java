/*
 * Binds the user-menu layout and turns taps on seven views into calls on a UserFragment handler.
 * Construction maps 21 view slots, binds the plain included divider layouts when present, and
 * creates seven click listeners, each tagged with a source id. The first binding pass, triggered
 * by invalidateAll, attaches those listeners; a tap comes back through onItemClick, which picks
 * the handler method by source id and reads the current handler at that moment. Changing the
 * handler therefore needs no reattachment.
 */
package com.valvilio.shopping.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valvilio.shopping.generated.callback.OnClickListener;

import com.valvilio.shopping.appsettings.UserFragment;

public class FragmentUserBindingImpl extends FragmentUserBinding implements OnClickListener.Listener {

  /**
   * No data-bound includes; the divider includes are bound through their own static bind methods
   * instead.
   */
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Maps view ids to slots 16 to 20, which the constructor casts to subtitle text, email text,
    // avatar, root constraint layout and title text.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131297037, 16);
    sViewsWithIds.put(2131297517, 17);
    sViewsWithIds.put(2131297189, 18);
    sViewsWithIds.put(2131296918, 19);
    sViewsWithIds.put(2131296767, 20);
  }
  // views
  @NonNull
  public final LinearLayout mboundView0;
  /**
   * Divider bindings are nullable because their slots can be empty; the constructor leaves them
   * null in that case.
   */
  @Nullable
  public final IncludeLineBorderBinding mboundView10;
  @Nullable
  public final IncludeLineLeftCutoffBinding mboundView11;
  @Nullable
  public final IncludeLineLeftCutoffBinding mboundView12;
  @Nullable
  public final IncludeLineLeftCutoffBinding mboundView13;
  @Nullable
  public final IncludeLineLeftCutoffBinding mboundView14;
  @Nullable
  public final IncludeLineLeftCutoffBinding mboundView15;
  @Nullable
  public final IncludeLineBorderBinding mboundView2;
  @NonNull
  public final TextView mboundView3;
  @NonNull
  public final TextView mboundView4;
  @NonNull
  public final TextView mboundView6;
  @NonNull
  public final TextView mboundView7;
  // listeners
  @Nullable
  public final android.view.View.OnClickListener mCallback4;
  /**
   * Each listener holds this binding and a fixed source id, so a single onItemClick serves all
   * seven views.
   */
  @Nullable
  public final android.view.View.OnClickListener mCallback5;
  @Nullable
  public final android.view.View.OnClickListener mCallback2;
  @Nullable
  public final android.view.View.OnClickListener mCallback3;
  @Nullable
  public final android.view.View.OnClickListener mCallback1;
  @Nullable
  public final android.view.View.OnClickListener mCallback7;
  @Nullable
  public final android.view.View.OnClickListener mCallback6;

  public FragmentUserBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Slot count 21 must cover the highest index used, 20.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
  }
  public FragmentUserBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
      , (Button) bindings[8]
      , (TextView) bindings[20]
      , (LinearLayout) bindings[1]
      , (ConstraintLayout) bindings[19]
      , (TextView) bindings[16]
      , (RelativeLayout) bindings[2]
      , (ImageView) bindings[18]
      , (TextView) bindings[5]
      , (TextView) bindings[17]
      );
    // Clears the tag left on the view by mapBindings so the view's tag is free again.
    this.actionButton.setTag(null);
    this.contentLayout.setTag(null);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Included layouts without data binding are bound directly when present
    this.mboundView10 = bindings[9] != null ? IncludeLineBorderBinding.bind((View) bindings[9]) : null;
    this.mboundView11 = bindings[10] != null ? IncludeLineLeftCutoffBinding.bind((View) bindings[10]) : null;
    this.mboundView12 = bindings[11] != null ? IncludeLineLeftCutoffBinding.bind((View) bindings[11]) : null;
    this.mboundView13 = bindings[12] != null ? IncludeLineLeftCutoffBinding.bind((View) bindings[12]) : null;
    this.mboundView14 = bindings[13] != null ? IncludeLineLeftCutoffBinding.bind((View) bindings[13]) : null;
    this.mboundView15 = bindings[14] != null ? IncludeLineLeftCutoffBinding.bind((View) bindings[14]) : null;
    this.mboundView2 = bindings[15] != null ? IncludeLineBorderBinding.bind((View) bindings[15]) : null;
    this.mboundView3 = (TextView) bindings[3];
    this.mboundView3.setTag(null);
    this.mboundView4 = (TextView) bindings[4];
    this.mboundView4.setTag(null);
    this.mboundView6 = (TextView) bindings[6];
    this.mboundView6.setTag(null);
    this.mboundView7 = (TextView) bindings[7];
    this.mboundView7.setTag(null);
    // Tags are cleared on every view that later receives a click listener, including the header
    // and name text.
    this.headerLayout.setTag(null);
    this.nameText.setTag(null);
    setRootTag(root);
    // listeners
    mCallback4 = new com.valvilio.shopping.generated.callback.OnClickListener(this, 4);
    mCallback5 = new com.valvilio.shopping.generated.callback.OnClickListener(this, 5);
    mCallback2 = new com.valvilio.shopping.generated.callback.OnClickListener(this, 2);
    mCallback3 = new com.valvilio.shopping.generated.callback.OnClickListener(this, 3);
    mCallback1 = new com.valvilio.shopping.generated.callback.OnClickListener(this, 1);
    mCallback7 = new com.valvilio.shopping.generated.callback.OnClickListener(this, 7);
    mCallback6 = new com.valvilio.shopping.generated.callback.OnClickListener(this, 6);
    // Sets the full-refresh flag so the first pass attaches all listeners.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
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
    if (10 == variableId) {
      setClickEventListener((UserFragment) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setClickEventListener(@Nullable UserFragment ClickEventListener) {
    this.mClickEventListener = ClickEventListener;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(10);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    // Snapshot and clear under the lock so flags set concurrently are kept for the next pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Listeners are attached only on a full refresh: after construction flags are 0x2, so all
    // seven are set; a later handler change gives flags 0x1, 0x1 & 0x2 is 0, and nothing is
    // reattached.
    if ((dirtyFlags & 0x2L) != 0) {
      this.actionButton.setOnClickListener(mCallback7);
      this.mboundView3.setOnClickListener(mCallback2);
      this.mboundView4.setOnClickListener(mCallback3);
      this.mboundView6.setOnClickListener(mCallback5);
      this.mboundView7.setOnClickListener(mCallback6);
      this.headerLayout.setOnClickListener(mCallback1);
      this.nameText.setOnClickListener(mCallback4);
    }
  }
  // callback impls
  @Override
  public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
    switch(sourceId) {
      case 4: {
        UserFragment clickEventListener = mClickEventListener;
        // A click that arrives before a handler is set, or after it is cleared to null, is
        // dropped.
        if (clickEventListener != null) {
          clickEventListener.openMyAccount();
        }
        break;
      }
      case 5: {
        UserFragment clickEventListener = mClickEventListener;
        if (clickEventListener != null) {
          clickEventListener.openMyMessages();
        }
        break;
      }
      case 2: {
        UserFragment clickEventListener = mClickEventListener;
        if (clickEventListener != null) {
          clickEventListener.openMyOrders();
        }
        break;
      }
      case 3: {
        UserFragment clickEventListener = mClickEventListener;
        if (clickEventListener != null) {
          clickEventListener.openMyCoupons();
        }
        break;
      }
      case 1: {
        UserFragment clickEventListener = mClickEventListener;
        if (clickEventListener != null) {
          clickEventListener.openPointClub();
        }
        break;
      }
      case 7: {
        UserFragment clickEventListener = mClickEventListener;
        if (clickEventListener != null) {
          clickEventListener.openLogin();
        }
        break;
      }
      case 6: {
        UserFragment clickEventListener = mClickEventListener;
        if (clickEventListener != null) {
          clickEventListener.openWishList();
        }
        break;
      }
    }
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
        flag 0 (0x1L): clickEventListener
        flag 1 (0x2L): null
      flag mapping end*/
}
