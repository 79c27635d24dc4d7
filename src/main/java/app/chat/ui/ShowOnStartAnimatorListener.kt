/*
 * Makes the more-option panel visible as soon as the animation starts, so it stays visible for the
 * whole animation.
 */
package app.chat.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import com.valvilio.shopping.chat.room.ChatRoomActivity

class ShowOnStartAnimatorListener(private val activity: ChatRoomActivity) :
    AnimatorListenerAdapter() {
    override fun onAnimationStart(animation: Animator) {
        activity.binding.moreOptionBinding.root.visibility = View.VISIBLE
    }
}
