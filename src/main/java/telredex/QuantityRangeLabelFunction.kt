package telredex

import android.content.Context
import app.search3.CampaignInfo
import kotlin.jvm.internal.Ref

class QuantityRangeLabelFunction(
    private val result: Ref.ObjectRef<String>,
    private val context: Context,
    private val stringRes: CampaignInfo
) : (Long, Long) -> Unit {

    /**
     * The quantity is shown as given; the discount is divided by 100 with truncation, like the
     * amounts of [AmountRangeLabelFunction].
     */
    override fun invoke(minQuantity: Long, discount: Long) {
        result.element = context.getString(
            stringRes.campaignUIConfig.resourceId
        ).format(
            minQuantity,
            discount / 100
        )
    }
}
