/*
 * Captures a nullable checked state, a long color value, change flags and a defaults mask, and
 * replays them into ToggleComposables.showToggle whenever it is invoked with a Composer as first
 * argument.
 */
package app.composeui;

import runtime.ChangedFlags;
import runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposableParamsInvoker implements Function2 {
    public final Boolean checked;
    public final long color;
    public final int changed;
    /**
     * Passed to showToggle unchanged as its last argument, unlike changed, whose low bit is set
     * first.
     */
    public final int defaults;

    public ComposableParamsInvoker(Boolean checked, long color, int changed, int defaults) {
        this.checked = checked;
        this.color = color;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int flags = ChangedFlags.updateChangedFlags(this.changed | 1);
        ToggleComposables.showToggle(this.checked, this.color, composer, flags, this.defaults);
        return Unit.INSTANCE;
    }
}
