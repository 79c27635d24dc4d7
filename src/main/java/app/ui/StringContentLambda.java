/*
 * Captures the inputs of VariantsKt.VariantGroup. Calling it with a composer runs VariantGroup
 * again with the same modifier, text, count, text style, enabled flag and content.
 */
package app.ui;

import androidx.compose.ui.Modifier;

import S.U0_2;
import S.k_2;

import d0.u_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda: re-invokes the variant group composable with its captured arguments.
 */
public final class StringContentLambda implements Function2 {
    public final Modifier modifier;
    public final String text;
    public final int count;
    public final u_2 textStyle;
    public final boolean enabled;
    public final Function2 content;

    /**
     * The trailing int parameter i2 is accepted but not stored.
     */
    public StringContentLambda(Modifier modifier, String str, int i, u_2 textStyle, boolean z, Function2 function2, int i2) {
        this.modifier = modifier;
        this.text = str;
        this.count = i;
        this.textStyle = textStyle;
        this.enabled = z;
        this.content = function2;
    }

    public final Object invoke(Object composer, Object num) {
        // The composer is cast to k_2 and the second argument is ignored. U0_2.a is always given 1
        // here rather than a captured value.
        VariantsKt.VariantGroup(this.modifier, this.text, this.count, this.textStyle, this.enabled, this.content, (k_2) composer, U0_2.a(1));
        return Unit.INSTANCE;
    }
}
