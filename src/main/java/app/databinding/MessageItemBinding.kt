package app.databinding

import android.view.View
import android.widget.Space
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import Da.ViewBindings
import T1.d_2
import app.chat.ui.ColoredStyle
import app.chat.ui.DefaultMessageStyle

class MessageItemBinding(
  bindingComponent: d_2,
  root: View,
  badgeView: RecyclerView,
  rightMargin: Space
) : BaseMessageBinding(bindingComponent, root, badgeView, rightMargin) {

  private var mDirtyFlags: Long = 0L

  override fun d() {
    var dirtyFlags = 0L
    synchronized(this) {
      dirtyFlags = this.mDirtyFlags
      this.mDirtyFlags = 0L
    }
    val isHighlighted = isHighlighted
    val showBadge = showBadge
    val messageStyle = messageStyle
    // Bit 1 is isHighlighted and bit 0x10 is the initial pass; either one means the bias is
    // recomputed.
    val biasDirty = dirtyFlags and 0x11L
    var horizontalBias = 0f
    if (biasDirty != 0L) {
      if (biasDirty != 0L) {
        // This selects one of two extra bits from the highlight state; they are merged into the
        // local copy and are read nowhere below.
        dirtyFlags = dirtyFlags or if (isHighlighted) 64L else 32L
      }
      if (isHighlighted) {
        horizontalBias = 1.0f
      }
    }
    val badgeDirty = dirtyFlags and 0x14L
    // Bit 8 is messageStyle and bit 0x10 is the initial pass.
    if (dirtyFlags and 0x18L != 0L) {
      val view = badgeView
      val context = view.context
      val drawableRes = when (messageStyle) {
        is ColoredStyle -> 2131230915
        is DefaultMessageStyle -> 2131230914
      }
      // mutate() keeps the color tint from being applied to other users of the same drawable.
      val drawable = v1.a_2.getDrawable(context, drawableRes)?.mutate()
      if (messageStyle is ColoredStyle) {
        z1.a_2.a_3.g(requireNotNull(drawable), messageStyle.color)
      }
      view.background = drawable
    }
    if (dirtyFlags and 0x11L != 0L) {
      val view = badgeView
      // horizontalBias is 1.0 when highlighted and 0.0 otherwise; the params are set again so the
      // new bias is applied.
      val layoutParams = view.layoutParams as ConstraintLayout.LayoutParams
      layoutParams.horizontalBias = horizontalBias
      view.layoutParams = layoutParams
    }
    if (badgeDirty != 0L) {
      ViewBindings.setVisible(rightMargin, showBadge)
    }
  }

  override fun g(): Boolean {
    synchronized(this) {
      if (mDirtyFlags != 0L) {
        return true
      }
    }
    return false
  }

  override fun i() {
    synchronized(this) {
      // Marks only the initial-pass bit so the first d() applies bias, background and visibility,
      // since 0x10 is part of every mask.
      mDirtyFlags = 0x10L
    }
    n()
  }

  override fun l(localFieldId: Int, fieldId: Int, value: Any?): Boolean {
    return false
  }

  override fun setShowBadge(value: Boolean) {
    showBadge = value
    synchronized(this) {
      mDirtyFlags = mDirtyFlags or 0x4L
    }
    b(10)
    n()
  }

  override fun setIsHighlighted(value: Boolean) {
    isHighlighted = value
    synchronized(this) {
      mDirtyFlags = mDirtyFlags or 0x1L
    }
    b(20)
    n()
  }

  override fun setMessageStyle(value: app.chat.ui.MessageStyle) {
    messageStyle = value
    synchronized(this) {
      mDirtyFlags = mDirtyFlags or 0x8L
    }
    b(24)
    n()
  }

}
