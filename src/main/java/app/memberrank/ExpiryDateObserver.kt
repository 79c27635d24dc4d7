/*
 * Posts to subtitleText a "yyyy/MM/02" text for the 2nd of next month when the rank is below the
 * highest and canAdvance() holds; otherwise it posts null, which clears the text.
 */
package app.memberrank

import com.valvilio.shopping.appsettings.memberrank.MemberRank
import app.bookmark2.DateHelper as DateFormatUtil
import java.util.Date

/** Reactive observable controller to ensure correctness of the expiry date text display */
class ExpiryDateObserver(private val rankViewModel: RankViewModel) : (MemberRank?) -> Unit {
  override fun invoke(rank: MemberRank?) {
    rankViewModel.run {
      var expiryDate: String? = null
      if (currentRank.value != advanced && canAdvance()) {
        // the 2nd of the following month
        val date = Date(System.currentTimeMillis())
        // A null format result falls back to "0".
        var year = (DateFormatUtil.format(date, "yyyy") ?: "0").toInt()
        val month = (DateFormatUtil.format(date, "MM") ?: "0").toInt()
        val nextMonth: Int
        // Month 12 rolls over to month 1 of the next year, so the text ends in "/01/02".
        if (month >= 12) {
          year++
          nextMonth = 1
        } else {
          nextMonth = month + 1
        }
        expiryDate = year.toString() + "/" + String.format("%02d", nextMonth) + "/02"
      }
      subtitleText.postValue(expiryDate)
    }
  }
}
