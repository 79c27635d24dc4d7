/*
 * Chooses by subject between two actions: writing false to a MutableState, or calling
 * AppHelper.restartToHome with the target.
 */
package app.bookmark;

import runtime.MutableState;

import app.bookmark2.AppHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SubtitleStateFactory implements Function0 {
    public final java.lang.Object target;
    public final int subject;

    public SubtitleStateFactory(java.lang.Object target, int subject) {
        this.subject = subject;
        this.target = target;
    }

    @Override
    public final java.lang.Object invoke() {
        switch (this.subject) {
            // Subject 0 needs target to be a MutableState and writes false to it.
            case 0: {
                ((MutableState) this.target).setValue(false);
                return Unit.INSTANCE;
            }
            default: {
                // Any other subject casts target to androidx.fragment.app.r_2, so a target of
                // another type throws ClassCastException.
                AppHelper.restartToHome((androidx.fragment.app.r_2) this.target);
                return Unit.INSTANCE;
            }
        }
    }
}
