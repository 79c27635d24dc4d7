/*
 * Holds the views of the expandable item layout as final fields: a LinearLayout, a title, expand
 * and collapse icons, and a flexbox of tags. No bindable variable is declared, so callers fill
 * these views in code. Static inflate builds the layout through ViewDataBinding.inflateInternal
 * with R.layout.view_expandable_item. The three-argument form supplies the default component.
 */
package com.valvilio.shopping.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.flexbox.FlexboxLayout;

public abstract class ViewExpandableItemBinding extends ViewDataBinding {

  /**
   * Filled from slot 2, the view that the subclass finds by R.id.icon.
   */
  @NonNull
  public final ImageView collapseIcon;

  @NonNull
  public final ImageView expandIcon;

  /**
   * The view with id expandableRoot at slot 6, not the layout's outer root at slot 0.
   */
  @NonNull
  public final LinearLayout expandableRoot;

  /**
   * Found by id tagsLayout. Nothing here fills it.
   */
  @NonNull
  public final FlexboxLayout tagsLayout;

  /**
   * Found by id titleText3.
   */
  @NonNull
  public final TextView titleText;

  /**
   * The views arrive in the subclass's slot order and are stored as given.
   */
  public ViewExpandableItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                      LinearLayout expandableRoot, TextView titleText,
                                      ImageView expandIcon, ImageView collapseIcon,
                                      FlexboxLayout tagsLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.expandableRoot = expandableRoot;
    this.titleText = titleText;
    this.expandIcon = expandIcon;
    this.collapseIcon = collapseIcon;
    this.tagsLayout = tagsLayout;
  }

  @NonNull
  public static ViewExpandableItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Behaves the same as the four-argument form, with the default component filled in.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static ViewExpandableItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // A null parent leaves the tree unattached and without parent layout params.
    return ViewDataBinding.<ViewExpandableItemBinding>inflateInternal(inflater, com.valvilio.shopping.R.layout.view_expandable_item, parent, attachToParent, component);
  }
}
