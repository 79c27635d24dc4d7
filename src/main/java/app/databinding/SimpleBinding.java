package app.databinding;

import android.view.View;

import binding.DataBinding;

/**
 * Base for layouts that declare no views or variables of their own.
 */
public abstract class SimpleBinding extends DataBinding {
  public SimpleBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
