package app.product.image;

import android.view.View;

import com.valvilio.shopping.common.ui.widget.QuantityAdjustView;

/**
 * Click handler whose only effect is reading the static defaultValue. It never changes any view.
 */
public final class QuantityClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View v) {
        // Only reads the static field; the click has no other effect.
        int value = QuantityAdjustView.defaultValue;
    }
}
