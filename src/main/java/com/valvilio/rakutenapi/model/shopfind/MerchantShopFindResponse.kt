/*
 * Holds the result of a merchant and shop lookup, decoded from JSON by Moshi's generated adapters,
 * and lets it travel between Android components as a Parcelable. The top-level class carries a
 * nullable Merchant, a nullable Shop and a status code. Its nested types model parts of the
 * response. Some of them are both JSON and Parcelable, while Country, Recipient, MerchantStatus
 * and Name are JSON-only. Each Parcelable type's writeToParcel and CREATOR must walk the same
 * fields in the same order, because a Parcel is read back positionally.
 */
package com.valvilio.rakutenapi.model.shopfind

import android.os.Parcel
import android.os.Parcelable
import com.valvilio.rakutenapi.model.common.Merchant
import com.valvilio.rakutenapi.model.common.Shop
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.valvilio.rakutenapi.model.UpstreamResponse
import parcelhelpers.ParcelBooleanWriter
import parcelhelpers.ParcelIntegerWriter

@JsonClass(generateAdapter = true)
data class MerchantShopFindResponse (
	@param:Json(name = "merchant")
	val merchant: Merchant?,
	@param:Json(name = "shop")
	val shop: Shop?,
	@param:Json(name = "status")
	val status: Int
): UpstreamResponse, Parcelable {

	/**
	 * Reads must mirror writeToParcel exactly. The order is the merchant flag and its body, then
	 * the shop flag and its body, then status. For example, a null merchant with a present shop
	 * and status 0 arrives as 0, 1, the shop's own fields, then 0.
	 */
	companion object CREATOR : Parcelable.Creator<MerchantShopFindResponse > {
		// A leading 0 marks a null value, anything else a present one.
		override fun createFromParcel(parcel: Parcel) = MerchantShopFindResponse (
			merchant = when(parcel.readInt()) {
				0 -> null
				else -> Merchant.CREATOR.createFromParcel(parcel)
			},
		    shop = when(parcel.readInt()) {
		        0 -> null
		        else -> Shop.CREATOR.createFromParcel(parcel)
		    },
			
			status = parcel.readInt(),
			
		)
		/**
		 * Gives the framework an array of nulls of the requested size to fill when unparcelling
		 * arrays.
		 */
		override fun newArray(size: Int) = arrayOfNulls<MerchantShopFindResponse?>(size)
	}

	/**
	 * JSON-only: it is not Parcelable, so adding it as a field of a parcelled class would need its
	 * own writer and reader. The name field reuses the nested Name type.
	 */
	@JsonClass(generateAdapter = true)
	data class Country(
		@Json(name = "code")
		val code: String?,
		@Json(name = "name")
		val name: Name?
	)

	/**
	 * Returns 0 because none of these fields carry file descriptors.
	 */
	override fun describeContents(): Int {
		return 0
	}

	/**
	 * Because merchant and shop are vals, the non-null branch can call them directly. The incoming
	 * flags are passed on unchanged to the nested writers.
	 */
	override fun writeToParcel(dest: Parcel, flags: Int) {
		when(merchant) {
			null -> dest.writeInt(0)
			else -> {
                dest.writeInt(1)
			    merchant.writeToParcel(dest, flags)
            }
		}
		when(shop) {
		    null -> dest.writeInt(0)
		    else -> {
		        dest.writeInt(1)
		        shop.writeToParcel(dest, flags)
		    }
		}
		dest.writeInt(status)
		
	}

	/**
	 * Both strings may be null. Parcel.writeString accepts null and readString returns it, so no
	 * presence flag is needed here.
	 */
	@JsonClass(generateAdapter = true)
	data class PrivacyOfficer(
		@Json(name = "value")
		val value: String?,
		@Json(name = "zh_TW")
		val zh_TW: String?
	):Parcelable {

		companion object CREATOR : Parcelable.Creator<PrivacyOfficer> {
			/**
			 * Reads value before zh_TW, matching the write order.
			 */
			override fun createFromParcel(parcel: Parcel) = PrivacyOfficer (
				value = parcel.readString(),
				zh_TW = parcel.readString()
			)

			override fun newArray(size: Int) = arrayOfNulls<PrivacyOfficer?>(size)
		}

		override fun describeContents(): Int {
			return 0
		}

		override fun writeToParcel(dest: Parcel, flags: Int) {
			dest.writeString(value)
			dest.writeString(zh_TW)
			
		}

	}

	@JsonClass(generateAdapter = true)
	data class ContactFax(
		@Json(name = "countryCode")
		val countryCode: String?,
		@Json(name = "faxNumber")
		val faxNumber: String?,
		@Json(name = "name")
		val name: String?,
		@Json(name = "shopContactId")
		val shopContactId: String?,
		@Json(name = "description")
		val description: String?
	):Parcelable {

		companion object CREATOR : Parcelable.Creator<ContactFax> {
			/**
			 * Five strings, read in the same order writeToParcel emits them.
			 */
			override fun createFromParcel(parcel: Parcel) = ContactFax (
				countryCode = parcel.readString(),
				faxNumber = parcel.readString(),
				name = parcel.readString(),
				shopContactId = parcel.readString(),
				description = parcel.readString()
			)

			override fun newArray(size: Int) = arrayOfNulls<ContactFax?>(size)
		}

		override fun describeContents(): Int {
			return 0
		}

		override fun writeToParcel(dest: Parcel, flags: Int) {
			dest.writeString(countryCode)
			dest.writeString(faxNumber)
			dest.writeString(name)
			dest.writeString(shopContactId)
			dest.writeString(description)
			
		}

	}

	@JsonClass(generateAdapter = true)
	data class ContactEmail(
		@Json(name = "countryCode")
		val countryCode: String?,
		@Json(name = "emailAddress")
		val emailAddress: String?,
		@Json(name = "name")
		val name: String?,
		@Json(name = "shopContactId")
		val shopContactId: String?
	):Parcelable {

		companion object CREATOR : Parcelable.Creator<ContactEmail> {
			/**
			 * Four strings, read in the same order writeToParcel emits them.
			 */
			override fun createFromParcel(parcel: Parcel) = ContactEmail (
				countryCode = parcel.readString(),
				emailAddress = parcel.readString(),
				name = parcel.readString(),
				shopContactId = parcel.readString()
			)

			override fun newArray(size: Int) = arrayOfNulls<ContactEmail?>(size)
		}

		override fun describeContents(): Int {
			return 0
		}

		override fun writeToParcel(dest: Parcel, flags: Int) {
			dest.writeString(countryCode)
			dest.writeString(emailAddress)
			dest.writeString(name)
			dest.writeString(shopContactId)
			
		}

	}

	/**
	 * Nullable primitives cannot be written to a Parcel directly. Each field is therefore prefixed
	 * with an int presence flag, unlike the String-only classes.
	 */
	@JsonClass(generateAdapter = true)
	data class ReturnSettings(
		@Json(name = "isReturnShippingEnabled")
		val isReturnShippingEnabled: Boolean?,
		@Json(name = "returnWindowDays")
		val returnWindowDays: Int?
	): Parcelable {

		companion object CREATOR : Parcelable.Creator<ReturnSettings> {
			/**
			 * For each field a flag is read first. A flag of 0 yields null. Any other flag is
			 * followed by an int: for the Boolean, 0 means false and anything else true. So a
			 * returnWindowDays of 14 needs a nonzero flag followed by 14.
			 */
			override fun createFromParcel(parcel: Parcel) = ReturnSettings (
				isReturnShippingEnabled = when (parcel.readInt()) {
					0 -> null
					else -> parcel.readInt() != 0
				},
				returnWindowDays = when (parcel.readInt()) {
					0 -> null
					else -> parcel.readInt()
				}
			)

			override fun newArray(size: Int) = arrayOfNulls<ReturnSettings?>(size)
		}

		override fun describeContents(): Int {
			return 0
		}

		override fun writeToParcel(dest: Parcel, flags: Int) {
			// A null field is written as a single 0, the value the reader treats as absent.
			// Non-null values go through the helper writers with a flag argument of 1, and what
			// they emit must be the flag and value pair the reader expects.
			when(isReturnShippingEnabled) {
				null -> dest.writeInt(0)
				else -> ParcelBooleanWriter.writeToParcel(dest, 1, isReturnShippingEnabled)
			}
			when(returnWindowDays) {
				null -> dest.writeInt(0)
				else -> ParcelIntegerWriter.writeToParcel(dest, 1, returnWindowDays)
			}

		}

	}

	/**
	 * JSON-only: it has the same two nullable strings as PrivacyOfficer but no Parcelable support.
	 */
	@JsonClass(generateAdapter = true)
	data class Recipient(
		@Json(name = "value")
		val value: String?,
		@Json(name = "zh_TW")
		val zh_TW: String?
	)

	/**
	 * JSON-only. lastModifiedTime is kept as the raw JSON string and is not parsed here.
	 */
	@JsonClass(generateAdapter = true)
	data class MerchantStatus(
		@Json(name = "lastModifiedTime")
		val lastModifiedTime: String?,
		@Json(name = "name")
		val name: String?,
		@Json(name = "statusId")
		val statusId: String?
	)

	/**
	 * All three time fields stay raw strings, so any date parsing happens in the code that uses
	 * them.
	 */
	@JsonClass(generateAdapter = true)
	data class ShopStatus(
		@Json(name = "accountOpenTime")
		val accountOpenTime: String?,
		@Json(name = "lastModifiedTime")
		val lastModifiedTime: String?,
		@Json(name = "name")
		val name: String?,
		@Json(name = "shopOpenTime")
		val shopOpenTime: String?,
		@Json(name = "statusId")
		val statusId: String?
	):Parcelable {

		companion object CREATOR : Parcelable.Creator<ShopStatus> {
			override fun createFromParcel(parcel: Parcel) = ShopStatus (
				accountOpenTime = parcel.readString(),
				lastModifiedTime = parcel.readString(),
				name = parcel.readString(),
				shopOpenTime = parcel.readString(),
				statusId = parcel.readString()
			)

			override fun newArray(size: Int) = arrayOfNulls<ShopStatus?>(size)
		}

		override fun describeContents(): Int {
			return 0
		}

		override fun writeToParcel(dest: Parcel, flags: Int) {
			dest.writeString(accountOpenTime)
			dest.writeString(lastModifiedTime)
			dest.writeString(name)
			dest.writeString(shopOpenTime)
			dest.writeString(statusId)
		}
	}

	/**
	 * Each property maps one JSON key to a nullable string, and a key absent from the response
	 * leaves its property null. The type is used by Country and is not Parcelable.
	 */
	@JsonClass(generateAdapter = true)
	data class Name(
		@Json(name = "en_GB")
		val en_GB: String?,
		@Json(name = "es_ES")
		val es_ES: String?,
		@Json(name = "id_ID")
		val id_ID: String?,
		@Json(name = "ja_JP")
		val ja_JP: String?,
		@Json(name = "th_TH")
		val th_TH: String?,
		@Json(name = "value")
		val value: String?,
		@Json(name = "zh_TW")
		val zh_TW: String?
	)

	/**
	 * Six nullable strings. If a field is added or reordered, writeToParcel and CREATOR must
	 * change together, or every later field will be read into the wrong property.
	 */
	@JsonClass(generateAdapter = true)
	data class ContactPhone(
		@Json(name = "countryCode")
		val countryCode: String?,
		@Json(name = "description")
		val description: String?,
		@Json(name = "emailAddress")
		val emailAddress: String?,
		@Json(name = "name")
		val name: String?,
		@Json(name = "phoneNumber")
		val phoneNumber: String?,
		@Json(name = "shopContactId")
		val shopContactId: String?
	):Parcelable {

		companion object CREATOR : Parcelable.Creator<ContactPhone> {
			/**
			 * Reads the strings in the order writeToParcel emits them.
			 */
			override fun createFromParcel(parcel: Parcel) = ContactPhone (
				countryCode = parcel.readString(),
				description = parcel.readString(),
				emailAddress = parcel.readString(),
				name = parcel.readString(),
				phoneNumber = parcel.readString(),
				shopContactId = parcel.readString()
			)

			override fun newArray(size: Int) = arrayOfNulls<ContactPhone?>(size)
		}

		override fun describeContents(): Int {
			return 0
		}

		override fun writeToParcel(dest: Parcel, flags: Int) {
			dest.writeString(countryCode)
			dest.writeString(description)
			dest.writeString(emailAddress)
			dest.writeString(name)
			dest.writeString(phoneNumber)
			dest.writeString(shopContactId)
			
		}

	}


}
