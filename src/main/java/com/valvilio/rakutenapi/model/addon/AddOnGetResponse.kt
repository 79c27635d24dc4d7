package com.valvilio.rakutenapi.model.addon

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.valvilio.rakutenapi.model.UpstreamResponse
import java.util.Date

/**
 * Every field is nullable, so a payload missing any key still parses; callers must null-check each
 * one.
 */
@JsonClass(generateAdapter = true)
data class AddOnGetResponse(

	@Json("shopAddonItem")
	val shopAddonItem: ShopAddonItem?,

	@Json("status")
	val status: Int?
) : UpstreamResponse {
	/**
	 * Nested types mirror the JSON nesting: shopAddonItem holds addonItem plus the sub-item
	 * quantity settings.
	 */
	@JsonClass(generateAdapter = true)
	data class ShopAddonItem(
		@Json("addonItem")
		val addonItem: AddonItem?,

		@Json("maxSubItemQuantity")
		val maxSubItemQuantity: Int?,

		@Json("showMaxSubItemQuantity")
		val showMaxSubItemQuantity: Boolean?
	) {
		/**
		 * The Date fields need a Date adapter registered on the Moshi instance; it has no built-in
		 * one.
		 */
		@JsonClass(generateAdapter = true)
		data class AddonItem(
			@Json("defaultPricingHigh")
			val defaultPricingHigh: DefaultPricing?,

			@Json("defaultPricingLow")
			val defaultPricingLow: DefaultPricing?,

			@Json("duration")
			val duration: Duration?,

			@Json("images")
			val images: List<Image>?,

			@Json("itemId")
			val itemId: String?,

			@Json("labelIds")
			val labelIds: List<String>?,

			@Json("labels")
			val labels: List<Label>?,

			@Json("name")
			val name: String?,

			@Json("rakutenCategoryId")
			val rakutenCategoryId: Int?,

			@Json("review")
			val review: Review?,

			@Json("searchableEndTime")
			val searchableEndTime: Date?,

			@Json("searchableStartTime")
			val searchableStartTime: Date?,

			@Json("variantLabels")
			val variantLabels: List<String?>?,

			@Json("variants")
			val variants: List<Variant>?
		)
	}
}
