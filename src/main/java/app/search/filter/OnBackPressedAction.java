/*
 * Holds the BrandListActivity it was built with. Each invoke sends a back press through that
 * activity's OnBackPressedDispatcher and returns Unit.
 */
package app.search.filter;

import com.valvilio.shopping.search.filter.BrandListActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Dispatches a back press on the brand list screen's activity.
 */
public final class OnBackPressedAction implements Function0<Unit> {
    public final BrandListActivity activity;

    public OnBackPressedAction(BrandListActivity activity) {
        this.activity = activity;
    }

    public final Unit invoke() {
        this.activity.getOnBackPressedDispatcher().onBackPressed();
        return Unit.INSTANCE;
    }
}
