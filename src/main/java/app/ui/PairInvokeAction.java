package app.ui;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Zero-argument lambda that invokes a two-argument function with a captured
 * index and a captured Pair.
 */
public final class PairInvokeAction implements Function0 {
    public final Function2 action;
    public final int index;
    public final Pair pair;

    public PairInvokeAction(Function2 action, int index, Pair pair) {
        this.action = action;
        this.index = index;
        this.pair = pair;
    }

    /**
     * The index is boxed before the call. The Pair is passed whole as the second argument, not
     * unpacked.
     */
    public final Object invoke() {
        this.action.invoke(Integer.valueOf(this.index), this.pair);
        return Unit.INSTANCE;
    }
}
