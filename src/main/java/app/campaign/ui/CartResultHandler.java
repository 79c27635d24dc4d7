/*
 * Callback that opens the cart once a bundle campaign produces a cart result.
 */
package app.campaign.ui;

import app.bookmark2.AppHelper;

import androidx.fragment.app.FragmentActivity;

import com.valvilio.rakutenapi.model.cart.CartResult;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CartResultHandler implements Function1 {
    public final BundleCampaignFragment fragment;

    public CartResultHandler(BundleCampaignFragment fragment) {
        this.fragment = fragment;
    }

    public final Object invoke(Object result) {
        CartResult cartResult = (CartResult) result;
        // Any non-null result counts as a reason to jump to the cart. A null result does nothing,
        // and so does a fragment that is no longer attached to an activity.
        boolean jumpToCart = cartResult != null;

        if (jumpToCart) {
            FragmentActivity activity = fragment.getActivity();
            if (activity != null) {
                AppHelper.INSTANCE.openCart(activity);
            }
        }

        return Unit.INSTANCE;
    }
}
