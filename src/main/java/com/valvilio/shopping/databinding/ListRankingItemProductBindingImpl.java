/*
 * Binds a ProductListingItemViewModel to a ranking product row, with a nested sales-status binding
 * included in slot 13. Setting the view model stores it, sets dirty bit 0x1 and requests a rebind,
 * while invalidateAll sets bit 0x2 and also invalidates the nested binding. executeBindings takes
 * and clears the flags under the lock and reads each needed value from the view model once. If
 * either bit was set, it pushes those values into the views and hands the model to the nested
 * binding, and it always then runs the nested binding. Two reusable listener classes forward
 * clicks on the price area and on the whole row back to the view model.
 */
package com.valvilio.shopping.databinding;

import android.text.Spannable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import bindingadapters.ViewBindingAdapters;
import com.valvilio.shopping.R;
import com.valvilio.shopping.common.productlisting.ProductListingBindingAdapter;
import com.valvilio.shopping.common.productlisting.ProductListingItemViewModel;
import com.valvilio.shopping.common.productlisting.RankingListingThumbnailView;
import com.valvilio.shopping.common.productlisting.adapter.ProductListingAdapter;
import com.valvilio.shopping.ranking.RankingBindingAdapter;
import com.valvilio.shopping.search.ItemListPriceTextView;
import com.valvilio.shopping.search.ProductListingPointView;

import jp.co.valvilio.api.globalmall.model.search.TWSearchDocs;

public class ListRankingItemProductBindingImpl extends ListRankingItemProductBinding {
  
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(
      17);
  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  
  static {
    // The included sales-status layout sits under the root (index 0) and lands in slot 13, where
    // mapBindings creates its own binding object.
    sIncludes.setIncludes(0, new String[]{"include_product_listing_sales_status"},
        new int[]{13}, new int[]{R.layout.include_product_listing_sales_status});
    // Three views are found by id only and get slots 14, 15 and 16, which the constructor passes
    // as titleText, rankContainer and badgeImage; no expression writes to them, so their tags are
    // not cleared below.
    sViewsWithIds.put(2131296355, 14);
    sViewsWithIds.put(R.id.rankContainer, 15);
    sViewsWithIds.put(2131297397, 16);
  }
  
  @Nullable
  public final IncludeProductListingSalesStatusBinding mboundView13;
  /**
   * Both listener objects are created on the first bind and then reused, with only the view model
   * they hold swapped on later rebinds.
   */
  public RankPriceClickListener mAndroidViewViewOnClickListener;
  public ItemClickListener mAndroidViewViewOnClickListener1;
  /**
   * Bit 0x1 means the view model changed and bit 0x2 means everything was invalidated; starting at
   * -1 sets every bit.
   */
  public long mDirtyFlags = -1L;
  
  public ListRankingItemProductBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Seventeen slots: 0 to 12 come from tagged views, 13 from the include and 14 to 16 from the
    // id lookups.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
  }
  
  public ListRankingItemProductBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0, (TextView) bindings[14],
        (RankingListingThumbnailView) bindings[1], (ItemListPriceTextView) bindings[6],
        (ProductListingPointView) bindings[8], (TextView) bindings[7],
        (RatingBar) bindings[9], (TextView) bindings[10], (LinearLayout) bindings[15],
        (TextView) bindings[5], (TextView) bindings[4], (ImageView) bindings[3],
        (LinearLayout) bindings[2], (LinearLayout) bindings[11], (ImageView) bindings[16],
        (TextView) bindings[12], (ConstraintLayout) bindings[0]);
    this.thumbnail.setTag(null);
    this.priceText.setTag(null);
    this.pointView.setTag(null);
    this.itemRankPriceText.setTag(null);
    this.ratingBar.setTag(null);
    this.ratingCountText.setTag(null);
    this.itemNameText.setTag(null);
    this.mboundView13 = (IncludeProductListingSalesStatusBinding) bindings[13];
    // Registering the include as contained routes a rebind it requests to this binding, whose
    // executeBindings then runs it.
    setContainedBinding(this.mboundView13);
    this.rankText.setTag(null);
    this.rankImage.setTag(null);
    this.rankingLayout.setTag(null);
    this.rankPriceLayout.setTag(null);
    this.shopNameText.setTag(null);
    this.itemLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
  
  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Assigning 0x2 instead of OR-ing drops a pending 0x1, but 0x2 alone still passes the 0x3
      // mask, so the full bind still runs.
      mDirtyFlags = 0x2L;
    }
    // The include keeps its own dirty state, so it has to be invalidated separately to be redrawn.
    mboundView13.invalidateAll();
    requestRebind();
  }
  
  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (mboundView13.hasPendingBindings()) {
      return true;
    }
    return false;
  }
  
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Id 35 is the same one that setProductItemViewModel notifies; any other id is refused with
    // false.
    if (35 == variableId) {
      setProductItemViewModel((ProductListingItemViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }
  
  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    mboundView13.setLifecycleOwner(lifecycleOwner);
  }
  
  @Override
  public void setProductItemViewModel(
      @Nullable ProductListingItemViewModel ProductListingItemViewModel) {
    this.mProductItemViewModel = ProductListingItemViewModel;
    synchronized (this) {
      // OR keeps a pending 0x2, and the lock pairs with the read-and-clear in executeBindings so
      // that a change made during a rebind is not lost.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(35);
    // Example: after construction the flags are 0x2; setting a model makes them 0x3, and the next
    // executeBindings sees 0x3 & 0x3 != 0 and rebinds every view.
    super.requestRebind();
  }
  
  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
  
  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      // Flags are copied and reset in one locked step, so a setter that runs after this marks a
      // fresh rebind instead of being wiped out.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    ProductListingItemViewModel productItemViewModel = mProductItemViewModel;
    Spannable productItemViewModelItemRankPriceJava = null;
    String productItemViewModelItemGridUrlString = null;
    boolean boolean1 = false;
    String productItemViewModelShopNameViewAndroidViewViewGoneUnlessNullJavaLangObjectJavaLangObject = null;
    String productItemViewModelRank = null;
    String productItemViewModelItemRatingCount = null;
    String productItemViewModelItemName = null;
    RankPriceClickListener productItemViewModelGetRankItemClickListenerJavaLangObjectAndroidViewViewOnClickListener = null;
    boolean productItemViewModelGetScreenTypeJavaLangStringJpCoRakutenShoppingSearchRankingRankingListingScreen = false;
    float productItemViewModelItemRatingScore = 0;
    ItemClickListener productItemViewModelOnItemClickedAndroidViewViewOnClickListener = null;
    TWSearchDocs productItemViewModelSearchDocs = null;
    ProductListingAdapter.ScreenType productItemViewModelGetScreenType = null;
    
    if ((dirtyFlags & 0x3L) != 0) {
      // With a null view model nothing is read and the defaults above stand: texts get null, the
      // rating 0, both listeners null and both visibility flags false.
      if (productItemViewModel != null) {
        // read productItemViewModel.itemRankPrice
        productItemViewModelItemRankPriceJava = productItemViewModel.getItemRankPrice();
        // read productItemViewModel.searchDocs
        productItemViewModelSearchDocs = productItemViewModel.getSearchDocs();
        // read productItemViewModel.urlString
        productItemViewModelItemGridUrlString = productItemViewModel.getUrlString();
        // read productItemViewModel.rank
        productItemViewModelRank = productItemViewModel.getRank();
        // read productItemViewModel.itemRatingCount
        productItemViewModelItemRatingCount = productItemViewModel.getItemRatingCount();
        // read productItemViewModel.itemName
        productItemViewModelItemName = productItemViewModel.getItemName();
        // read productItemViewModel.screenType
        productItemViewModelGetScreenType = productItemViewModel.getScreenType();
        // read productItemViewModel.itemRatingScore
        productItemViewModelItemRatingScore = productItemViewModel.getItemRatingScore();
        productItemViewModelGetRankItemClickListenerJavaLangObjectAndroidViewViewOnClickListener = ((mAndroidViewViewOnClickListener == null) ? (mAndroidViewViewOnClickListener = new RankPriceClickListener()) : mAndroidViewViewOnClickListener).withViewModel(productItemViewModel);
        // read productItemViewModel.shopName
        productItemViewModelShopNameViewAndroidViewViewGoneUnlessNullJavaLangObjectJavaLangObject = productItemViewModel.getShopName();
        productItemViewModelOnItemClickedAndroidViewViewOnClickListener = ((mAndroidViewViewOnClickListener1 == null) ? (mAndroidViewViewOnClickListener1 = new ItemClickListener()) : mAndroidViewViewOnClickListener1).withViewModel(productItemViewModel);
      }
      // whether the view model carries search docs
      if (productItemViewModelSearchDocs != null) {
        boolean1 = true;
      }
      // Calling equals on the RANKING constant also copes with a null screen type, which yields
      // false.
      productItemViewModelGetScreenTypeJavaLangStringJpCoRakutenShoppingSearchRankingRankingListingScreen = ProductListingAdapter.ScreenType.RANKING.equals(productItemViewModelGetScreenType);
    }
    if ((dirtyFlags & 0x3L) != 0) {
      // The row's views are refreshed only when bit 0x1 or 0x2 was set; with neither set, only the
      // include below is run.
      ProductListingBindingAdapter.setImage(this.thumbnail, productItemViewModelItemGridUrlString);
      ProductListingBindingAdapter.setItemListPriceTextView(this.priceText, productItemViewModel);
      ProductListingBindingAdapter.setPointView(this.pointView, productItemViewModel);
      ViewBindingAdapters.setVisibleOrGone(this.pointView, boolean1);
      com.valvilio.shopping.common.dataBinding.BindingAdapters.setSpannableText(this.itemRankPriceText, productItemViewModelItemRankPriceJava);
      com.valvilio.shopping.common.dataBinding.BindingAdapters.setRating(this.ratingBar, productItemViewModelItemRatingScore);
      com.valvilio.shopping.common.dataBinding.BindingAdapters.setText(this.ratingCountText, productItemViewModelItemRatingCount);
      com.valvilio.shopping.common.dataBinding.BindingAdapters.setText(this.itemNameText, productItemViewModelItemName);
      this.mboundView13.setProductItemViewModel(productItemViewModel);
      // The same rank string feeds both the rank text and the rank image.
      RankingBindingAdapter.setRankingText(this.rankText, productItemViewModelRank);
      RankingBindingAdapter.setRankingImage(this.rankImage, productItemViewModelRank);
      ViewBindingAdapters.setVisibleOrGone(this.rankingLayout, productItemViewModelGetScreenTypeJavaLangStringJpCoRakutenShoppingSearchRankingRankingListingScreen);
      // withViewModel returns null for a null model, so this call then removes the click handler
      // instead of leaving the old one.
      this.rankPriceLayout.setOnClickListener(productItemViewModelGetRankItemClickListenerJavaLangObjectAndroidViewViewOnClickListener);
      TextViewBindingAdapter.setText(this.shopNameText, productItemViewModelShopNameViewAndroidViewViewGoneUnlessNullJavaLangObjectJavaLangObject);
      com.valvilio.shopping.common.dataBinding.BindingAdapters.setText(this.shopNameText, productItemViewModelShopNameViewAndroidViewViewGoneUnlessNullJavaLangObjectJavaLangObject);
      this.itemLayout.setOnClickListener(productItemViewModelOnItemClickedAndroidViewViewOnClickListener);
    }
    // Runs on every pass, even when this row has nothing dirty, so a change pending only in the
    // include is still applied.
    executeBindingsOn(mboundView13);
  }
  /**
   * Reusable click handler for the rank price area; it forwards each click, with the clicked view,
   * to the model's onRankPriceClick.
   */
  public static class RankPriceClickListener implements android.view.View.OnClickListener{
    public ProductListingItemViewModel value;
    public RankPriceClickListener withViewModel(ProductListingItemViewModel value) {
        this.value = value;
        // The model field is overwritten even when it is null; only the return value signals that
        // no listener should be set.
        return value == null ? null : this;
    }
    @Override
    public void onClick(android.view.View arg0) {
      this.value.onRankPriceClick(arg0); 
    }
  }
  /**
   * Uses the same pattern for a click on the whole row, forwarding it to the model's onItemClick.
   */
  public static class ItemClickListener implements android.view.View.OnClickListener{
    public ProductListingItemViewModel value;
    public ItemClickListener withViewModel(ProductListingItemViewModel value) {
        this.value = value;
        return value == null ? null : this;
    }
    @Override
    public void onClick(android.view.View arg0) {
      this.value.onItemClick(arg0); 
    }
  }
}
