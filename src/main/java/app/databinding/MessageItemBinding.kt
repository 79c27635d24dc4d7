/*
 * Binds a chat message row's badge view and right-margin spacer to three inputs: highlight state,
 * badge visibility and message style. Each setter stores its value, sets one dirty bit under the
 * object lock and requests a rebind. executeBindings later takes and clears all bits at once and
 * updates only the views whose bits are set. invalidateAll sets a bit that every check in
 * executeBindings includes, which forces a full refresh.
 */
package app.databinding

import androidx.databinding.DataBindingComponent
import android.view.View
import android.widget.Space
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.isVisible
import app.chat.ui.ColoredStyle
import app.chat.ui.DefaultMessageStyle

class MessageItemBinding(
  bindingComponent: DataBindingComponent,
  root: View,
  badgeView: RecyclerView,
  rightMargin: Space
) : BaseMessageBinding(bindingComponent, root, badgeView, rightMargin) {

  /**
   * Bits: 0x1 highlight, 0x4 badge, 0x8 style, 0x10 full refresh; zero means nothing is pending.
   */
  private var mDirtyFlags: Long = 0L

  override fun executeBindings() {
    var dirtyFlags = 0L
    // The flags are copied and cleared together under the lock, so a setter running meanwhile sets
    // its bit for the next pass and the change is not lost.
    synchronized(this) {
      dirtyFlags = this.mDirtyFlags
      this.mDirtyFlags = 0L
    }
    val isHighlighted = isHighlighted
    val showBadge = showBadge
    val messageStyle = messageStyle
    val biasDirty = dirtyFlags and 0x11L
    var horizontalBias = 0f
    if (biasDirty != 0L) {
      if (biasDirty != 0L) {
        dirtyFlags = dirtyFlags or if (isHighlighted) 64L else 32L
      }
      if (isHighlighted) {
        // Highlighted rows put the badge at the right end; otherwise the bias stays 0, the left
        // end.
        horizontalBias = 1.0f
      }
    }
    val badgeDirty = dirtyFlags and 0x14L
    // Example: after setShowBadge alone the flags are 0x4, so this block and the bias block are
    // skipped and only the spacer updates.
    if (dirtyFlags and 0x18L != 0L) {
      val view = badgeView
      val context = view.context
      val drawableRes = when (messageStyle) {
        is ColoredStyle -> 2131230915
        is DefaultMessageStyle -> 2131230914
      }
      // mutate gives this view its own drawable state, so tinting does not change other users of
      // the same resource; a null drawable for a colored style makes requireNotNull throw.
      val drawable = ContextCompat.getDrawable(context, drawableRes)?.mutate()
      if (messageStyle is ColoredStyle) {
        DrawableCompat.setTint(requireNotNull(drawable), messageStyle.color)
      }
      view.background = drawable
    }
    if (dirtyFlags and 0x11L != 0L) {
      val view = badgeView
      val layoutParams = view.layoutParams as ConstraintLayout.LayoutParams
      layoutParams.horizontalBias = horizontalBias
      view.layoutParams = layoutParams
    }
    if (badgeDirty != 0L) {
      rightMargin.isVisible = showBadge
    }
  }

  override fun hasPendingBindings(): Boolean {
    synchronized(this) {
      if (mDirtyFlags != 0L) {
        return true
      }
    }
    return false
  }

  override fun invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x10L
    }
    requestRebind()
  }

  override fun onFieldChange(localFieldId: Int, value: Any?, fieldId: Int): Boolean {
    return false
  }

  override fun setShowBadge(value: Boolean) {
    showBadge = value
    synchronized(this) {
      mDirtyFlags = mDirtyFlags or 0x4L
    }
    notifyPropertyChanged(10)
    requestRebind()
  }

  override fun setIsHighlighted(value: Boolean) {
    isHighlighted = value
    synchronized(this) {
      mDirtyFlags = mDirtyFlags or 0x1L
    }
    notifyPropertyChanged(20)
    requestRebind()
  }

  override fun setMessageStyle(value: app.chat.ui.MessageStyle) {
    messageStyle = value
    synchronized(this) {
      mDirtyFlags = mDirtyFlags or 0x8L
    }
    notifyPropertyChanged(24)
    requestRebind()
  }

}
