package app.memberrank

import androidx.lifecycle.ViewModelProvider
import androidx.compose.foundation.lazy.LazyListState as CampaignFlowSource

/**
 * Shared supplier: kind 0 creates the [RankViewModel] of a [MemberRankFragment],
 * any other kind reports whether a [CampaignFlowSource] is inactive.
 */
class ViewModelSupplier(private val target: Any, private val kind: Int) : () -> Any {
  override fun invoke(): Any {
    return when (kind) {
      // Scoped to the fragment, so the same RankViewModel comes back while the fragment's store
      // lives.
      0 -> ViewModelProvider(target as MemberRankFragment, MemberRankFragment.MemberRankViewModelFactory())[RankViewModel::class.java]
      else -> !(target as CampaignFlowSource).isScrollInProgress
    }
  }
}
