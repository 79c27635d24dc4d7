/*
 * Base binding that only stores one QuantityAdjustView; it has no variables and reserves no
 * observed local fields.
 */
package app.databinding;

import android.view.View;

import com.valvilio.shopping.common.ui.widget.QuantityAdjustView;

public abstract class QuantityBinding extends androidx.databinding.ViewDataBinding {

    public final QuantityAdjustView quantity;

    public QuantityBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, QuantityAdjustView quantity2) {
        super(bindingComponent, root, 0);
        this.quantity = quantity2;
    }
}
