package app.search.filter;

import com.valvilio.shopping.search.filter.BrandListActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Zero-argument lambda either dispatching a back press on the activity
 * or invoking the supplied function.
 */
public final class BackPressOrInvokeAction implements Function0<Unit> {
    public final int kind;
    public final Object appContext;

    public BackPressOrInvokeAction(Object obj, int i) {
        this.kind = i;
        this.appContext = obj;
    }

    public final Unit invoke() {
        // Kind 0 expects a BrandListActivity and dispatches back. Any other kind expects a
        // Function0. A wrong type throws ClassCastException.
        switch (this.kind) {
            case 0:
                ((BrandListActivity) this.appContext).getOnBackPressedDispatcher().onBackPressed();
                return Unit.INSTANCE;
            default:
                ((Function0) this.appContext).invoke();
                return Unit.INSTANCE;
        }
    }
}
