/*
 * Builds a new View from the stored context on each call and hands it to the view model's bind
 * method. The view is not kept, so every call passes a different, unattached instance.
 */
package shop.ui;

import android.content.Context;
import android.view.View;

import shop.top.ShopTopViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ViewBinderAction implements Function0 {
    public final ShopTopViewModel $binder;
    public final Context $context;

    public ViewBinderAction(ShopTopViewModel binder, Context context) {
        this.$binder = binder;
        this.$context = context;
    }

    @Override
    public final Object invoke() {
        View v = new View(this.$context);
        this.$binder.bind(v);
        return Unit.INSTANCE;
    }
}
