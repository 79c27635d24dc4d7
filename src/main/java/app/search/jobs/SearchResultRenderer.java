/*
 * Adapts a two-argument callback to the fragment's renderSortOptions. It forwards the captured
 * modifier and onClick callback with the composer taken from the first argument, and it ignores
 * the second argument.
 */
package app.search.jobs;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.ui.Modifier;

import com.valvilio.shopping.search.result.SearchResultFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SearchResultRenderer implements Function2 {
    public final SearchResultFragment fragment;
    public final Modifier modifier;
    public final Function1 onClick;
    /**
     * Kept so that each invoke derives its mask from the same value given at construction.
     */
    public final int flags;

    public SearchResultRenderer(
        SearchResultFragment fragment,
        Modifier modifier,
        Function1 onClick,
        int flags) {
        this.fragment = fragment;
        this.modifier = modifier;
        this.onClick = onClick;
        this.flags = flags;
    }

    @Override
    public final Object invoke(final Object composer, final Object o) {
        // A first argument that is not a Composer throws ClassCastException here.
        final Composer currentComposer = (Composer) composer;
        // Recomposition flags derived from the captured flags, forcing the call to run again
        final int defaultMask = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
        fragment.renderSortOptions(this.modifier, onClick, currentComposer, defaultMask);
        return Unit.INSTANCE;
    }
}
