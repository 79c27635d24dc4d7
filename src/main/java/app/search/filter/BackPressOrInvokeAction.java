/*
 * kind selects how target is treated. With 0, target is cast to BrandListActivity and its
 * back-press dispatcher is triggered. With any other value, target is cast to Function0 and
 * called. Both paths return Unit, and a target whose type does not match its kind throws
 * ClassCastException.
 */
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
    public final Object target;

    public BackPressOrInvokeAction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    public final Unit invoke() {
        switch (this.kind) {
            case 0:
                ((BrandListActivity) this.target).getOnBackPressedDispatcher().onBackPressed();
                return Unit.INSTANCE;
            default:
                ((Function0) this.target).invoke();
                return Unit.INSTANCE;
        }
    }
}
