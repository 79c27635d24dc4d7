/*
 * Converts AddNewsLetterSubscriberRequest to and from a JSON object with the keys merchantId,
 * shopId and person. Both strings go through one shared String adapter, and the nested object goes
 * through a Person adapter from the same Moshi instance. fromJson stores each known key in a local
 * while scanning, skips other keys, and builds the request only after endObject. Every key must
 * therefore be present and non-null.
 */
package com.valvilio.rakutenapi.model.newsletter

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

class AddNewsLetterSubscriberRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<AddNewsLetterSubscriberRequest>() {

  /**
   * selectName returns the index of a name in this list, so the order must match the fromJson
   * branches: 0 merchantId, 1 shopId, 2 person.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("merchantId", "shopId", "person")

  private val stringAdapter: JsonAdapter<String> =
    moshi.adapter(String::class.java, emptySet(), "merchantId")

  private val personAdapter: JsonAdapter<Person> =
    moshi.adapter(Person::class.java, emptySet(), "person")

  override fun fromJson(reader: JsonReader): AddNewsLetterSubscriberRequest {
    reader.beginObject()
    var merchantId: String? = null
    var shopId: String? = null
    var person: Person? = null
    // A repeated key overwrites the earlier local, so the last occurrence wins.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // For an unknown key selectName returns -1 without consuming the name, so both the name
          // and its value must be skipped to keep the reader aligned.
          reader.skipName()
          reader.skipValue()
          continue
        }
        0 -> {
          merchantId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("merchantId",
              "merchantId", reader)
        }
        1 -> {
          shopId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("shopId", "shopId",
              reader)
        }
        2 -> {
          person = personAdapter.fromJson(reader) ?: throw Util.unexpectedNull("person", "person", reader)
        }
      }
    }
    reader.endObject()
    // Absent keys are caught here rather than in the loop; for example, an object with only shopId
    // and person arrives with merchantId still null and fails with a missing-property error.
    return AddNewsLetterSubscriberRequest(
        merchantId = merchantId ?: throw Util.missingProperty("merchantId", "merchantId", reader),
        shopId = shopId ?: throw Util.missingProperty("shopId", "shopId", reader),
        person = person ?: throw Util.missingProperty("person", "person", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: AddNewsLetterSubscriberRequest?) {
    // A null root value is rejected rather than written as JSON null.
    if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    writer.name("merchantId")
    stringAdapter.toJson(writer, value.merchantId)
    writer.name("shopId")
    stringAdapter.toJson(writer, value.shopId)
    writer.name("person")
    personAdapter.toJson(writer, value.person)
    writer.endObject()
  }

  override fun toString(): String =
      buildString(52) {
        append("GeneratedJsonAdapter(").append("AddNewsLetterSubscriberRequest").append(')')
      }
}
