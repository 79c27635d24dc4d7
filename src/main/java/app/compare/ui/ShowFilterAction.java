/*
 * Sets the shared $filterState to true whenever run; calling it again while it is already true
 * leaves it true, and nothing here sets it back to false.
 */
package app.compare.ui;

import S.MutableState2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ShowFilterAction implements Function0 {
    public final MutableState2 $filterState;

    public ShowFilterAction(MutableState2 mutableState2) {
        this.$filterState = mutableState2;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        show();
        return Unit.INSTANCE;
    }

    public final void show() {
        this.$filterState.setValue(true);
    }
}
