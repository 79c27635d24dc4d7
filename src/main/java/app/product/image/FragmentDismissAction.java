/*
 * Deferred action that, when invoked, passes the fragment captured at construction to
 * AppHelper.openCart and returns Unit.
 */
package app.product.image;

import androidx.fragment.app.r_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.bookmark2.AppHelper;

public final class FragmentDismissAction implements Function0<Unit> {
    public final r_2 fragment;

    public FragmentDismissAction(r_2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Unit invoke() {
        AppHelper.openCart(this.fragment);
        return Unit.INSTANCE;
    }
}
