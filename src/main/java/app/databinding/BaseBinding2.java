/*
 * Abstract data binding base with no views of its own; it only forwards its three arguments to
 * ViewDataBinding.
 */
package app.databinding;

import android.view.View;

public abstract class BaseBinding2 extends androidx.databinding.ViewDataBinding {
    public BaseBinding2(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
