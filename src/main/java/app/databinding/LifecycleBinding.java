/*
 * Abstract binding base whose bound value is a LiveData<Boolean> in mVisible. VisibilityBinding
 * implements the setter by registering that LiveData and rebinding its divider's visibility.
 */
package app.databinding;

import android.view.View;

public abstract class LifecycleBinding extends androidx.databinding.ViewDataBinding {
    public static final int DEFAULT_VALUE;
    public androidx.lifecycle.LiveData<java.lang.Boolean> mVisible;

    static {
        DEFAULT_VALUE = 0;
    }

    public abstract void setLifecycleOwner(androidx.lifecycle.MutableLiveData visible);

    public LifecycleBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
