/*
 * No-op Function0 that returns Unit, usable wherever a callback is required but nothing should
 * happen.
 */
package app.productdetail.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class EmptyAction implements Function0 {
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return Unit.INSTANCE;
    }
}
