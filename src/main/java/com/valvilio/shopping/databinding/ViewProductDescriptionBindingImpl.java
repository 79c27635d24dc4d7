/*
 * Maps the product description layout onto twelve binding slots and binds no data: setVariable
 * stores nothing, and executeBindings only clears the dirty flags. Slot 0 is the outer
 * LinearLayout, slot 1 a FrameLayout and slot 2 an optional included border layout. Slots 3 to 11
 * hold the views found by id through sViewsWithIds. The constructor ends with invalidateAll, so
 * hasPendingBindings stays true until the first pass runs.
 */
package com.valvilio.shopping.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.valvilio.shopping.R;

public class ViewProductDescriptionBindingImpl extends ViewProductDescriptionBinding  {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.mediaLayout, 3);
    sViewsWithIds.put(R.id.tagsContainer, 4);
    sViewsWithIds.put(R.id.thumbnailImage2, 5);
    sViewsWithIds.put(R.id.descriptionWebView, 6);
    sViewsWithIds.put(R.id.rootLayout2, 7);
    sViewsWithIds.put(R.id.headerLayout, 8);
    sViewsWithIds.put(R.id.secondaryWebView, 9);
    sViewsWithIds.put(R.id.videoPlayer, 10);
    // Every id lookup lands in slots 3 to 11. Slots 0 to 2 are found without id entries.
    sViewsWithIds.put(R.id.identityTagView, 11);
  }
  @NonNull
  public final android.widget.LinearLayout mboundView0;
  /**
   * The FrameLayout at slot 1, kept only here. The abstract class has no field for it.
   */
  @NonNull
  public final android.widget.FrameLayout mboundView1;
  /**
   * Null when slot 2 holds no view.
   */
  @Nullable
  public final com.valvilio.shopping.databinding.IncludeLineBorderBinding mboundView2;

  public ViewProductDescriptionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Twelve slots: the highest index is 11.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }
  public ViewProductDescriptionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Parameter order differs from slot order. For example, rootLayout gets slot 7, headerLayout
    // slot 8 and descriptionWebView slot 6.
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[7]
        , (android.widget.RelativeLayout) bindings[8]
        , (android.webkit.WebView) bindings[6]
        , (android.widget.LinearLayout) bindings[3]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.LinearLayout) bindings[4]
        , (com.valvilio.shopping.productdetail.viewhelper.ProductIdentityTagView) bindings[11]
        , (android.webkit.WebView) bindings[9]
        , (com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView) bindings[10]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Only slots 0 and 1 have their tags cleared.
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.FrameLayout) bindings[1];
    this.mboundView1.setTag(null);
    // IncludeLineBorderBinding.bind wraps the included view when slot 2 holds one.
    this.mboundView2 = bindings[2] != null ? com.valvilio.shopping.databinding.IncludeLineBorderBinding.bind((View) bindings[2]) : null;
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x1 is the only flag used here.
        mDirtyFlags = 0x1L;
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
      return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are tracked, so this always reports no change.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // No views take data, so the pass only resets the flags, which turns hasPendingBindings
      // false.
      mDirtyFlags = 0;
    }
  }
  /**
   * Starts with every bit set. The constructor's invalidateAll sets it to 0x1.
   */
  public  long mDirtyFlags = 0xffffffffffffffffL;
}
