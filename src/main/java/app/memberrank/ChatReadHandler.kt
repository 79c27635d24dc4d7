/*
 * Turns a LiveData update into one of two unrelated actions, chosen by kind. Kind 0 treats target
 * as a RankViewModel and the value as a MemberRank, and posts a progress-bar value to
 * navigateEvent. Any other kind treats target as a ChatRoomActivity and, for a non-null Date,
 * marks messages at the queued visible positions as read. A target of the wrong type for its kind
 * makes the cast throw.
 */
package app.memberrank

import com.valvilio.shopping.appsettings.memberrank.MemberRank
import com.valvilio.shopping.chat.room.ChatRoomActivity
import com.valvilio.shopping.widget.CustomPercentBarData as PercentBarData
import java.util.Date

/**
 * Shared handler: kind 0 updates the shop score progress percent, any other kind marks the
 * queued chat messages as read once a date arrives.
 */
class ChatReadHandler(private val target: Any, private val kind: Int) : (Any?) -> Unit {
  override fun invoke(value: Any?) {
    when (kind) {
      0 -> {
        val rankViewModel = target as RankViewModel
        val currentRank = value as MemberRank
        val shopScore = getShopScore(currentRank, rankViewModel.rules)
        val score = rankViewModel.score
        // score is a Float, so the division is not truncated: a score of 250 against a threshold
        // of 1000 gives 25. A zero threshold shows 100 rather than dividing by zero.
        val percent = if (shopScore != 0) (score / shopScore * 100).toInt() else 100
        // The bar colors come from the current rank, not from the rank passed in.
        val rank = rankViewModel.currentRank
        rankViewModel.navigateEvent.postValue(
          PercentBarData(percent, rank.currentRank().color, rank.currentRank().backgroundColor)
        )
      }
      else -> {
        val activity = target as ChatRoomActivity
        if (value as Date? != null) {
          val adapter = activity.messageAdapter
          if (adapter != null) {
            // The set drops duplicate ids from repeated positions and keeps queue order; getOrNull
            // skips positions past the end of the list.
            val ids = LinkedHashSet<String>()
            activity.viewModel.visibleItemPositionQueue.forEach { position ->
              adapter.dataList.getOrNull(position)?.first?.documentId?.let { ids.add(it) }
            }
            // The queue is emptied so the same positions are not handled again on the next date.
            activity.viewModel.visibleItemPositionQueue.clear()
            for (id in ids) {
              // Each id is looked up again, and only unread messages are changed and redrawn.
              val index = adapter.dataList.indexOfFirst { it.first.documentId == id }
              if (index != -1) {
                val message = adapter.dataList[index].first
                if (!message.isRead) {
                  message.isRead = true
                  adapter.notifyItemChanged(index)
                }
              }
            }
          }
        } else {
          ChatRoomActivity.TAG
        }
      }
    }
  }
}
