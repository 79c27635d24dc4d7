/*
 * Converts an incoming Integer to its decimal string and writes it into the Compose MutableState,
 * so 42 becomes "42"; a null argument throws NullPointerException.
 */
package app.productdetail.ui;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class IntToStringSetter implements Function1 {
    public final MutableState state;

    public IntToStringSetter(MutableState state) {
        this.state = state;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object number) {
        String text = ((Integer) number).toString();
        this.state.setValue(text);
        return Unit.INSTANCE;
    }
}
