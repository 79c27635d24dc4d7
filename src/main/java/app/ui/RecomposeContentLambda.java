/*
 * Captures the inputs of VariantsKt.VariantList. Calling it with a composer runs VariantList again
 * with the same scope, values, enabled flag, style and content.
 */
package app.ui;

import S.U0_2;
import S.b0_2;
import S.k_2;

import d0.u_2;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda: re-invokes the variant list composable with its captured arguments.
 */
public final class RecomposeContentLambda implements Function2 {
    public final u_2 scope;
    public final List values;
    public final boolean enabled;
    public final b0_2 style;
    public final Function2 content;

    /**
     * The final int parameter is accepted but not stored.
     */
    public RecomposeContentLambda(u_2 scope, List list, boolean z, b0_2 style, Function2 function2, int i) {
        this.scope = scope;
        this.values = list;
        this.enabled = z;
        this.style = style;
        this.content = function2;
    }

    public final Object invoke(Object composer, Object num) {
        // A fixed 1 goes through U0_2.a as the last argument, and the second invoke argument is
        // ignored.
        VariantsKt.VariantList(this.scope, this.values, this.enabled, this.style, this.content, (k_2) composer, U0_2.a(1));
        return Unit.INSTANCE;
    }
}
