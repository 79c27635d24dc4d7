/*
 * Maps a label JSON object with twelve known keys to Label and back. It uses one Moshi adapter per
 * value type: integers, strings, booleans, the nested Message and Name types, a list of strings
 * and a list of Rule. Reading collects each field into a local that starts as null and builds the
 * Label only after the object ends, so the key order in the input does not matter. Writing emits
 * all twelve keys in the order of options, whatever the input order was.
 */
package com.valvilio.rakutenapi.model.addon

import com.valvilio.rakutenapi.model.addon.Label.Message
import com.valvilio.rakutenapi.model.addon.Label.Name
import com.valvilio.rakutenapi.model.addon.Label.Rule

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

public class LabelJsonAdapter(moshi: Moshi) : JsonAdapter<Label>() {
  @JvmField
  public val options: JsonReader.Options = JsonReader.Options.of("groupId", "icon", "isEnabled",
      "isVisibleToMerchant", "isVisibleToShopper", "labelId", "message", "name",
      "rakutenCategoryIds", "rules", "searchFilterLevel", "type")

  /**
   * Uses the boxed Integer type so a value can be null. The adapter is shared by groupId and
   * labelId.
   */
  @JvmField
  public val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "groupId")

  /**
   * Shared by icon, searchFilterLevel and type.
   */
  @JvmField
  public val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "icon")

  /**
   * Uses the boxed Boolean type so a value can be null. The adapter serves isEnabled,
   * isVisibleToMerchant and isVisibleToShopper.
   */
  @JvmField
  public val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "isEnabled")

  @JvmField
  public val messageAdapter: JsonAdapter<Message?> = moshi.adapter(Message::class.java,
      emptySet(), "message")

  @JvmField
  public val nameAdapter: JsonAdapter<Name?> = moshi.adapter(Name::class.java, emptySet(), "name")

  @JvmField
  public val listOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "rakutenCategoryIds")

  /**
   * Declared with nullable elements, so the rules list passed to Label is typed List<Rule?> and
   * its entries may be null.
   */
  @JvmField
  public val listOfRuleAdapter: JsonAdapter<List<Rule?>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Rule::class.java), emptySet(),
      "rules")

  public override fun fromJson(reader: JsonReader): Label? {
    var groupId: Int? = null
    var icon: String? = null
    var isEnabled: Boolean? = null
    var isVisibleToMerchant: Boolean? = null
    var isVisibleToShopper: Boolean? = null
    var labelId: Int? = null
    var message: Message? = null
    var name: Name? = null
    var rakutenCategoryIds: List<String>? = null
    var rules: List<Rule?>? = null
    var searchFilterLevel: String? = null
    var type: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // Branch numbers 0 to 11 are positions in options. For example, "labelId" is the sixth name,
      // so it arrives as 5 and fills labelId. Adding a key means inserting its name in options and
      // renumbering every branch after it.
      when (reader.selectName(options)) {
        0 -> groupId = intAdapter.fromJson(reader)
        1 -> icon = stringAdapter.fromJson(reader)
        2 -> isEnabled = booleanAdapter.fromJson(reader)
        3 -> isVisibleToMerchant = booleanAdapter.fromJson(reader)
        4 -> isVisibleToShopper = booleanAdapter.fromJson(reader)
        5 -> labelId = intAdapter.fromJson(reader)
        6 -> message = messageAdapter.fromJson(reader)
        7 -> name = nameAdapter.fromJson(reader)
        8 -> rakutenCategoryIds = listOfStringAdapter.fromJson(reader)
        9 -> rules = listOfRuleAdapter.fromJson(reader)
        10 -> searchFilterLevel = stringAdapter.fromJson(reader)
        11 -> type = stringAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Label(
        groupId = groupId,
        icon = icon,
        isEnabled = isEnabled,
        isVisibleToMerchant = isVisibleToMerchant,
        isVisibleToShopper = isVisibleToShopper,
        labelId = labelId,
        message = message,
        name = name,
        rakutenCategoryIds = rakutenCategoryIds,
        rules = rules,
        searchFilterLevel = searchFilterLevel,
        type = type
    )
  }

  /**
   * A null Label is rejected with NullPointerException. Nested message, name and list values are
   * written by their own adapters. A null field appears as JSON null or is left out, according to
   * the writer's serializeNulls setting.
   */
  public override fun toJson(writer: JsonWriter, value_: Label?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("groupId")
    intAdapter.toJson(writer, value_.groupId)
    writer.name("icon")
    stringAdapter.toJson(writer, value_.icon)
    writer.name("isEnabled")
    booleanAdapter.toJson(writer, value_.isEnabled)
    writer.name("isVisibleToMerchant")
    booleanAdapter.toJson(writer, value_.isVisibleToMerchant)
    writer.name("isVisibleToShopper")
    booleanAdapter.toJson(writer, value_.isVisibleToShopper)
    writer.name("labelId")
    intAdapter.toJson(writer, value_.labelId)
    writer.name("message")
    messageAdapter.toJson(writer, value_.message)
    writer.name("name")
    nameAdapter.toJson(writer, value_.name)
    writer.name("rakutenCategoryIds")
    listOfStringAdapter.toJson(writer, value_.rakutenCategoryIds)
    writer.name("rules")
    listOfRuleAdapter.toJson(writer, value_.rules)
    writer.name("searchFilterLevel")
    stringAdapter.toJson(writer, value_.searchFilterLevel)
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.endObject()
  }

  /**
   * The capacity of 27 is 21 for "GeneratedJsonAdapter(", 5 for "Label" and 1 for the closing
   * parenthesis.
   */
  public override fun toString(): String =
      buildString(27) {
          append("GeneratedJsonAdapter(")
          append("Label")
          append(')') } }
