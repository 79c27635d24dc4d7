/*
 * Builds an ItemImageBinding from an inflated row: mapBindings fills five slots, three of which
 * become the base fields. The constructor then clears tags, wraps any included root and schedules
 * a first rebind. It binds no data, so that rebind only clears dirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class ThumbnailRowBinding extends ItemImageBinding {
  public static final SparseIntArray viewIds;

  public long dirtyFlags = -1L;

  static {
    // Two view ids give slots 3 and 4, the thumbnail and the label; the other slots are found by
    // tag.
    viewIds = new SparseIntArray();
    viewIds.put(2131296832, 3);
    viewIds.put(2131296833, 4);
  }

  public ThumbnailRowBinding(DataBindingComponent _bindingComponent, View root) {
    this(_bindingComponent, root, mapBindings(_bindingComponent, root, 5, null, viewIds));
  }

  private ThumbnailRowBinding(DataBindingComponent _bindingComponent, View root, Object[] bindings) {
    super(_bindingComponent, root, (AppCompatImageView) bindings[3], (TextView) bindings[4], (FrameLayout) bindings[1]);
    this.container.setTag(null);
    ((RelativeLayout) bindings[0]).setTag(null);
    Object includedRoot = bindings[2];
    // The included view's slot can be null, and BindingHolder.bind throws on null, so the call is
    // guarded.
    if (includedRoot != null) {
      BindingHolder.bind((View) includedRoot);
    }
    setRootTag(root);
    // Sets 0x1 so the binding reports pending work until the first executeBindings.
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
    return false;
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final void executeBindings() {
    synchronized (this) {
      this.dirtyFlags = 0;
    }
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }
}
