/*
 * Captures a modifier, id, unit list and label so that invoke can call UnitListView.UnitsContent
 * with the supplied Composer through m.
 */
package app.bookmark;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class UnitsContentFunction implements Function2 {
    public final long id;
    public final Modifier modifier;
    public final String label;
    public final List units;
    public final int defaults;

    /**
     * The fields take the first four arguments in order, and defaults comes from the last int,
     * key1.
     */
    public UnitsContentFunction(Modifier modifier, long id, List units, String label, int dispose, int key1) {
        this.modifier = modifier;
        this.id = id;
        this.units = units;
        this.label = label;
        this.defaults = key1;
    }

    @Override
    public final Object invoke(Object $composer, Object i) {
        Composer invoke = (Composer) $composer;
        m((Composer) invoke, ((Number) i).intValue());
        return Unit.INSTANCE;
    }

    public final void m(Composer $composer, int i) {
        // The changed flags are the constant 49 through updateChangedFlags, while defaults is
        // passed as captured.
        UnitListView.UnitsContent(this.modifier, this.id, this.units, this.label, $composer, RecomposeScopeImplKt.updateChangedFlags(49), this.defaults);
    }
}
