/*
 * Models the reply of an add-on item lookup as Moshi-mapped data classes nested three deep: the
 * response holds a ShopAddonItem, and that holds the AddonItem details. Every property is
 * nullable, so a key missing from the JSON leaves that property null instead of failing the parse.
 */
package com.valvilio.rakutenapi.model.addon

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.valvilio.rakutenapi.model.UpstreamResponse
import java.util.Date

@JsonClass(generateAdapter = true)
data class AddOnGetResponse(

	@Json(name = "shopAddonItem")
	val shopAddonItem: ShopAddonItem?,

	@Json(name = "status")
	val status: Int?
) : UpstreamResponse {
	@JsonClass(generateAdapter = true)
	data class ShopAddonItem(
		@Json(name = "addonItem")
		val addonItem: AddonItem?,

		@Json(name = "maxSubItemQuantity")
		val maxSubItemQuantity: Int?,

		@Json(name = "showMaxSubItemQuantity")
		val showMaxSubItemQuantity: Boolean?
	) {
		/**
		 * The two Date properties need a Date adapter registered on the Moshi instance, because
		 * Moshi has none built in; the other nested types are read by whatever adapters Moshi
		 * holds for them.
		 */
		@JsonClass(generateAdapter = true)
		data class AddonItem(
			@Json(name = "defaultPricingHigh")
			val defaultPricingHigh: DefaultPricing?,

			@Json(name = "defaultPricingLow")
			val defaultPricingLow: DefaultPricing?,

			@Json(name = "duration")
			val duration: Duration?,

			@Json(name = "images")
			val images: List<Image>?,

			@Json(name = "itemId")
			val itemId: String?,

			@Json(name = "labelIds")
			val labelIds: List<String>?,

			@Json(name = "labels")
			val labels: List<Label>?,

			@Json(name = "name")
			val name: String?,

			@Json(name = "rakutenCategoryId")
			val rakutenCategoryId: Int?,

			@Json(name = "review")
			val review: Review?,

			@Json(name = "searchableEndTime")
			val searchableEndTime: Date?,

			@Json(name = "searchableStartTime")
			val searchableStartTime: Date?,

			@Json(name = "variantLabels")
			val variantLabels: List<String?>?,

			@Json(name = "variants")
			val variants: List<Variant>?
		)
	}
}
