/*
 * Wraps a deferred action whose behaviour is fixed at construction by mode: it either forwards to
 * another Function0 or shows the current shop item of a ProductDetailFragment.
 */
package app.product.image;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.payment.ShopItemUiModel;

import com.valvilio.shopping.productdetail.ProductDetailFragment;

public final class ActionRunner implements Function0 {
    public final int mode;
    public final Object context;

    public ActionRunner(Object context, int mode) {
        this.mode = mode;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        // Mode 0 needs context to be a Function0, and any other mode needs a
        // ProductDetailFragment; a mismatch throws ClassCastException at the cast.
        switch (mode) {
            case 0:
                ((Function0) context).invoke();
                break;
            default:
                ProductDetailFragment f = (ProductDetailFragment) context;
                ShopItemUiModel m = f.getViewModel().shopItem.d();
                // If shopItem.d() returns null, showShopItem is skipped and the call has no
                // visible effect.
                if (m != null) f.showShopItem(m);
        }
        return Unit.INSTANCE;
    }
}
