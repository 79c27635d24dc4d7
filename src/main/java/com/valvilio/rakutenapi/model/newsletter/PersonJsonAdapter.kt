/*
 * Reads and writes Person as a JSON object whose three string keys are all required and non-null.
 * The Kotlin property memberId maps to the JSON key rakutenMemberId. One String adapter handles
 * every field. fromJson fills locals while scanning and checks that each key was present only
 * after endObject.
 */
package com.valvilio.rakutenapi.model.newsletter

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

class PersonJsonAdapter(moshi: Moshi) : JsonAdapter<Person>() {

  /**
   * These are JSON names, not property names, in the order that the 0, 1, 2 branches below expect.
   */
  private val options: JsonReader.Options =
    JsonReader.Options.of("emailAddress", "name", "rakutenMemberId")

  private val stringAdapter: JsonAdapter<String> =
    moshi.adapter(String::class.java, emptySet(), "emailAddress")

  override fun fromJson(reader: JsonReader): Person {
    reader.beginObject()
    var emailAddress: String? = null
    var name: String? = null
    var memberId: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
          continue
        }
        0 -> {
          emailAddress = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("emailAddress",
              "emailAddress", reader)
        }
        1 -> {
          name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
        }
        2 -> {
          // Errors give both the property name memberId and the JSON key rakutenMemberId, so
          // messages show the mapping.
          memberId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("memberId",
              "rakutenMemberId", reader)
        }
      }
    }
    reader.endObject()
    // A missing key fails here; for example, an object holding only emailAddress and name ends
    // with a missing-property error for memberId.
    return Person(
        emailAddress = emailAddress ?: throw Util.missingProperty("emailAddress", "emailAddress",
            reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        memberId = memberId ?: throw Util.missingProperty("memberId", "rakutenMemberId", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: Person?) {
    if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    writer.name("emailAddress")
    stringAdapter.toJson(writer, value.emailAddress)
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    // Writing under the JSON name keeps the output readable through the same options list.
    writer.name("rakutenMemberId")
    stringAdapter.toJson(writer, value.memberId)
    writer.endObject()
  }

  override fun toString(): String =
      buildString(28) {
        append("GeneratedJsonAdapter(").append("Person").append(')')
      }
}
