/*
 * Holds the arguments for one InputField call and replays that call each time invoke receives a
 * composer, returning Unit. The constructor captures everything up front. invoke ignores its
 * Integer argument and derives the changed value from flags2.
 */
package app.product.image;

import S.U0_2;
import S.k_2;

import androidx.compose.ui.e_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class DetailContent implements Function2<k_2, Integer, Unit> {
    public final e_2 modifier;
    public final boolean enabled;
    public final String title;
    public final String code;
    public final int flags1;
    public final String label;
    public final Function1 onChange;
    public final Function0<Unit> onClick;
    public final int flags2;

    /**
     * The last parameter is stored as flags2 and is used only to build the changed value in
     * invoke, not as UI data.
     */
    public DetailContent(e_2 modifier1, boolean enabled, String title, String code, int flags1, String label, Function1 onChange, Function0<Unit> onClick, int slotId) {
        this.modifier = modifier1;
        this.enabled = enabled;
        this.title = title;
        this.code = code;
        this.flags1 = flags1;
        this.label = label;
        this.onChange = onChange;
        this.onClick = onClick;
        this.flags2 = slotId;
    }

    @Override
    public final Unit invoke(k_2 composer, Integer id) {
        // Sets the lowest bit of flags2 before calling U0_2.a; for example, flags2 = 4 gives 4 | 1
        // = 5, while 5 stays 5.
        int changed = U0_2.a(this.flags2 | 1);
        // Arguments follow the constructor's order, with the composer and the derived changed
        // value last.
        InputFieldKt.InputField(
                this.modifier,
                this.enabled,
                this.title,
                this.code,
                this.flags1,
                this.label,
                this.onChange,
                this.onClick,
                composer,
                changed
        );
        return Unit.INSTANCE;
    }
}
