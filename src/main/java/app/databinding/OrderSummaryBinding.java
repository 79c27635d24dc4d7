/*
 * Base binding for an order summary layout that only keeps references to its text rows and one
 * container. It binds no variables; PriceBinding supplies the bind methods.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class OrderSummaryBinding extends ViewDataBinding {

    public final TextView itemsCountValue;

    public final TextView discountAccountDescription;

    public final TextView orderTotalDescription;

    public final TextView orderTotalValue;

    public final LinearLayout mboundView2;

    public final TextView discountAccountValue;

    public static final int DEFAULT_INDEX2;

    static {
        DEFAULT_INDEX2 = 0;
    }

    public OrderSummaryBinding(final DataBindingComponent component, final View root,
            final TextView itemsCountValue, final TextView discountAccountDescription,
            final TextView orderTotalDescription, final TextView orderTotalValue,
            final LinearLayout mboundView2, final TextView discountAccountValue) {
        // Zero observable slots, so nothing in this layout is tracked for changes.
        super(component, root, 0);
        this.itemsCountValue = itemsCountValue;
        this.discountAccountDescription = discountAccountDescription;
        this.orderTotalDescription = orderTotalDescription;
        this.orderTotalValue = orderTotalValue;
        this.mboundView2 = mboundView2;
        this.discountAccountValue = discountAccountValue;
    }
}
