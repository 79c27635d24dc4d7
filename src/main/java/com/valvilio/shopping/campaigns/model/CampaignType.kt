/*
 * Distinguishes a normal campaign from a bundle campaign.
 */
package com.valvilio.shopping.campaigns.model

enum class CampaignType {
    NORMAL, BUNDLE
}
