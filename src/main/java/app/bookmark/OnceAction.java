/*
 * Guards a bookmark click with a MutableState flag so that only one click is handled at a time.
 * Invoke marks the state as loading, then passes the item, enabled flag, context, fragment
 * manager, coroutine scope and a ResetFlagAction over the same state to the callback as a
 * BookmarkClickAction.
 */
package app.bookmark;

import android.content.Context;

import androidx.compose.runtime.MutableState;
import androidx.fragment.app.FragmentManager;
import kotlinx.coroutines.CoroutineScope;

import app.product.model.ProductCardInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class OnceAction implements Function0 {
    public final Function1 callback;
    public final ProductCardInfo item;
    public final boolean enabled;
    public final Context context;
    public final FragmentManager fragmentManager;
    public final CoroutineScope launcher;
    public final MutableState loading;

    public OnceAction(Function1 callback, ProductCardInfo item, boolean enabled, Context context, FragmentManager fragmentManager, CoroutineScope launcher, MutableState loading) {
        this.callback = callback;
        this.item = item;
        this.enabled = enabled;
        this.context = context;
        this.fragmentManager = fragmentManager;
        this.launcher = launcher;
        this.loading = loading;
    }

    @Override
    public final Object invoke() {
        // ignore the click while a previous one is still being handled
        if ((Boolean) this.loading.getValue()) {
            return Unit.INSTANCE;
        }
        // The flag is set before the callback runs, so a click arriving while it is still true
        // returns early; the stored value must be a non-null Boolean or unboxing fails.
        this.loading.setValue(true);
        if (this.callback != null) {
            this.callback.invoke(new BookmarkClickAction(this.item, this.enabled, this.context, this.fragmentManager, this.launcher, new ResetFlagAction(this.loading)));
        } else {
            // Without a callback the flag is cleared at once, otherwise every later click would be
            // dropped.
            this.loading.setValue(false);
        }
        return Unit.INSTANCE;
    }
}
