/*
 * Abstract data binding for a ranking thumbnail block that holds the thumbnail view, the rank text
 * and image, the container and the bindable product item view model. The concrete subclass
 * implements the setter that stores the model and schedules the views' refresh, and the getter
 * returns the stored field.
 */
package com.valvilio.shopping.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.valvilio.shopping.common.productlisting.ProductListingItemViewModel;
import com.valvilio.shopping.common.productlisting.RankingListingThumbnailView;

public abstract class IncludeRankingListThumbnailBinding extends ViewDataBinding {
  @NonNull
  public final RankingListingThumbnailView thumbnailView;

  @NonNull
  public final TextView rankText;

  @NonNull
  public final ImageView rankImage;

  @NonNull
  public final LinearLayout container;

  @Bindable
  public ProductListingItemViewModel productItemViewModel;

  /**
   * The background and index images are received but not stored, which leaves four view fields.
   */
  public IncludeRankingListThumbnailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView bgImage, RankingListingThumbnailView thumbnailView,
      ImageView indexImage, TextView rankText, ImageView rankImage, LinearLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.thumbnailView = thumbnailView;
    this.rankText = rankText;
    this.rankImage = rankImage;
    this.container = container;
  }

  public abstract void setProductItemViewModel(
      @Nullable ProductListingItemViewModel productItemViewModel);

  @Nullable
  public ProductListingItemViewModel getProductItemViewModel() {
    return productItemViewModel;
  }
}
