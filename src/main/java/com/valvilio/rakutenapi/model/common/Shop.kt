/*
 * Holds one shop record decoded from JSON by Moshi and carries it across Android Parcel
 * boundaries. writeToParcel flattens the 28 constructor properties in declaration order, and
 * ShopCreator reads them back in that same order to rebuild an equal-shaped Shop. Nullable
 * non-string values are prefixed by a presence int, strings rely on Parcel's own null handling,
 * and lists add a size followed by elements written by each element's own writeToParcel. The
 * writer and reader share no state; their only contract is identical field order and encoding.
 * translatedName derives a non-null display string from name.
 */
package com.valvilio.rakutenapi.model.common

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.valvilio.rakutenapi.model.PaymentMethod
import com.valvilio.rakutenapi.model.RAMultiLang
import com.valvilio.rakutenapi.model.ShippingMethod
import com.valvilio.rakutenapi.model.shopfind.MerchantShopFindResponse
import com.valvilio.rakutenapi.model.shopfind.MerchantShopFindResponse.ShopStatus
import android.os.Parcel
import android.os.Parcelable
import parcelhelpers.ParcelBooleanWriter
import parcelhelpers.ParcelListReader
import parcelhelpers.ParcelListWriter
import java.util.ArrayList

@JsonClass(generateAdapter = true)
data class Shop(
    // Nullable values
    @Json(name = "addresses")
    val addresses: List<ShopAddress>?,
    @Json(name = "badges")
    val badges: List<Badge>?,
    @Json(name = "companyRegistrationNumber")
    val companyRegistrationNumber: String?,
    @Json(name = "contactEmails")
    val contactEmails: List<MerchantShopFindResponse.ContactEmail>?,
    @Json(name = "contactFaxs")
    val contactFaxs: List<MerchantShopFindResponse.ContactFax>?,
    @Json(name = "contactPhones")
    val contactPhones: List<MerchantShopFindResponse.ContactPhone>?,
    @Json(name = "isAllowTaxFree")
    val isAllowTaxFree: Boolean?,
    @Json(name = "isEinvoiceEnabled")
    val isEinvoiceEnabled: Boolean?,
    @Json(name = "isInquiryAccepted")
    val isInquiryAccepted: Boolean?,
    @Json(name = "isInvoiceEnabled")
    val isInvoiceEnabled: Boolean?,
    @Json(name = "isMachineTranslationEnabled")
    val isMachineTranslationEnabled: Boolean?,
    @Json(name = "isMerchantRefundAllowed")
    val isMerchantRefundAllowed: Boolean?,
    @Json(name = "isPickupServiceEnabled")
    val isPickupServiceEnabled: Boolean?,
    @Json(name = "isPrimaryShop")
    val isPrimaryShop: Boolean?,
    @Json(name = "isTaxRemitEnabled")
    val isTaxRemitEnabled: Boolean?,
    @Json(name = "isTest")
    val isTest: Boolean?,
    @Json(name = "mallId")
    val mallId: String?,
    @Json(name = "name")
    var name: RAMultiLang?,
    @Json(name = "paymentMethods")
    val paymentMethods: List<PaymentMethod>?,
    @Json(name = "privacyOfficer")
    val privacyOfficer: MerchantShopFindResponse.PrivacyOfficer?,
    @Json(name = "rakutenCategoryId")
    val rakutenCategoryId: String?,
    @Json(name = "returnSettings")
    val returnSettings: MerchantShopFindResponse.ReturnSettings?,
    @Json(name = "shippingMethods")
    val shippingMethods: List<ShippingMethod>?,
    @Json(name = "shopId")
    val shopId: String?,
    @Json(name = "shopOwners")
    val shopOwners: List<RAMultiLang>?,
    @Json(name = "shopType")
    val shopType: String?,
    @Json(name = "shopUrl")
    val shopUrl: String?,
    @Json(name = "status")
    val status: ShopStatus?
) : Parcelable {

    // Has no backing field and is computed on every read, so it follows later reassignments of the
    // mutable name. When name is null the result is "" instead of null; for example, a shop
    // decoded without a "name" key yields an empty string here.
    val translatedName: String
        get() = name?.translatedValue ?: ""

    // Returns 0, declaring no special content flags such as CONTENTS_FILE_DESCRIPTOR.
    override fun describeContents(): Int {
        return 0
    }

    // Writes fields strictly in constructor order. createFromParcel reads positionally with no
    // keys, so adding, removing or reordering a field here without the same change in ShopCreator
    // shifts every later read. Null lists and objects are written as a single 0 int, which the
    // reader takes as absent.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The list helper writes the presence flag and the size, then hands back the iterator
        if (addresses == null) dest.writeInt(0) else {
            // The iterator is untyped (Iterator<*>), so each element is cast back to the list's
            // element type before its own writeToParcel appends it inline; that element type's
            // CREATOR must read back exactly what is written here.
            val iterator: Iterator<*> = ParcelListWriter.writeHeader(dest, 1, addresses)
            while (iterator.hasNext()) {
                val address = iterator.next() as ShopAddress
                address.writeToParcel(dest, flags)
            }
        }
        if (badges == null) dest.writeInt(0) else {
            val iterator: Iterator<*> = ParcelListWriter.writeHeader(dest, 1, badges)
            while (iterator.hasNext()) {
                val badge = iterator.next() as Badge
                badge.writeToParcel(dest, flags)
            }
        }
        // Parcel.writeString accepts null and readString returns it, so String fields need no
        // separate presence int, unlike the lists and objects around them.
        dest.writeString(companyRegistrationNumber)
        if (contactEmails == null) dest.writeInt(0) else {
            val iterator: Iterator<*> = ParcelListWriter.writeHeader(dest, 1, contactEmails)
            while (iterator.hasNext()) {
                val contactEmail = iterator.next() as MerchantShopFindResponse.ContactEmail
                contactEmail.writeToParcel(dest, flags)
            }
        }
        if (contactFaxs == null) dest.writeInt(0) else {
            val iterator: Iterator<*> = ParcelListWriter.writeHeader(dest, 1, contactFaxs)
            while (iterator.hasNext()) {
                val contactFax = iterator.next() as MerchantShopFindResponse.ContactFax
                contactFax.writeToParcel(dest, flags)
            }
        }
        if (contactPhones == null) dest.writeInt(0) else {
            val iterator: Iterator<*> = ParcelListWriter.writeHeader(dest, 1, contactPhones)
            while (iterator.hasNext()) {
                val contactPhone = iterator.next() as MerchantShopFindResponse.ContactPhone
                contactPhone.writeToParcel(dest, flags)
            }
        }
        // The boolean helper writes the presence flag followed by the value
        if (isAllowTaxFree == null) dest.writeInt(0) else {
            // Read back as a presence int and then a value int where any non-zero means true, so
            // null, false and true stay three distinct states across the round trip.
            ParcelBooleanWriter.writeBoolean(dest, 1, isAllowTaxFree)
        }
        if (isEinvoiceEnabled == null) dest.writeInt(0) else {
            ParcelBooleanWriter.writeBoolean(dest, 1, isEinvoiceEnabled)
        }
        if (isInquiryAccepted == null) dest.writeInt(0) else {
            ParcelBooleanWriter.writeBoolean(dest, 1, isInquiryAccepted)
        }
        if (isInvoiceEnabled == null) dest.writeInt(0) else {
            ParcelBooleanWriter.writeBoolean(dest, 1, isInvoiceEnabled)
        }
        if (isMachineTranslationEnabled == null) dest.writeInt(0) else {
            ParcelBooleanWriter.writeBoolean(dest, 1, isMachineTranslationEnabled)
        }
        if (isMerchantRefundAllowed == null) dest.writeInt(0) else {
            ParcelBooleanWriter.writeBoolean(dest, 1, isMerchantRefundAllowed)
        }
        if (isPickupServiceEnabled == null) dest.writeInt(0) else {
            ParcelBooleanWriter.writeBoolean(dest, 1, isPickupServiceEnabled)
        }
        if (isPrimaryShop == null) dest.writeInt(0) else {
            ParcelBooleanWriter.writeBoolean(dest, 1, isPrimaryShop)
        }
        if (isTaxRemitEnabled == null) dest.writeInt(0) else {
            ParcelBooleanWriter.writeBoolean(dest, 1, isTaxRemitEnabled)
        }
        if (isTest == null) dest.writeInt(0) else {
            ParcelBooleanWriter.writeBoolean(dest, 1, isTest)
        }
        dest.writeString(mallId)
        // Single nested objects use a literal presence int of 1 followed by the object's own
        // fields, matching the readInt() == 0 test in the creator.
        if (name == null) dest.writeInt(0) else {
            dest.writeInt(1)
            // name is a var, so Kotlin cannot smart-cast it after the null check and the !! is
            // required; the val properties below, such as privacyOfficer and status, are
            // smart-cast and need no assertion.
            name!!.writeToParcel(dest, flags)
        }
        if (paymentMethods == null) dest.writeInt(0) else {
            val iterator: Iterator<*> = ParcelListWriter.writeHeader(dest, 1, paymentMethods)
            while (iterator.hasNext()) {
                val paymentMethod = iterator.next() as PaymentMethod
                paymentMethod.writeToParcel(dest, flags)
            }
        }
        if (privacyOfficer == null) dest.writeInt(0) else {
            dest.writeInt(1)
            privacyOfficer.writeToParcel(dest, flags)
        }
        dest.writeString(rakutenCategoryId)
        if (returnSettings == null) dest.writeInt(0) else {
            dest.writeInt(1)
            returnSettings.writeToParcel(dest, flags)
        }
        if (shippingMethods == null) dest.writeInt(0) else {
            val iterator: Iterator<*> = ParcelListWriter.writeHeader(dest, 1, shippingMethods)
            while (iterator.hasNext()) {
                val shippingMethod = iterator.next() as ShippingMethod
                shippingMethod.writeToParcel(dest, flags)
            }
        }
        dest.writeString(shopId)
        if (shopOwners == null) dest.writeInt(0) else {
            val iterator: Iterator<*> = ParcelListWriter.writeHeader(dest, 1, shopOwners)
            while (iterator.hasNext()) {
                val shopOwner = iterator.next() as RAMultiLang
                shopOwner.writeToParcel(dest, flags)
            }
        }
        // shopType and shopUrl are two consecutive nullable strings, so their order is the only
        // thing telling them apart on read; swapping one side would not fail but would silently
        // exchange the values.
        dest.writeString(shopType)
        dest.writeString(shopUrl)
        // status is the last field written, so it must stay the last one read before the
        // constructor call in createFromParcel.
        if (status == null) dest.writeInt(0) else {
            dest.writeInt(1)
            status.writeToParcel(dest, flags)
        }
    }

    // Android looks up a static field named CREATOR when unparcelling; @JvmField exposes it as a
    // plain static field instead of a getter on the companion.
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Shop> = ShopCreator()
    }

    // Holds no state, so the single shared CREATOR instance can serve every read.
    class ShopCreator : Parcelable.Creator<Shop> {
        /**
         * Mirrors writeToParcel field by field: every nullable non-string value starts with a
         * presence int where 0 means null and anything else means a value follows. The parcel is
         * consumed strictly in order, so one mismatched read misaligns all remaining fields.
         */
        override fun createFromParcel(parcel: Parcel): Shop {
            // The list helper reads one element into the list and returns the next index
            val addresses: ArrayList<ShopAddress>?
            if (parcel.readInt() == 0) addresses = null else {
                // A non-zero presence int means a size int follows. A size of 0 gives an empty
                // list, not null, so empty and missing lists survive the round trip as different
                // values.
                val size = parcel.readInt()
                // Capacity is preallocated from the read size so the list does not regrow while
                // being filled.
                addresses = ArrayList<ShopAddress>(size)
                var index = 0
                // The loop stops only when the returned index equals size; with readItem returning
                // the next index each time, size 3 gives three calls as index goes 0, 1, 2, 3.
                while (index != size) {
                    index = ParcelListReader.readItem(ShopAddress.CREATOR, parcel, addresses, index, 1)
                }
            }
            val badges: ArrayList<Badge>?
            if (parcel.readInt() == 0) badges = null else {
                val size = parcel.readInt()
                badges = ArrayList<Badge>(size)
                var index = 0
                while (index != size) {
                    index = ParcelListReader.readItem(Badge.CREATOR, parcel, badges, index, 1)
                }
            }
            // Read directly as a nullable String, matching the writeString on the other side with
            // no presence int.
            val companyRegistrationNumber = parcel.readString()
            val contactEmails: ArrayList<MerchantShopFindResponse.ContactEmail>?
            if (parcel.readInt() == 0) contactEmails = null else {
                val size = parcel.readInt()
                contactEmails = ArrayList<MerchantShopFindResponse.ContactEmail>(size)
                var index = 0
                while (index != size) {
                    index = ParcelListReader.readItem(
                        MerchantShopFindResponse.ContactEmail.CREATOR, parcel, contactEmails, index, 1
                    )
                }
            }
            val contactFaxs: ArrayList<MerchantShopFindResponse.ContactFax>?
            if (parcel.readInt() == 0) contactFaxs = null else {
                val size = parcel.readInt()
                contactFaxs = ArrayList<MerchantShopFindResponse.ContactFax>(size)
                var index = 0
                while (index != size) {
                    index = ParcelListReader.readItem(
                        MerchantShopFindResponse.ContactFax.CREATOR, parcel, contactFaxs, index, 1
                    )
                }
            }
            val contactPhones: ArrayList<MerchantShopFindResponse.ContactPhone>?
            if (parcel.readInt() == 0) contactPhones = null else {
                val size = parcel.readInt()
                contactPhones = ArrayList<MerchantShopFindResponse.ContactPhone>(size)
                var index = 0
                while (index != size) {
                    index = ParcelListReader.readItem(
                        MerchantShopFindResponse.ContactPhone.CREATOR, parcel, contactPhones, index, 1
                    )
                }
            }
            // Two ints per Boolean: the first decides null, and only when it is non-zero is the
            // second read, where any non-zero becomes true. For example, 1 then 0 gives false, 1
            // then 1 gives true, and a lone 0 gives null.
            val isAllowTaxFree: Boolean?
            isAllowTaxFree = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val isEinvoiceEnabled: Boolean?
            isEinvoiceEnabled = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val isInquiryAccepted: Boolean?
            isInquiryAccepted = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val isInvoiceEnabled: Boolean?
            isInvoiceEnabled = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val isMachineTranslationEnabled: Boolean?
            isMachineTranslationEnabled = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val isMerchantRefundAllowed: Boolean?
            isMerchantRefundAllowed = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val isPickupServiceEnabled: Boolean?
            isPickupServiceEnabled = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val isPrimaryShop: Boolean?
            isPrimaryShop = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val isTaxRemitEnabled: Boolean?
            isTaxRemitEnabled = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val isTest: Boolean?
            isTest = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val mallId = parcel.readString()
            // RAMultiLang.CREATOR reads the nested fields that name.writeToParcel wrote, so those
            // two must stay in agreement.
            val name: RAMultiLang?
            name = if (parcel.readInt() == 0) null else RAMultiLang.CREATOR.createFromParcel(parcel)
            val paymentMethods: ArrayList<PaymentMethod>?
            if (parcel.readInt() == 0) paymentMethods = null else {
                val size = parcel.readInt()
                paymentMethods = ArrayList<PaymentMethod>(size)
                var index = 0
                while (index != size) {
                    index = ParcelListReader.readItem(PaymentMethod.CREATOR, parcel, paymentMethods, index, 1)
                }
            }
            // Same presence-int pattern as name, read at the position where writeToParcel placed
            // privacyOfficer, between paymentMethods and rakutenCategoryId.
            val privacyOfficer: MerchantShopFindResponse.PrivacyOfficer?
            privacyOfficer = if (parcel.readInt() == 0) null
            else MerchantShopFindResponse.PrivacyOfficer.CREATOR.createFromParcel(parcel)
            val rakutenCategoryId = parcel.readString()
            val returnSettings: MerchantShopFindResponse.ReturnSettings?
            returnSettings = if (parcel.readInt() == 0) null
            else MerchantShopFindResponse.ReturnSettings.CREATOR.createFromParcel(parcel)
            val shippingMethods: ArrayList<ShippingMethod>?
            if (parcel.readInt() == 0) shippingMethods = null else {
                val size = parcel.readInt()
                shippingMethods = ArrayList<ShippingMethod>(size)
                var index = 0
                while (index != size) {
                    index = ParcelListReader.readItem(ShippingMethod.CREATOR, parcel, shippingMethods, index, 1)
                }
            }
            val shopId = parcel.readString()
            val shopOwners: ArrayList<RAMultiLang>?
            if (parcel.readInt() == 0) shopOwners = null else {
                val size = parcel.readInt()
                shopOwners = ArrayList<RAMultiLang>(size)
                var index = 0
                while (index != size) {
                    index = ParcelListReader.readItem(RAMultiLang.CREATOR, parcel, shopOwners, index, 1)
                }
            }
            val shopType = parcel.readString()
            val shopUrl = parcel.readString()
            // Last value in the parcel for this shop; after it the reader has consumed everything
            // writeToParcel wrote.
            val status: ShopStatus?
            status = if (parcel.readInt() == 0) null else ShopStatus.CREATOR.createFromParcel(parcel)
            // Arguments go positionally in constructor order. Several neighbours share a type,
            // such as the ten Boolean? flags and the String? fields, so a swap here still compiles
            // and silently assigns values to the wrong properties.
            return Shop(
                addresses,
                badges,
                companyRegistrationNumber,
                contactEmails,
                contactFaxs,
                contactPhones,
                isAllowTaxFree,
                isEinvoiceEnabled,
                isInquiryAccepted,
                isInvoiceEnabled,
                isMachineTranslationEnabled,
                isMerchantRefundAllowed,
                isPickupServiceEnabled,
                isPrimaryShop,
                isTaxRemitEnabled,
                isTest,
                mallId,
                name,
                paymentMethods,
                privacyOfficer,
                rakutenCategoryId,
                returnSettings,
                shippingMethods,
                shopId,
                shopOwners,
                shopType,
                shopUrl,
                status
            )
        }

        /**
         * Lets the platform allocate a typed Shop array; every entry starts as null until filled.
         */
        override fun newArray(size: Int): Array<Shop?> {
            return arrayOfNulls(size)
        }
    }
}
