/*
 * Converts a ShopAddress to and from a JSON object with fourteen string properties, all handled by
 * one shared string adapter. fromJson collects each value into a local variable chosen by the
 * key's position in options, then builds the address from them in a single constructor call.
 * Unknown keys are skipped, and keys that are absent leave their property null. toJson emits the
 * same fourteen keys in the order they are listed in options and refuses a null address.
 */
package com.valvilio.rakutenapi.model.merchantget

import com.valvilio.rakutenapi.model.common.ShopAddress
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class MerchantMerchantGetResponse_Merchant_ShopAddressJsonAdapter(moshi: Moshi) :
    JsonAdapter<ShopAddress>() {
  /**
   * selectName returns the position of a key in this list, 0 for "addressId" up to 13 for
   * "postalCode". fromJson branches on those numbers, so any change to this list must be matched
   * there.
   */
  @JvmField
  public val options: JsonReader.Options = JsonReader.Options.of("addressId", "name", "description",
      "phoneNumber", "buildingName", "faxNumber", "address1", "address2", "address3", "address4",
      "address5", "city", "province", "postalCode")

  /**
   * Every property is a string, so this one adapter reads and writes all fourteen values.
   */
  @JvmField
  public val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "addressId")

  public override fun toString(): String = buildString(70) {
      append("GeneratedJsonAdapter(").append("MerchantMerchantGetResponse.Merchant.ShopAddress")
      .append(')') }

  /**
   * The locals start as null so that a key missing from the input ends up as a null property
   * rather than causing an error.
   */
  public override fun fromJson(reader: JsonReader): ShopAddress {
    var addressId: String? = null
    var name: String? = null
    var description: String? = null
    var phoneNumber: String? = null
    var buildingName: String? = null
    var faxNumber: String? = null
    var address1: String? = null
    var address2: String? = null
    var address3: String? = null
    var address4: String? = null
    var address5: String? = null
    var city: String? = null
    var province: String? = null
    var postalCode: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Example: "city" sits at position 11 in options, so its value lands in city. Keys such as
      // "address3" are matched exactly, and a duplicate key keeps its last value.
      when (reader.selectName(this.options)) {
        0 -> addressId = this.stringAdapter.fromJson(reader)
        1 -> name = this.stringAdapter.fromJson(reader)
        2 -> description = this.stringAdapter.fromJson(reader)
        3 -> phoneNumber = this.stringAdapter.fromJson(reader)
        4 -> buildingName = this.stringAdapter.fromJson(reader)
        5 -> faxNumber = this.stringAdapter.fromJson(reader)
        6 -> address1 = this.stringAdapter.fromJson(reader)
        7 -> address2 = this.stringAdapter.fromJson(reader)
        8 -> address3 = this.stringAdapter.fromJson(reader)
        9 -> address4 = this.stringAdapter.fromJson(reader)
        10 -> address5 = this.stringAdapter.fromJson(reader)
        11 -> city = this.stringAdapter.fromJson(reader)
        12 -> province = this.stringAdapter.fromJson(reader)
        13 -> postalCode = this.stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Without skipping the value, the reader would be left at the value when the loop next
          // expects a name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Named arguments tie each local to its property, so a mistake in the order of the branch
    // numbers cannot swap two fields at this point.
    return ShopAddress(
        addressId = addressId,
        name = name,
        description = description,
        phoneNumber = phoneNumber,
        buildingName = buildingName,
        faxNumber = faxNumber,
        address1 = address1,
        address2 = address2,
        address3 = address3,
        address4 = address4,
        address5 = address5,
        city = city,
        province = province,
        postalCode = postalCode
    )
  }

  public override fun toJson(writer: JsonWriter, `value`: ShopAddress?) {
    if (`value` == null) {
      // A null address is rejected here. Callers must wrap this adapter with nullSafe() to write
      // JSON null.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All fourteen keys are written every time, in the same order as options, whether or not their
    // values are null.
    writer.beginObject()
    writer.name("addressId")
    this.stringAdapter.toJson(writer, `value`.addressId)
    writer.name("name")
    this.stringAdapter.toJson(writer, `value`.name)
    writer.name("description")
    this.stringAdapter.toJson(writer, `value`.description)
    writer.name("phoneNumber")
    this.stringAdapter.toJson(writer, `value`.phoneNumber)
    writer.name("buildingName")
    this.stringAdapter.toJson(writer, `value`.buildingName)
    writer.name("faxNumber")
    this.stringAdapter.toJson(writer, `value`.faxNumber)
    writer.name("address1")
    this.stringAdapter.toJson(writer, `value`.address1)
    writer.name("address2")
    this.stringAdapter.toJson(writer, `value`.address2)
    writer.name("address3")
    this.stringAdapter.toJson(writer, `value`.address3)
    writer.name("address4")
    this.stringAdapter.toJson(writer, `value`.address4)
    writer.name("address5")
    this.stringAdapter.toJson(writer, `value`.address5)
    writer.name("city")
    this.stringAdapter.toJson(writer, `value`.city)
    writer.name("province")
    this.stringAdapter.toJson(writer, `value`.province)
    writer.name("postalCode")
    this.stringAdapter.toJson(writer, `value`.postalCode)
    writer.endObject()
  }
}
