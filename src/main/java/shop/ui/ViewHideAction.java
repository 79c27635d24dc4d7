/*
 * Constructs a new, unattached View from the stored context on each call and passes it to the view
 * model's hide method; the view is then dropped.
 */
package shop.ui;

import android.content.Context;
import android.view.View;

import shop.top.ShopTopViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ViewHideAction implements Function0 {
    public final ShopTopViewModel $binder;
    public final Context $context;

    public ViewHideAction(ShopTopViewModel binder, Context context) {
        this.$binder = binder;
        this.$context = context;
    }

    @Override
    public final Object invoke() {
        View v = new View(this.$context);
        this.$binder.hide(v);
        return Unit.INSTANCE;
    }
}
