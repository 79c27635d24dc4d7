/*
 * A LinearLayout that holds an optional, externally assigned ShopCampaignCard.
 */
package app.campaigns.card

import android.content.Context
import android.widget.LinearLayout

class CampaignCardContainer(context: Context) : LinearLayout(context) {

    var campaignCard: ShopCampaignCard? = null
}
