/*
 * Gives typed access to the product description layout: two WebViews, a YouTubePlayerView, a
 * thumbnail, a ProductIdentityTagView and the layouts that hold them. No bindable variable is
 * declared, so all content is set by callers through these fields. Static inflate creates the
 * layout through ViewDataBinding.inflateInternal with R.layout.view_product_description. The
 * three-argument form supplies DataBindingUtil.getDefaultComponent().
 */
package com.valvilio.shopping.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;
import com.valvilio.shopping.productdetail.viewhelper.ProductIdentityTagView;

public abstract class ViewProductDescriptionBinding extends ViewDataBinding {

  /**
   * The view with id descriptionWebView, slot 6 in the subclass.
   */
  @NonNull
  public final WebView descriptionWebView;

  /**
   * Found by id headerLayout at slot 8.
   */
  @NonNull
  public final RelativeLayout headerLayout;

  /**
   * Found by id identityTagView at slot 11.
   */
  @NonNull
  public final ProductIdentityTagView identityTagView;

  @NonNull
  public final LinearLayout mediaLayout;

  /**
   * Not the layout's outer root. It is the view with id rootLayout2 at slot 7, while the outer
   * LinearLayout is held only by the subclass.
   */
  @NonNull
  public final LinearLayout rootLayout;

  /**
   * A WebView separate from descriptionWebView, found by id secondaryWebView at slot 9.
   */
  @NonNull
  public final WebView secondaryWebView;

  @NonNull
  public final LinearLayout tagsContainer;

  /**
   * Resolved from id thumbnailImage2 at slot 5.
   */
  @NonNull
  public final ImageView thumbnailImage;

  /**
   * The YouTubePlayerView at slot 10, found by id videoPlayer.
   */
  @NonNull
  public final YouTubePlayerView videoPlayer;

  /**
   * Arguments follow the subclass's slot-to-field order and are stored unchanged.
   */
  public ViewProductDescriptionBinding(Object _bindingComponent, View _root,
                                          int _localFieldCount, LinearLayout rootLayout,
                                          RelativeLayout headerLayout, WebView descriptionWebView,
                                          LinearLayout mediaLayout, ImageView thumbnailImage,
                                          LinearLayout tagsContainer,
                                          ProductIdentityTagView identityTagView,
                                          WebView secondaryWebView, YouTubePlayerView videoPlayer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.headerLayout = headerLayout;
    this.descriptionWebView = descriptionWebView;
    this.mediaLayout = mediaLayout;
    this.thumbnailImage = thumbnailImage;
    this.tagsContainer = tagsContainer;
    this.identityTagView = identityTagView;
    this.secondaryWebView = secondaryWebView;
    this.videoPlayer = videoPlayer;
  }

  @NonNull
  public static ViewProductDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Identical to the four-argument form, apart from the default component.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static ViewProductDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // A null parent returns the tree unattached and without parent layout params.
    return ViewDataBinding.<ViewProductDescriptionBinding>inflateInternal(inflater, com.valvilio.shopping.R.layout.view_product_description, parent, attachToParent, component);
  }
}
