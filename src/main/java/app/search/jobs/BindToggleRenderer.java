/*
 * Adapts a two-argument callback to the fragment's renderContent call, passing through the
 * captured modifier, w0_2 state and both Function1 callbacks along with the composer received as
 * the first argument.
 */
package app.search.jobs;

import S.Composer;
import S.U0_2;
import S.w0_2;

import androidx.compose.ui.Modifier;

import com.valvilio.shopping.search.result.SearchResultFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class BindToggleRenderer implements Function2 {
    public final SearchResultFragment fragment;
    public final Modifier modifier;
    public final w0_2 state;
    public final Function1 onToggle;
    public final Function1 onChange;

    public BindToggleRenderer(
        SearchResultFragment fragment,
        Modifier modifier,
        w0_2 state,
        Function1 onToggle,
        Function1 onChange,
        int flags) {
        this.fragment = fragment;
        this.modifier = modifier;
        this.state = state;
        this.onToggle = onToggle;
        this.onChange = onChange;
    }

    @Override
    public final Object invoke(final Object composer, final Object o) {
        final Composer currentComposer = (Composer) composer;
        // The mask comes from U0_2.a applied to a fixed constant, so it is the same on every call
        // and ignores the constructor's flags.
        final int defaultMask = U0_2.a(3505);
        fragment.renderContent(this.modifier, state, onToggle, onChange, currentComposer, defaultMask);
        return Unit.INSTANCE;
    }
}
