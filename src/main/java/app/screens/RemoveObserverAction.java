/*
 * Detaches the stored BooleanObserver from App.mainThreadFlag when invoked, so later flag changes
 * no longer reach that observer's channel.
 */
package app.screens;

import com.valvilio.shopping.App;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class RemoveObserverAction implements Function0<Unit> {
    public final BooleanObserver observer;

    public RemoveObserverAction(BooleanObserver observer) {
        this.observer = observer;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Unit invoke() {
        App.mainThreadFlag.removeObserver(this.observer);
        return Unit.INSTANCE;
    }
}
