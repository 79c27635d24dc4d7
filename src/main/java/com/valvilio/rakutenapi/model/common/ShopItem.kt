/*
 * Holds one shop item as read from JSON and passed between Android components. Moshi's generated
 * adapter maps each JSON key named in an @Json annotation to a constructor property. @Parcelize
 * writes the same properties to a Parcel, so an instance can travel in a Bundle or an Intent.
 * Nested parts of the item reuse types declared in ShopItemResponse, while LabelImage is declared
 * here.
 */
package com.valvilio.rakutenapi.model.common

import android.os.Parcelable

import com.valvilio.rakutenapi.model.PaymentMethod
import com.valvilio.rakutenapi.model.ShippingMethod
import com.valvilio.rakutenapi.model.shopitem.ShopItemResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import kotlinx.parcelize.Parcelize

/**
 * Every property is nullable and has no default. The generated adapter therefore yields null for a
 * key that is absent or null, and does not fail the parse. The properties are var, so changing one
 * changes the results of equals and hashCode. This matters if the instance is kept in a hashed set
 * or used as a map key. labelImages maps a string key to a LabelImage.
 */
@Parcelize
@JsonClass(generateAdapter = true)
data class ShopItem(
    @Json(name = "baseSku") var baseSku: String?,
    @Json(name = "descriptionHtml") var descriptionHtml: String?,
    @Json(name = "duration") var duration: ShopItemResponse.Duration?,
    @Json(name = "images") var images: List<ShopItemResponse.Image>?,
    @Json(name = "itemId") var itemId: String?,
    @Json(name = "merchantId") var merchantId: String?,
    @Json(name = "name") var name: String?,
    @Json(name = "searchableEndTime") var searchableEndTime: String?,
    @Json(name = "searchableStartTime") var searchableStartTime: String?,
    @Json(name = "shopId") var shopId: String?,
    @Json(name = "variantLabels") var variantLabels: List<String>?,
    @Json(name = "variants") var variants: List<ShopItemResponse.Variant>?,
    @Json(name = "labelImages") var labelImages: Map<String, LabelImage>?,
    @Json(name = "isInventoryHidden") var isInventoryHidden: Boolean?,
    @Json(name = "brand") var brand: String?,
    @Json(name = "campaigns") var campaigns: List<ShopItemResponse.Campaign>?,
    @Json(name = "createDateTime") var createDateTime: String?,
    @Json(name = "isCancellable") var isCancellable: Boolean?,
    @Json(name = "isReturnable") var isReturnable: Boolean?,
    @Json(name = "isTaxFree") var isTaxFree: Boolean?,
    @Json(name = "lastModified") var lastModified: String?,
    @Json(name = "rakutenCategory") var rakutenCategory: ShopItemResponse.RakutenCategory?,
    @Json(name = "rakutenCategoryId") var rakutenCategoryId: Int?,
    @Json(name = "shopPaymentMethods") var shopPaymentMethods: List<PaymentMethod>?,
    @Json(name = "shopShippingMethods") var shopShippingMethods: List<ShippingMethod>?,
    @Json(name = "shortId") var shortId: String?,
    @Json(name = "subDescriptionHtml") var subDescriptionHtml: String?,
    @Json(name = "tagline") var tagline: String?,
    @Json(name = "vatClass") var vatClass: String?,
    @Json(name = "isAdultOnly") var isAdultOnly: Boolean?,
    @Json(name = "isGiftWrappable") var isGiftWrappable: Boolean?,
    @Json(name = "isFreeShipping") var isFreeShipping: Boolean?,
    @Json(name = "labelIds") var labelIds: List<String>?,
    @Json(name = "labels") var labels: List<ShopItemResponse.Label>?,
    @Json(name = "shopCategories") var shopCategories: List<ShopItemResponse.ShopCategory>?,
    @Json(name = "videoUrl") var videoUrl: String?,
    @Json(name = "ncc") var ncc: String?,
    @Json(name = "bsmi") var bsmi: String?,
    @Json(name = "periodicCampaigns") var periodicCampaigns: List<PeriodicCampaign>?
) : Parcelable {

    // Holds a label's image as a location string and alt text, both nullable. It is Parcelable so
    // that the labelImages map can be written into the outer item's Parcel.
    @Parcelize
    @JsonClass(generateAdapter = true)
    data class LabelImage(@Json(name = "location") var location: String?, @Json(name = "alt") var alt: String?) : Parcelable
}
