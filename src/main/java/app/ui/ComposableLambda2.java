/*
 * Captures the modifier, state and params of SnackbarHost, so a later call with a composer runs
 * SnackbarHost again with the same inputs.
 */
package app.ui;

import P.G1_2;

import S.U0_2;
import S.k_2;

import a0.a_2;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda: re-invokes the snackbar host composable with its captured arguments.
 */
public final class ComposableLambda2 implements Function2 {
    public final Modifier modifier;
    public final G1_2 state;
    public final a_2 params;
    public final int flags;

    public ComposableLambda2(Modifier modifier, G1_2 state, a_2 params, int i) {
        this.modifier = modifier;
        this.state = state;
        this.params = params;
        this.flags = i;
    }

    public final Object invoke(Object composer, Object num) {
        // The composer argument is cast to k_2 and the second argument is ignored. The captured
        // flags, with bit 0 set, go through U0_2.a as the last argument.
        SnackbarHostContent.SnackbarHost(this.modifier, this.state, this.params, (k_2) composer, U0_2.a(this.flags | 1));
        return Unit.INSTANCE;
    }
}
