/*
 * Wraps a click callback so that it runs 225 ms later in a given coroutine scope, and offers it as
 * a Compose clickable modifier. The public constructor builds a ClickModifierNode whose callback
 * launches the delayed call. Invoking the handler passes null as the View, which that callback
 * ignores.
 */
package app.shop.compose

import android.view.View
import androidx.compose.foundation.clickable
import androidx.compose.ui.Modifier
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ClickHandler private constructor(
    private val clickModifierNode: ClickModifierNode
) : () -> Unit {
    
    constructor(viewScope: CoroutineScope, onClicked: () -> Unit) : this(
        clickModifierNode = ClickModifierNode {
            // 延遲 225 毫秒後再執行點擊回呼
            viewScope.launch {
                // The call runs inside viewScope, so cancelling that scope during the delay drops
                // the click; two quick taps launch two separate delayed calls.
                delay(225L)
                onClicked()
            }
        }
    )

    override fun invoke() {
        clickModifierNode.onClick(null)
    }

    object ClickableModifiers {
        fun Modifier.clickableWithScope(
            scope: CoroutineScope,
            onClick: () -> Unit,
        ): Modifier = this.clickable(
            onClick = ClickHandler(
                viewScope = scope,
                onClicked = onClick
            ),
        )
    }

    /**
     * Holds the View-based click callback so it can be invoked as a plain Compose onClick.
     */
    class ClickModifierNode(
        val onClick: (View?) -> Unit,
    )
}
