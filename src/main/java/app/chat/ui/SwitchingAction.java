/*
 * Action whose behaviour is fixed by the type given at construction. Type 0 runs the wrapped
 * callback. Any other type calls AppHelper.openCart with the result of the wrapped fragment's m(),
 * and skips the call when that result is null.
 */
package app.chat.ui;

import com.valvilio.shopping.productdetail.ProductDetailFragment;

import app.bookmark2.AppHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SwitchingAction implements Function0 {
    public final int type;
    public final Object callback;

    public SwitchingAction(Object callback, int type) {
        this.type = type;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        // Type 0 wraps a plain callback; any other type wraps a product detail fragment
        switch (type) {
            case 0: {
                // The callback must match the type; a mismatched pair fails with
                // ClassCastException only when invoked, not at construction.
                Function0 action = (Function0) callback;
                action.invoke();
                return Unit.INSTANCE;
            }
            default: {
                ProductDetailFragment fragment = (ProductDetailFragment) callback;
                androidx.fragment.app.r_2 activity = fragment.m();
                if (activity != null) {
                    AppHelper.openCart(activity);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
