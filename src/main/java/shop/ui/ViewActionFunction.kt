/*
 * Acts as a function object whose behaviour depends on mode and ignores its argument. Mode 0 wraps
 * the target EffectHandle in a WebViewDisposer. Any other mode detaches the target view from its
 * parent and returns it.
 */
package shop.ui

import android.view.View
import android.view.ViewGroup
import shop.effect.EffectHandle
import shop.widget.ViewHolder

class ViewActionFunction(
    private val target: Any,
    private val mode: Int,
) : (Any) -> Any {
    override fun invoke(value: Any): Any = when (mode) {
        0 -> {
            // Throws ClassCastException if target is not an EffectHandle.
            val effectHandle = target as EffectHandle
            ShopDetailItems.WebViewDisposer(effectHandle)
        }
        else -> {
            val view: View = target as ViewHolder
            (view.parent as? ViewGroup)?.removeView(view)
            view
        }
    }
}
