/*
 * Each invocation overwrites the shared reference's element with a value computed from the given
 * layout coordinates.
 */
package app.chat.ui

import androidx.compose.ui.layout.LayoutCoordinates
import kotlin.jvm.internal.Ref

private class ChatRoomStateSetter(
  private val target: Ref.ObjectRef<l0.g_2>,
) : (LayoutCoordinates) -> Unit {

  override fun invoke(coords: LayoutCoordinates) {
    target.element = I5.m_2.a(coords.T(0L), a1.r_2.b(coords.a()))
  }
}
