/*
 * Finds the product listing views by id and hands them to the abstract binding. Its rebind cycle
 * does only one thing: it executes the binding of the layout inside the stub, once that layout
 * exists. Construction maps the root into an 18-slot array, clears the root card's tag, registers
 * this binding as the stub's containing binding, and schedules a full rebind. The dirty flags
 * field is shared under the instance lock: invalidateAll sets it, hasPendingBindings reads it, and
 * executeBindings clears it before delegating to the stub binding.
 */
package com.valvilio.shopping.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.valvilio.shopping.common.productlisting.ProductListingStatusLabelView;
import com.valvilio.shopping.common.ui.widget.ProductImageView;
import com.valvilio.shopping.R;

public class LayoutProductListingBindingImpl extends LayoutProductListingBinding {

  /**
   * No included layouts are declared, so mapBindings has no include slots to fill.
   */
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps each view id to its slot in the bindings array, and the second constructor reads the
   * slots back by the same numbers. For example, the id placed in slot 17 becomes the ViewStub
   * that is wrapped in stubView.
   */
  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.footerLayout, 1);
    sViewsWithIds.put(R.id.contentLayout2, 2);
    sViewsWithIds.put(R.id.thumbnailImage, 3);
    sViewsWithIds.put(R.id.productImage, 4);
    sViewsWithIds.put(R.id.reviewCountText2, 5);
    sViewsWithIds.put(R.id.priceText2, 6);
    sViewsWithIds.put(R.id.shopNameText, 7);
    sViewsWithIds.put(R.id.nameText, 8);
    sViewsWithIds.put(R.id.statusLabelView, 9);
    sViewsWithIds.put(R.id.spacer5, 10);
    sViewsWithIds.put(R.id.badgeLayout, 11);
    sViewsWithIds.put(R.id.ratingBar3, 12);
    sViewsWithIds.put(R.id.pointsText, 13);
    sViewsWithIds.put(R.id.infoLayout, 14);
    sViewsWithIds.put(R.id.flagImage, 15);
    sViewsWithIds.put(R.id.discountText2, 16);
    sViewsWithIds.put(R.id.stubView, 17);
  }

  public LayoutProductListingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
      // Eighteen slots cover the root at slot 0 plus the seventeen ids registered above, which
      // fill slots 1 to 17.
      this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
  }
  public LayoutProductListingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
      , (TextView) bindings[8]
      , (ImageView) bindings[4]
      , (TextView) bindings[6]
      , (ProductImageView) bindings[3]
      , (ConstraintLayout) bindings[2]
      , (TextView) bindings[7]
      , (TextView) bindings[13]
      , (RatingBar) bindings[12]
      , (LinearLayout) bindings[11]
      , (TextView) bindings[5]
      , (CardView) bindings[0]
      , (ProductListingStatusLabelView) bindings[9]
      , (ImageView) bindings[15]
      , (TextView) bindings[16]
      , (ConstraintLayout) bindings[14]
      , (Space) bindings[10]
      , (ConstraintLayout) bindings[1]
      , new ViewStubProxy((ViewStub) bindings[17])
      );
    // Slot 0 is the root card view. Its tag is reset to null before setRootTag records this
    // binding on root.
    this.cardView.setTag(null);
    // Lets the stub's layout, once inflated, bind as part of this binding, so executeBindings can
    // reach it through getBinding.
    this.stubView.setContainingBinding(this);
    setRootTag(root);
    // Runs only after every view field has been assigned, so the scheduled rebind never sees a
    // missing view.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Overwrites the flags with the single bit this layout uses, rather than ORing it in. The
        // lock keeps this write from racing the clear in executeBindings.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Checks only this binding's own flags, so a change pending in the stub's binding is not
        // reported here.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
      boolean variableSet = true;
      return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        // Clears the flags before the stub binding runs, so an invalidation that arrives during
        // that work leaves a new pending flag instead of being lost.
        mDirtyFlags = 0;
    }
    // Before the stub has been inflated, getBinding returns null and nothing is executed.
    if (stubView.getBinding() != null) {
        executeBindingsOn(stubView.getBinding());
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
