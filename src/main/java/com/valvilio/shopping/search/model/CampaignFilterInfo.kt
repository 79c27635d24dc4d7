/*
 * Parcelable campaign filter entry whose natural ordering lets a filter list be sorted with the
 * chosen campaigns at the top.
 */
package com.valvilio.shopping.search.model

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class CampaignFilterInfo(
    val priority: Int,
    val order: Int,
    val name: String,
    val periodicCampaignId: String,
    var isSelected: Boolean
) : Parcelable, Comparable<CampaignFilterInfo> {
    // Selected entries come first, then by ascending priority and order.
    override fun compareTo(other: CampaignFilterInfo): Int {
        // Negating isSelected gives false for selected entries, which sorts before true; ties then
        // fall to priority, then order.
        return compareValuesBy(
            this, other,
            { !it.isSelected }, { it.priority }, { it.order }
        )
    }
}
