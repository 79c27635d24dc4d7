/*
 * Closes the screen by finishing the fragment's host activity, which is looked up at call time.
 */
package app.productdetail.ui;

import android.app.Activity;

import com.valvilio.shopping.productdetail.ProductDetailFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class FinishActivityAction implements Function0 {
    public final ProductDetailFragment fragment;

    public FinishActivityAction(ProductDetailFragment productDetailFragment) {
        this.fragment = productDetailFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Activity activity = this.fragment.getActivity();
        // getActivity returns null when the fragment is not attached; the action then does nothing
        // instead of throwing.
        if (activity != null) {
            activity.finish();
        }
        return Unit.INSTANCE;
    }
}
