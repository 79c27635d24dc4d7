package app.memberrank

import com.valvilio.shopping.appsettings.memberrank.MemberRank
import android.content.Context
import com.valvilio.shopping.shop.ShopTopActivity

/**
 * Shared handler: kind 0 updates whether the shop score requirement of the rank is met,
 * any other kind opens the shop top page of the given shop URL.
 */
class MemberRankEventHandler(private val target: Any, private val kind: Int) : (Any?) -> Unit {
  override fun invoke(value: Any?) {
    when (kind) {
      0 -> {
        // Kind 0 requires a RankViewModel target and a MemberRank value. Other types throw
        // ClassCastException.
        val rankViewModel = target as RankViewModel
        val currentRank = value as MemberRank
        rankViewModel.isLoading.value = hasReachedShopScore(currentRank, rankViewModel.score, rankViewModel.rules)
      }
      else -> {
        // Other kinds need a Context target and a String URL.
        val context = target as Context
        val shopUrl = value as String
        context.startActivity(ShopTopActivity.ShopTopIntentFactory.createIntent(context, shopUrl))
      }
    }
  }
}
