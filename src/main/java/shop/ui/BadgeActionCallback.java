/*
 * Packages the arguments of one of two header composables so they can be replayed later with a
 * Composer. The constructor captures a Modifier and two more values, and mode picks which call
 * invoke makes. Mode 0 renders ShopHeaderComponents.BadgeItem with a Badge and a String. Any other
 * mode renders HeaderBarKt.notificationIcon with a State and a Function0.
 */
package shop.ui;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;

import androidx.compose.ui.Modifier;

import app.topbar.HeaderBarKt;

import com.valvilio.rakutenapi.model.common.Badge;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class BadgeActionCallback implements Function2 {
    public final int mode;
    public final Modifier composer;
    public final Object arg1;
    public final Object arg2;

    /**
     * The fourth argument is ignored. arg1 and arg2 must match the types the chosen mode casts
     * them to, or invoke throws ClassCastException.
     */
    public BadgeActionCallback(Modifier composer, Object arg1, Object arg2, int unused_byte, int mode) {
        this.mode = mode;
        this.composer = composer;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Only the first invoke argument is used, as the Composer; the second is ignored.
        switch (this.mode) {
            case 0:
                Composer composer = (Composer) obj;
                // RecomposeScopeImplKt.changed(1) forces the callee to recompose instead of skipping on
                // unchanged parameters.
                ShopHeaderComponents.BadgeItem(this.composer, (Badge) this.arg1, (String) this.arg2, composer, RecomposeScopeImplKt.changed(1));
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                HeaderBarKt.notificationIcon(this.composer, (State) this.arg1, (Function0) this.arg2, composer2, RecomposeScopeImplKt.changed(1));
                return Unit.INSTANCE;
        }
    }
}
