/*
 * Places an Android View inside a lazy list item. A ViewFactory built from the view holder is
 * remembered per holder instance and passed as a Context-to-View function to
 * androidx.compose.ui.viewinterop.a_2.a, along with a modifier.
 */
package app.productdetail.ui

import android.content.Context
import android.view.View
import androidx.compose.foundation.layout.f_2
import androidx.compose.foundation.layout.h_2
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import app.compose.ViewFactory
import app.view.ViewHolder

class ViewInteropItem(
    val viewProvider: ViewHolder,
) : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(p1: LazyItemScope, p2: Composer, p3: Int) {
        invokeComp(p1, p2, p3)
    }

    fun invokeComp(item: LazyItemScope, composer: Composer, changed: Int) {
        // With the low bits of changed at 16 and the composer skipping, the hosted view is left as
        // it is.
        if ((changed and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val modifier = f_2.c(h_2.a, 8f)
            composer.startReplaceGroup(2142164631)
            // changedInstance compares by instance, so a new ViewHolder object builds a new
            // factory.
            val providerChanged = composer.changedInstance(viewProvider)
            var factory = composer.rememberedValue()
            // The view factory is remembered until the provider changes
            if (providerChanged || factory == Composer.Empty) {
                factory = ViewFactory(viewProvider, 1)
                composer.updateRememberedValue(factory)
            }
            @Suppress("UNCHECKED_CAST")
            val function = factory as Function1<Context, View>
            // endReplaceGroup pairs with startReplaceGroup above and must run before the view is
            // emitted.
            composer.endReplaceGroup()
            androidx.compose.ui.viewinterop.a_2.a(function, modifier, null, composer, 48, 4)
        }
    }
}
