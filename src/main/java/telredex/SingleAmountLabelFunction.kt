/*
 * Formats a spend-and-bonus label from the campaign's string resource into the shared result
 * holder.
 */
package telredex

import android.content.Context
import app.search3.CampaignInfo
import kotlin.jvm.internal.Ref

class SingleAmountLabelFunction(
    private val result: Ref.ObjectRef<String>,
    private val context: Context,
    private val campaignInfo: CampaignInfo
) : (Long, Long) -> Unit {

    override fun invoke(spend: Long, bonus: Long) {
        // Only the bonus is divided by 100, with truncation: a spend of 500 and a bonus of 2550
        // are formatted as 500 and 25.
        val bonusText = bonus / 100
        result.element = context.getString(
            campaignInfo.campaignUIConfig.resourceId
        ).format(spend, bonusText)
    }
}
