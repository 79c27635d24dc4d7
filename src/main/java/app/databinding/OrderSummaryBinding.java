package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Abstract binding for order summary rows. Its subclass binds no data.
 */
public abstract class OrderSummaryBinding extends ViewDataBinding {

    public final TextView itemsCountValue;

    public final TextView discountAccountDescription;

    public final TextView orderTotalDescription;

    public final TextView orderTotalValue;

    /**
     * The odd name is kept as declared. It holds the LinearLayout argument.
     */
    public final LinearLayout mboundView2;

    public final TextView discountAccountValue;

    public static final int DEFAULT_INDEX2;

    static {
        DEFAULT_INDEX2 = 0;
    }

    public OrderSummaryBinding(final DataBindingComponent component, final View root,
            final TextView textView, final TextView textView1, final TextView textView2,
            final TextView textView3, final LinearLayout linearLayout,
            final TextView textView4) {
        // Zero observable slots, because every field is a static view reference.
        super(component, root, 0);
        this.itemsCountValue = textView;
        this.discountAccountDescription = textView1;
        this.orderTotalDescription = textView2;
        this.orderTotalValue = textView3;
        this.mboundView2 = linearLayout;
        this.discountAccountValue = textView4;
    }
}
