/*
 * Captures three State objects, several strings and booleans and a done callback, and replays them
 * in constructor order into ProductCompareComponents.ProductDetails each time it is invoked with a
 * composer.
 */
package app.compare.ui;

import S.ChangedFlags;
import S.Composer;
import S.State;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SearchOptionsContent implements Function2 {
    /**
     * The three States are forwarded as holders, so the callee sees their values at render time
     * rather than at construction.
     */
    public final State $dialog;
    public final State $option;
    public final State $errorMessage;
    public final String $label;
    public final String $image;
    public final boolean $isSelected;
    public final String $dataViewModel;
    public final boolean $isEnabled;
    public final Function0 $onDone;
    public final int $$changed;

    public SearchOptionsContent(State state, State state2, State state3, String str, String str2, boolean z, String str3, boolean z2, Function0 function0, int i) {
        this.$dialog = state;
        this.$option = state2;
        this.$errorMessage = state3;
        this.$label = str;
        this.$image = str2;
        this.$isSelected = z;
        this.$dataViewModel = str3;
        this.$isEnabled = z2;
        this.$onDone = function0;
        this.$$changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        invoke((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int i) {
        // The changed flags are $$changed with bit 0 set, e.g. 8 becomes 9; the int received here
        // plays no part.
        ProductCompareComponents.ProductDetails(this.$dialog, this.$option, this.$errorMessage, this.$label, this.$image, this.$isSelected, this.$dataViewModel, this.$isEnabled, this.$onDone, composer, ChangedFlags.updateChangedFlags(this.$$changed | 1));
    }
}
