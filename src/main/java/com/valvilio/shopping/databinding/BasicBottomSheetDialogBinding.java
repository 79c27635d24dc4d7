/*
 * Abstract data binding for the basic bottom sheet dialog layout. It holds final references to the
 * close button, scroll view, container, drag handle and title text, and declares no bindable
 * variables. Instances come from inflate, which resolves R.layout.basic_bottom_sheet_dialog
 * through ViewDataBinding.inflateInternal; a subclass supplies the views already found in the
 * inflated tree.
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
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.valvilio.shopping.R;

public abstract class BasicBottomSheetDialogBinding extends ViewDataBinding {
  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final LinearLayout bottomSheetContainer;

  @NonNull
  public final View dragHandle;

  @NonNull
  public final TextView titleText;

  /**
   * The scroll view is typed as NestedScrollView, and the drag handle only as a plain View, so
   * callers can use only generic View methods on it.
   */
  public BasicBottomSheetDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView closeButton, NestedScrollView scrollView,
      LinearLayout bottomSheetContainer, View dragHandle, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.scrollView = scrollView;
    this.bottomSheetContainer = bottomSheetContainer;
    this.dragHandle = dragHandle;
    this.titleText = titleText;
  }

  @NonNull
  public static BasicBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the overload below using DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BasicBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BasicBottomSheetDialogBinding>inflateInternal(inflater, R.layout.basic_bottom_sheet_dialog, root, attachToRoot, component);
  }
}
