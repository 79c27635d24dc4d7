/*
 * One function type whose behaviour depends on kind. With kind 0, target must be a RankViewModel
 * and the value a MemberRank. With any other kind, target must be a ChatRoomActivity and the value
 * a nullable Boolean, otherwise the casts throw.
 */
package app.memberrank

import android.view.Gravity
import android.view.ViewGroup
import android.widget.Toast
import com.valvilio.shopping.R
import com.valvilio.shopping.appsettings.memberrank.MemberRank
import com.valvilio.shopping.chat.room.ChatRoomActivity

/** Observer callbacks for the rank screen and the chat room. */
class ObservedUpdater(val kind: Int, val target: Any) : (Any?) -> Unit {
  override fun invoke(value: Any?) {
    when (kind) {
      0 -> {
        val vm = target as RankViewModel
        val rank = value as MemberRank
        val score = getShopScore(rank, vm.rules)
        val next = score - vm.score.toInt()
        // Shows the points still missing. For example, a shop score of 1200 with vm.score 900
        // shows 300; if the gap is zero or negative, the full score is shown.
        vm.countLabel.value = (if (next > 0) next else score).toString()
      }
      else -> {
        val room = target as ChatRoomActivity
        // Only true shows the toast; false and null do nothing.
        if (value as Boolean? == true) {
          // custom_toast is inflated under toast_container and shown as a short, centered toast.
          val layout = room.layoutInflater.inflate(
            R.layout.custom_toast,
            room.findViewById<ViewGroup>(R.id.toast_container)
          )
          Toast(room.applicationContext).also {
            it.setGravity(Gravity.CENTER, 0, 0)
            it.duration = Toast.LENGTH_SHORT
            it.view = layout
          }.show()
        }
      }
    }
  }
}
