/*
 * Abstract binding holding two CardBinding children, left and right, with two observable field
 * slots; ProductListingBinding maps slot 0 to left and slot 1 to right.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class SplitBinding extends ViewDataBinding {
  public final CardBinding left;

  public final CardBinding right;

  public SplitBinding(DataBindingComponent _bindingComponent, View _root,
      CardBinding left, CardBinding right) {
    super(_bindingComponent, _root, 2);
    this.left = left;
    this.right = right;
  }
}
