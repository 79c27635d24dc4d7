/*
 * Reads and writes a Shop as a JSON object through Moshi. Each property goes to a child adapter
 * that is looked up once in the constructor and reused on every call. fromJson walks the object's
 * keys and matches each one against the options table by index. It stores each decoded value in a
 * local slot and builds the Shop after the closing brace. toJson writes every property under its
 * fixed key name, in the same order as the table. The options list, the when branches in fromJson
 * and the writes in toJson must stay aligned, so adding a property means editing all three.
 */
package com.valvilio.rakutenapi.model.common

import com.valvilio.rakutenapi.model.PaymentMethod
import com.valvilio.rakutenapi.model.RAMultiLang
import com.valvilio.rakutenapi.model.ShippingMethod
import com.valvilio.rakutenapi.model.shopfind.MerchantShopFindResponse.ContactEmail
import com.valvilio.rakutenapi.model.shopfind.MerchantShopFindResponse.ContactFax
import com.valvilio.rakutenapi.model.shopfind.MerchantShopFindResponse.ContactPhone
import com.valvilio.rakutenapi.model.shopfind.MerchantShopFindResponse.PrivacyOfficer
import com.valvilio.rakutenapi.model.shopfind.MerchantShopFindResponse.ReturnSettings
import com.valvilio.rakutenapi.model.shopfind.MerchantShopFindResponse.ShopStatus
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * The Moshi instance is used only to look up child adapters during construction. Every field is a
 * val, so the adapter keeps no state between calls.
 */
class ShopJsonAdapter(moshi: Moshi) : JsonAdapter<Shop>() {
  /**
   * A name's position in this list is the index selectName returns, so entry 0, "addresses", maps
   * to branch 0 and entry 27, "status", maps to branch 27. Inserting or reordering a name shifts
   * every later branch. Keys are matched exactly as spelled, so a key with different casing falls
   * to -1 and is skipped.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("addresses", "badges", "companyRegistrationNumber", "contactEmails",
      "contactFaxs", "contactPhones", "isAllowTaxFree", "isEinvoiceEnabled", "isInquiryAccepted",
      "isInvoiceEnabled", "isMachineTranslationEnabled", "isMerchantRefundAllowed",
      "isPickupServiceEnabled", "isPrimaryShop", "isTaxRemitEnabled", "isTest", "mallId", "name",
      "paymentMethods", "privacyOfficer", "rakutenCategoryId", "returnSettings", "shippingMethods",
      "shopId", "shopOwners", "shopType", "shopUrl", "status")

  /**
   * Kotlin erases a List's element type at runtime, so Types.newParameterizedType rebuilds
   * List<ShopAddress> to let Moshi choose the element adapter. The same pattern is used for every
   * list property below.
   */
  private val addressesAdapter: JsonAdapter<List<ShopAddress>> = moshi.adapter(Types.newParameterizedType(List::class.java,
      ShopAddress::class.java), emptySet(), "addresses")

  private val badgesAdapter: JsonAdapter<List<Badge>> = moshi.adapter(Types.newParameterizedType(List::class.java,
      Badge::class.java), emptySet(), "badges")

  /**
   * This one String adapter is shared by all six string properties: companyRegistrationNumber,
   * mallId, rakutenCategoryId, shopId, shopType and shopUrl. The field name passed here names only
   * the first of them.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "companyRegistrationNumber")

  private val contactEmailsAdapter: JsonAdapter<List<ContactEmail>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ContactEmail::class.java),
      emptySet(), "contactEmails")

  private val contactFaxsAdapter: JsonAdapter<List<ContactFax>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ContactFax::class.java),
      emptySet(), "contactFaxs")

  private val contactPhonesAdapter: JsonAdapter<List<ContactPhone>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ContactPhone::class.java),
      emptySet(), "contactPhones")

  /**
   * javaObjectType asks for the boxed java.lang.Boolean instead of the primitive, which matches
   * the Boolean? slots. This single adapter decodes all ten flags from isAllowTaxFree through
   * isTest.
   */
  private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(),
      "isAllowTaxFree")

  /**
   * This adapter serves only the single name value. shopOwners holds a list of the same type and
   * uses its own list adapter further down.
   */
  private val multiLangAdapter: JsonAdapter<RAMultiLang?> = moshi.adapter(RAMultiLang::class.java,
      emptySet(), "name")

  private val listOfPaymentMethodAdapter: JsonAdapter<List<PaymentMethod>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, PaymentMethod::class.java),
      emptySet(), "paymentMethods")

  private val privacyOfficerAdapter: JsonAdapter<PrivacyOfficer?> =
      moshi.adapter(PrivacyOfficer::class.java, emptySet(), "privacyOfficer")

  private val returnSettingsAdapter: JsonAdapter<ReturnSettings?> =
      moshi.adapter(ReturnSettings::class.java, emptySet(), "returnSettings")

  private val listOfShippingMethodAdapter: JsonAdapter<List<ShippingMethod>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ShippingMethod::class.java),
      emptySet(), "shippingMethods")

  /**
   * Element type RAMultiLang is resolved separately from multiLangAdapter because here Moshi must
   * wrap it in a list adapter.
   */
  private val listOfRAMultiLangAdapter: JsonAdapter<List<RAMultiLang>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, RAMultiLang::class.java),
      emptySet(), "shopOwners")

  private val statusAdapter: JsonAdapter<ShopStatus?> = moshi.adapter(ShopStatus::class.java,
      emptySet(), "status")

  override fun toString(): String {
    // The capacity is the exact length of the label: 21 characters of prefix, 29 of type name and
    // the closing parenthesis make 51.
    val sb = StringBuilder(51)
    sb.append("GeneratedJsonAdapter(").append("MerchantShopFindResponse.Shop").append(')')
    return sb.toString()
  }

  /**
   * Every slot starts null and is set only when its key appears, so a missing key leaves that Shop
   * property null. A repeated key keeps its last value: {"shopId":"a","shopId":"b"} ends with
   * shopId = "b".
   */
  override fun fromJson(reader: JsonReader): Shop {
    var addresses: List<ShopAddress>? = null
    var badges: List<Badge>? = null
    var companyRegistrationNumber: String? = null
    var contactEmails: List<ContactEmail>? = null
    var contactFaxs: List<ContactFax>? = null
    var contactPhones: List<ContactPhone>? = null
    var isAllowTaxFree: Boolean? = null
    var isEinvoiceEnabled: Boolean? = null
    var isInquiryAccepted: Boolean? = null
    var isInvoiceEnabled: Boolean? = null
    var isMachineTranslationEnabled: Boolean? = null
    var isMerchantRefundAllowed: Boolean? = null
    var isPickupServiceEnabled: Boolean? = null
    var isPrimaryShop: Boolean? = null
    var isTaxRemitEnabled: Boolean? = null
    var isTest: Boolean? = null
    var mallId: String? = null
    var name: RAMultiLang? = null
    var paymentMethods: List<PaymentMethod>? = null
    var privacyOfficer: PrivacyOfficer? = null
    var rakutenCategoryId: String? = null
    var returnSettings: ReturnSettings? = null
    var shippingMethods: List<ShippingMethod>? = null
    var shopId: String? = null
    var shopOwners: List<RAMultiLang>? = null
    var shopType: String? = null
    var shopUrl: String? = null
    var status: ShopStatus? = null
    // beginObject requires the next token to be an object start, so a JSON array or a bare value
    // here raises an error instead of producing a Shop.
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName consumes the key only when it matches. On -1 it leaves the name in place for
      // the skip branch to remove.
      when (reader.selectName(options)) {
        0 -> addresses = addressesAdapter.fromJson(reader)
        1 -> badges = badgesAdapter.fromJson(reader)
        2 -> companyRegistrationNumber = stringAdapter.fromJson(reader)
        3 -> contactEmails = contactEmailsAdapter.fromJson(reader)
        4 -> contactFaxs = contactFaxsAdapter.fromJson(reader)
        5 -> contactPhones = contactPhonesAdapter.fromJson(reader)
        6 -> isAllowTaxFree = booleanAdapter.fromJson(reader)
        7 -> isEinvoiceEnabled = booleanAdapter.fromJson(reader)
        8 -> isInquiryAccepted = booleanAdapter.fromJson(reader)
        9 -> isInvoiceEnabled = booleanAdapter.fromJson(reader)
        10 -> isMachineTranslationEnabled = booleanAdapter.fromJson(reader)
        11 -> isMerchantRefundAllowed = booleanAdapter.fromJson(reader)
        12 -> isPickupServiceEnabled = booleanAdapter.fromJson(reader)
        13 -> isPrimaryShop = booleanAdapter.fromJson(reader)
        14 -> isTaxRemitEnabled = booleanAdapter.fromJson(reader)
        15 -> isTest = booleanAdapter.fromJson(reader)
        16 -> mallId = stringAdapter.fromJson(reader)
        17 -> name = multiLangAdapter.fromJson(reader)
        18 -> paymentMethods = listOfPaymentMethodAdapter.fromJson(reader)
        19 -> privacyOfficer = privacyOfficerAdapter.fromJson(reader)
        20 -> rakutenCategoryId = stringAdapter.fromJson(reader)
        21 -> returnSettings = returnSettingsAdapter.fromJson(reader)
        22 -> shippingMethods = listOfShippingMethodAdapter.fromJson(reader)
        23 -> shopId = stringAdapter.fromJson(reader)
        24 -> shopOwners = listOfRAMultiLangAdapter.fromJson(reader)
        25 -> shopType = stringAdapter.fromJson(reader)
        26 -> shopUrl = stringAdapter.fromJson(reader)
        27 -> status = statusAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both skip calls are needed. skipName drops the unmatched key, and skipValue discards
          // its whole value, including nested objects and arrays, so the reader lands on the next
          // key.
          reader.skipValue()
        }
      }
    }
    // Consumes the closing brace, so an enclosing reader, such as a list adapter holding several
    // shops, resumes right after this object.
    reader.endObject()
    // The Shop is built only once the whole object has been read, because all properties go to the
    // constructor at once. No property is checked for presence, so an empty object {} yields a
    // Shop with every field null.
    return Shop(
        addresses = addresses,
        badges = badges,
        companyRegistrationNumber = companyRegistrationNumber,
        contactEmails = contactEmails,
        contactFaxs = contactFaxs,
        contactPhones = contactPhones,
        isAllowTaxFree = isAllowTaxFree,
        isEinvoiceEnabled = isEinvoiceEnabled,
        isInquiryAccepted = isInquiryAccepted,
        isInvoiceEnabled = isInvoiceEnabled,
        isMachineTranslationEnabled = isMachineTranslationEnabled,
        isMerchantRefundAllowed = isMerchantRefundAllowed,
        isPickupServiceEnabled = isPickupServiceEnabled,
        isPrimaryShop = isPrimaryShop,
        isTaxRemitEnabled = isTaxRemitEnabled,
        isTest = isTest,
        mallId = mallId,
        name = name,
        paymentMethods = paymentMethods,
        privacyOfficer = privacyOfficer,
        rakutenCategoryId = rakutenCategoryId,
        returnSettings = returnSettings,
        shippingMethods = shippingMethods,
        shopId = shopId,
        shopOwners = shopOwners,
        shopType = shopType,
        shopUrl = shopUrl,
        status = status
    )
  }

  /**
   * Writes all 28 keys for every shop, in the options order. fromJson matches by name, so reading
   * the output back does not depend on this order.
   */
  override fun toJson(writer: JsonWriter, value_: Shop?) {
    // Null shops are refused here. Callers that need to write null must wrap this adapter with
    // nullSafe(), which handles the null itself and never passes it to this method.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Each name is written directly before its value, and the child adapter must emit exactly one
    // value so that the next name is accepted.
    writer.name("addresses")
    addressesAdapter.toJson(writer, value_.addresses)
    writer.name("badges")
    badgesAdapter.toJson(writer, value_.badges)
    writer.name("companyRegistrationNumber")
    stringAdapter.toJson(writer, value_.companyRegistrationNumber)
    writer.name("contactEmails")
    contactEmailsAdapter.toJson(writer, value_.contactEmails)
    writer.name("contactFaxs")
    contactFaxsAdapter.toJson(writer, value_.contactFaxs)
    writer.name("contactPhones")
    contactPhonesAdapter.toJson(writer, value_.contactPhones)
    writer.name("isAllowTaxFree")
    booleanAdapter.toJson(writer, value_.isAllowTaxFree)
    writer.name("isEinvoiceEnabled")
    booleanAdapter.toJson(writer, value_.isEinvoiceEnabled)
    writer.name("isInquiryAccepted")
    booleanAdapter.toJson(writer, value_.isInquiryAccepted)
    writer.name("isInvoiceEnabled")
    booleanAdapter.toJson(writer, value_.isInvoiceEnabled)
    writer.name("isMachineTranslationEnabled")
    booleanAdapter.toJson(writer, value_.isMachineTranslationEnabled)
    writer.name("isMerchantRefundAllowed")
    booleanAdapter.toJson(writer, value_.isMerchantRefundAllowed)
    writer.name("isPickupServiceEnabled")
    booleanAdapter.toJson(writer, value_.isPickupServiceEnabled)
    writer.name("isPrimaryShop")
    booleanAdapter.toJson(writer, value_.isPrimaryShop)
    writer.name("isTaxRemitEnabled")
    booleanAdapter.toJson(writer, value_.isTaxRemitEnabled)
    writer.name("isTest")
    booleanAdapter.toJson(writer, value_.isTest)
    writer.name("mallId")
    stringAdapter.toJson(writer, value_.mallId)
    writer.name("name")
    multiLangAdapter.toJson(writer, value_.name)
    writer.name("paymentMethods")
    listOfPaymentMethodAdapter.toJson(writer, value_.paymentMethods)
    writer.name("privacyOfficer")
    privacyOfficerAdapter.toJson(writer, value_.privacyOfficer)
    writer.name("rakutenCategoryId")
    stringAdapter.toJson(writer, value_.rakutenCategoryId)
    writer.name("returnSettings")
    returnSettingsAdapter.toJson(writer, value_.returnSettings)
    writer.name("shippingMethods")
    listOfShippingMethodAdapter.toJson(writer, value_.shippingMethods)
    writer.name("shopId")
    stringAdapter.toJson(writer, value_.shopId)
    writer.name("shopOwners")
    listOfRAMultiLangAdapter.toJson(writer, value_.shopOwners)
    writer.name("shopType")
    stringAdapter.toJson(writer, value_.shopType)
    writer.name("shopUrl")
    stringAdapter.toJson(writer, value_.shopUrl)
    writer.name("status")
    statusAdapter.toJson(writer, value_.status)
    // Closes the object opened by beginObject. The two calls must pair so that an enclosing writer
    // can continue with its next element.
    writer.endObject()
  }
}
