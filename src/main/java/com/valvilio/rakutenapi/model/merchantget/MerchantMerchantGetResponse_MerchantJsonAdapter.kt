/*
 * Turns a JSON object into a Merchant and back, handing each value to a Moshi adapter that is
 * looked up once when the class is built. fromJson looks up each key's position in options and
 * branches on it, so the list and the when branches must stay in step. Keys it does not know are
 * skipped, and keys that are absent leave their property null. toJson writes the same six keys in
 * a fixed order.
 */
package com.valvilio.rakutenapi.model.merchantget

import com.valvilio.rakutenapi.model.RAMultiLang
import com.valvilio.rakutenapi.model.common.Merchant
import com.valvilio.rakutenapi.model.common.ShopAddress
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class MerchantMerchantGetResponse_MerchantJsonAdapter(moshi: Moshi) : JsonAdapter<Merchant>() {
  /**
   * Positions matter: selectName returns 0 for "merchantId" up to 5 for "status", and fromJson
   * branches on these numbers. Adding, removing or reordering a name here means renumbering the
   * branches too.
   */
  @JvmField
  public val options: JsonReader.Options = JsonReader.Options.of("merchantId", "isTest",
      "name", "representative", "address", "status")

  @JvmField
  public val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "merchantId")

  /**
   * Asks Moshi for the boxed java.lang.Boolean type rather than the primitive boolean, which fits
   * the nullable isTest property.
   */
  @JvmField
  public val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaObjectType, emptySet(),
      "isTest")

  /**
   * Used for both "name" and "representative", since both values have the same RAMultiLang shape.
   */
  @JvmField
  public val raMultiLangAdapter: JsonAdapter<RAMultiLang> = moshi.adapter(RAMultiLang::class.java,
      emptySet(), "name")

  @JvmField
  public val shopAddressAdapter: JsonAdapter<ShopAddress> =
      moshi.adapter(ShopAddress::class.java, emptySet(), "address")

  @JvmField
  public val merchantStatusAdapter: JsonAdapter<Merchant.MerchantStatus> =
      moshi.adapter(Merchant.MerchantStatus::class.java, emptySet(), "status")

  public override fun toString(): String = buildString(58) {
      append("GeneratedJsonAdapter(").append("MerchantMerchantGetResponse.Merchant").append(')') }

  public override fun fromJson(reader: JsonReader): Merchant {
    var merchantId: String? = null
    var isTest: Boolean? = null
    var name: RAMultiLang? = null
    var representative: RAMultiLang? = null
    var address: ShopAddress? = null
    var status: Merchant.MerchantStatus? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Example: the key "address" yields 4 and is read by shopAddressAdapter. If a key appears
      // twice, the later value overwrites the earlier one.
      when (reader.selectName(this.options)) {
        0 -> merchantId = this.stringAdapter.fromJson(reader)
        1 -> isTest = this.booleanAdapter.fromJson(reader)
        2 -> name = this.raMultiLangAdapter.fromJson(reader)
        3 -> representative = this.raMultiLangAdapter.fromJson(reader)
        4 -> address = this.shopAddressAdapter.fromJson(reader)
        5 -> status = this.merchantStatusAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipName only consumes the key. The value must be consumed too, so that the next loop
          // pass starts at a name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // All six arguments may be null here, because no key is required.
    return Merchant(
        merchantId = merchantId,
        isTest = isTest,
        name = name,
        representative = representative,
        address = address,
        status = status
    )
  }

  public override fun toJson(writer: JsonWriter, `value`: Merchant?) {
    // A null Merchant is rejected here, not written as JSON null. Callers that need null support
    // must use the nullSafe() wrapper.
    if (`value` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every key is written even when its value is null. The delegate adapter and the writer's
    // settings decide what then appears after the key.
    writer.beginObject()
    writer.name("merchantId")
    this.stringAdapter.toJson(writer, `value`.merchantId)
    writer.name("isTest")
    this.booleanAdapter.toJson(writer, `value`.isTest)
    writer.name("name")
    this.raMultiLangAdapter.toJson(writer, `value`.name)
    writer.name("representative")
    this.raMultiLangAdapter.toJson(writer, `value`.representative)
    writer.name("address")
    this.shopAddressAdapter.toJson(writer, `value`.address)
    writer.name("status")
    this.merchantStatusAdapter.toJson(writer, `value`.status)
    writer.endObject()
  }
}
