/*
 * Enumerates campaign date states, each carrying a string resource id for its label, except
 * VALID_NO_END_TIME, which carries 0.
 */
package com.valvilio.shopping.campaigns

import androidx.annotation.StringRes
import com.valvilio.shopping.R

enum class CampaignDateType(@StringRes val title: Int) {
    VALID_HAVE_END_TIME(R.string.date_campaign_promo),
    VALID_NO_END_TIME(0),
    ENDED(R.string.campaign_ended),
    NOT_START(R.string.campaign_not_start),
    DISABLED(R.string.campaign_disabled),
    DELETED(R.string.campaign_deleted)
}
