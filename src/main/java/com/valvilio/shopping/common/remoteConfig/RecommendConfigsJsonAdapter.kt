/*
 * Converts RecommendConfigs to and from a JSON object with the single key "productDetail". The
 * list, and each SourceConfig inside it, is delegated to an adapter that the supplied Moshi
 * resolves for List<SourceConfig>. Other keys are skipped when reading, and writing always emits
 * that one key.
 */
package com.valvilio.shopping.common.remoteConfig

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

public class RecommendConfigsJsonAdapter(moshi: Moshi) : JsonAdapter<RecommendConfigs>() {


  private val options: JsonReader.Options = JsonReader.Options.of("productDetail")

  private val nullableSourceConfigListAdapter: JsonAdapter<List<SourceConfig>?> =
          moshi.adapter(Types.newParameterizedType(List::class.java, SourceConfig::class.java), emptySet()
              , "productDetail")

  /**
   * The capacity of 38 matches 21 prefix characters, 16 for RecommendConfigs and the closing
   * parenthesis.
   */
  public override fun toString(): String = buildString(38) {
    append("GeneratedJsonAdapter(").append("RecommendConfigs").append(')')
  }

  public override fun fromJson(reader: JsonReader): RecommendConfigs {

    var nullableSourceConfigList: List<SourceConfig>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        // Without this key, the result's productDetail stays null; a repeated key replaces the
        // earlier list.
        0 -> { nullableSourceConfigList = nullableSourceConfigListAdapter.fromJson(reader) }

      }
    }
    reader.endObject()
    return RecommendConfigs(
        productDetail = nullableSourceConfigList
    )
  }

  public override fun toJson(writer: JsonWriter, value_: RecommendConfigs?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("productDetail")
    nullableSourceConfigListAdapter.toJson(writer, value_.productDetail)
    writer.endObject()
  }
}
