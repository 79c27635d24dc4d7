/*
 * Fills a review row from a review item view model: the name, title and review text, plus the shop
 * and product ratings. A new model from setItemViewModel or setVariable sets flag 0x1, and
 * invalidateAll sets 0x2. executeBindings snapshots and clears the flags under the lock, reads
 * every value from the model at once, and pushes all of them to the views when either bit is set.
 * With a null model it passes null texts and zero ratings, and it shows the review text only when
 * that text is non-empty.
 */
package com.valvilio.shopping.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.valvilio.shopping.review.ReviewItemViewModel;

import bindingadapters.ViewBindingAdapters;

public class ListItemReviewBindingImpl extends ListItemReviewBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds = null;
  // views
  @NonNull
  public final LinearLayout mboundView0;

  /**
   * Binding for the included border layout in slot 6. It is null when that slot holds no view, so
   * check it before use.
   */
  @Nullable
  public final IncludeLineBorderBinding mboundView6;

  public ListItemReviewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
      // Seven slots are used: the root at 0, the five bound views at 1 to 5, and the included
      // border at 6.
      this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  public ListItemReviewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // There is no id table, so the slots are filled without an id lookup. The casts map slots 1 to
    // 5 to titleText, productRatingBar, shopRatingBar, nameText and reviewText.
    super(bindingComponent, root, 0
      , (TextView) bindings[5]
      , (RatingBar) bindings[3]
      , (RatingBar) bindings[2]
      , (TextView) bindings[1]
      , (TextView) bindings[4]
      );
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    // The included view is bound on its own, and executeBindings never touches it.
    this.mboundView6 = (bindings[6] != null) ? IncludeLineBorderBinding.bind((View) bindings[6]) : null;
    this.reviewText.setTag(null);
    this.shopRatingBar.setTag(null);
    this.productRatingBar.setTag(null);
    this.titleText.setTag(null);
    this.nameText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x2 forces a full refresh. Because executeBindings tests the mask 0x3, all five
        // views are set even before a model exists.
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
        // Accepts only id 24, the same id setItemViewModel notifies. Other ids leave the model
        // unchanged and return false.
        if (24 == variableId) {
            setItemViewModel((ReviewItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
    return variableSet;
  }

  @Override
  public void setItemViewModel(@Nullable ReviewItemViewModel ItemViewModel) {
    this.mItemViewModel = ItemViewModel;
    synchronized(this) {
        // ORs in 0x1 so that a pending full rebind is kept.
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(24);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    // These defaults stand in for a missing model: ratings of 0, null texts and a reviews length
    // of 0.
    float itemViewModelShopRatingItemViewModelGetShopRating = 0f;
    String itemViewModelName = null;
    float itemViewModelProductRatingItemViewModelGetProductRating = 0f;
    boolean itemViewModelReviewsLengthGtInt0 = false;
    String itemViewModelTitle = null;
    ReviewItemViewModel itemViewModel = mItemViewModel;
    int itemViewModelReviewsLength = 0;
    String itemViewModelReviews = null;

    if ((dirtyFlags & 0x3L) != 0) {

            // All five getters are read together, so any model change refreshes every view, not
            // only the one whose value changed.
            if (itemViewModel != null) {
                // read itemViewModel.shopRating
                itemViewModelShopRatingItemViewModelGetShopRating = itemViewModel.getShopRating();
                // read itemViewModel.reviews
                itemViewModelReviews = itemViewModel.getReviews();
                // read itemViewModel.name
                itemViewModelName = itemViewModel.getName();
                // read itemViewModel.productRating
                itemViewModelProductRatingItemViewModelGetProductRating = itemViewModel.getProductRating();
                // read itemViewModel.title
                itemViewModelTitle = itemViewModel.getTitle();
            }

            // read itemViewModel.reviews.length()
            itemViewModelReviewsLength = (itemViewModelReviews != null) ? itemViewModelReviews.length() : 0;

            // read itemViewModel.reviews.length() > 0
            itemViewModelReviewsLengthGtInt0 = (itemViewModelReviewsLength) > (0);
    }
    // Example: reviews "" gives a length of 0, so setVisible receives false and reviewText is set
    // to the empty string. reviews "Good" gives a length of 4, so setVisible receives true.
    if ((dirtyFlags & 0x3L) != 0) {
        TextViewBindingAdapter.setText(this.reviewText, itemViewModelReviews);
        ViewBindingAdapters.setVisible(this.reviewText, itemViewModelReviewsLengthGtInt0);
        // The shop bar receives the shop rating, and the product bar receives the product rating.
        com.valvilio.shopping.common.dataBinding.BindingAdapters.setRating(this.shopRatingBar, itemViewModelShopRatingItemViewModelGetShopRating);
        com.valvilio.shopping.common.dataBinding.BindingAdapters.setRating(this.productRatingBar, itemViewModelProductRatingItemViewModelGetProductRating);
        // The title goes through the app's own text adapter, while the name and review text use
        // the library's TextViewBindingAdapter.
        com.valvilio.shopping.common.dataBinding.BindingAdapters.setText(this.titleText, itemViewModelTitle);
        TextViewBindingAdapter.setText(this.nameText, itemViewModelName);
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
        flag 0 (0x1L): itemViewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
