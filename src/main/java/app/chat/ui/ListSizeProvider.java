/*
 * Calls getValue on the held state, casts the result to a List and returns its size boxed as an
 * Integer. A non-List value throws ClassCastException and a null value throws
 * NullPointerException.
 */
package app.chat.ui;

import S.K1_2;

import java.util.List;

import kotlin.jvm.functions.Function0;

public final class ListSizeProvider implements Function0 {
    public final K1_2 stateValue;

    public ListSizeProvider(K1_2 stateValue) {
        this.stateValue = stateValue;
    }

    @Override
    public final Object invoke() {
        return ((List) stateValue.getValue()).size();
    }
}
