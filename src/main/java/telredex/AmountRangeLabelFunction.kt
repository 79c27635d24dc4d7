/*
 * Fills a two-value label from the campaign's UI string resource and writes it into the shared
 * result holder, which the caller reads after invoking.
 */
package telredex

import android.content.Context
import app.search3.CampaignInfo
import kotlin.jvm.internal.Ref

class AmountRangeLabelFunction(
    private val result: Ref.ObjectRef<String>,
    private val context: Context,
    private val campaignInfo: CampaignInfo
) : (Long, Long) -> Unit {

    override fun invoke(minSpend: Long, maxSpend: Long) {
        // Both amounts use integer division by 100, so 1999 and 5050 become 19 and 50 in the
        // formatted text.
        result.element = context.getString(
            campaignInfo.campaignUIConfig.resourceId
        ).format(
            minSpend / 100,
            maxSpend / 100
        )
    }
}
