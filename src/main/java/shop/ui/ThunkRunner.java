/*
 * Defers a single call on a stored target, chosen by mode, until invoke runs.
 */
package shop.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import shop.top.ShopInfoFragment;

public final class ThunkRunner implements Function0 {
    public final int mode;
    public final Object target;

    /**
     * The target's type must fit the mode, or invoke throws ClassCastException.
     */
    public ThunkRunner(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        // Modes 0 and 1 behave the same: both run target as a Function0. Every other mode loads
        // the shop tab on a ShopInfoFragment.
        switch (mode) {
            case 0:
                ((Function0) target).invoke();
                return Unit.INSTANCE;
            case 1:
                ((Function0) target).invoke();
                return Unit.INSTANCE;
            default:
                ((ShopInfoFragment) target).loadShopTab();
                return Unit.INSTANCE;
        }
    }
}
