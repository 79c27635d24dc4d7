/*
 * Click listener that lowers the held QuantityAdjustView's value by one on each click.
 */
package app.product.image;

import android.view.View;

import com.valvilio.shopping.common.ui.widget.QuantityAdjustView;

public final class DecrementListener implements View.OnClickListener {
    public final QuantityAdjustView adjustView;

    public DecrementListener(QuantityAdjustView view) {
        this.adjustView = view;
    }

    @Override
    public final void onClick(View v) {
        // No lower bound is checked here; for example, a value of 0 is passed on as setValue(-1).
        adjustView.setValue(adjustView.getValue() - 1);
    }
}
