/*
 * Captures every argument of a ProductImageContent call and replays that call each time invoke
 * receives a composer, returning Unit. The three trailing ints are handled differently. flags2
 * gets its lowest bit set and flags3 is passed as is, each through U0_2.a, while flags4 goes
 * through untouched. The Integer argument of invoke is ignored.
 */
package app.product.image;

import S.U0_2;
import S.k_2;

import androidx.compose.ui.e_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class FormContent implements Function2<k_2, Integer, Unit> {
    public final e_2 modifier;
    public final String title;
    public final int flags1;
    public final ImageScaleMode imageScaleMode;
    public final boolean enabled;
    public final String label;
    public final boolean checked;
    public final String hint;
    public final boolean visible;
    public final boolean required;
    public final String error;
    public final Function0<Unit> onAction;
    public final boolean active;
    public final Function0<Unit> onCancel;
    public final Function1 onValue;
    public final int flags2;
    public final int flags3;
    public final int flags4;

    /**
     * Parameters are stored one for one; flags2, flags3 and flags4 carry no UI data and only shape
     * the trailing arguments of the call in invoke.
     */
    public FormContent(e_2 modifier, String title, int flags1, ImageScaleMode imageScaleMode, boolean enabled, String label, boolean checked, String hint, boolean visible, boolean required, String error, Function0<Unit> onAction, boolean active, Function0<Unit> onCancel, Function1 onValue, int flags2, int flags3, int flags4) {
        this.modifier = modifier;
        this.title = title;
        this.flags1 = flags1;
        this.imageScaleMode = imageScaleMode;
        this.enabled = enabled;
        this.label = label;
        this.checked = checked;
        this.hint = hint;
        this.visible = visible;
        this.required = required;
        this.error = error;
        this.onAction = onAction;
        this.active = active;
        this.onCancel = onCancel;
        this.onValue = onValue;
        this.flags2 = flags2;
        this.flags3 = flags3;
        this.flags4 = flags4;
    }

    @Override
    public final Unit invoke(k_2 composer, Integer id) {
        // Only flags2 has bit 1 ORed in; for example, flags2 = 6 becomes 7 before U0_2.a, whereas
        // flags3 = 6 reaches U0_2.a as 6.
        int changed1 = U0_2.a(this.flags2 | 1);
        int slotTableRaw = this.flags3;
        int changed2 = U0_2.a(slotTableRaw);
        // The fifteen stored UI values follow the constructor order, then come the composer, the
        // two derived values and the raw flags4.
        ProductImageComponents.ProductImageContent(
                this.modifier,
                this.title,
                this.flags1,
                this.imageScaleMode,
                this.enabled,
                this.label,
                this.checked,
                this.hint,
                this.visible,
                this.required,
                this.error,
                this.onAction,
                this.active,
                this.onCancel,
                this.onValue,
                composer,
                changed1,
                changed2,
                this.flags4
        );
        return Unit.INSTANCE;
    }
}
