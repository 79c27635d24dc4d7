/*
 * Shows the product panel as a full-size, white ConstraintLayout whose content is ChatRoomContent.
 * A single Ref holding an optional Rect is shared by two parts. The layout's touch filter gets it
 * together with the focus manager, and ChatRoomContent gets it to record the search field's
 * position.
 */
package app.chat.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.input.pointer.pointerInteropFilter
import androidx.compose.ui.platform.LocalFocusManager
import androidx.constraintlayout.compose.ConstraintLayout
import com.valvilio.shopping.chat.ChatRole
import com.valvilio.shopping.chat.Product
import com.valvilio.shopping.chat.room.ClearFocusOutsideSearchBox
import kotlin.jvm.internal.Ref

@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun ProductPanelContent(
    onDismiss: () -> Unit,
    onCancel: () -> Unit,
    chatRole: ChatRole,
    onProductSelected: (Product) -> Unit
) {
    val focusManager = LocalFocusManager.current
    // Not wrapped in remember, so each recomposition creates a fresh holder and passes it to both
    // the touch filter and the content.
    val pendingText = Ref.ObjectRef<Rect?>()
    ConstraintLayout(
        Modifier.fillMaxSize()
            .background(Color.White, RectangleShape)
            .pointerInteropFilter(onTouchEvent = ClearFocusOutsideSearchBox(pendingText, focusManager))
    ) {
        // onDismiss becomes ChatRoomContent's onRetry and onCancel its onClose. The same focus
        // manager used by the touch filter is passed as keyboard.
        ChatRoomContent(onDismiss, onCancel, focusManager, chatRole, onProductSelected, pendingText)
    }
}
