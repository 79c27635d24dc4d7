/*
 * Reads and writes ThemeConfig as a JSON object with the keys colorMode, topHeaderImageUrl,
 * startTime and endTime. fromJson records in mask0 which of the two defaulted fields were present.
 * When both were read it calls the plain constructor. Otherwise it calls the Kotlin constructor
 * that fills in defaults, and it caches that constructor after the first lookup. startTime and
 * endTime have no default and must be present and non-null.
 */
package com.valvilio.shopping.common.remoteConfig

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.util.Date

public class ThemeConfigJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ThemeConfig>() {
  private val options: JsonReader.Options = JsonReader.Options.of("colorMode", "topHeaderImageUrl",
      "startTime", "endTime")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, setOf(), "colorMode")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, setOf(),
      "topHeaderImageUrl")

  /**
   * One Date adapter serves both startTime and endTime.
   */
  private val dateAdapter: JsonAdapter<Date> = moshi.adapter(Date::class.java, setOf(), "startTime")

  /**
   * Volatile so a constructor found on one thread is seen by others; if two threads race, the
   * lookup simply runs twice.
   */
  @Volatile
  private var constructorRef: Constructor<ThemeConfig>? = null

  public override fun fromJson(reader: JsonReader): ThemeConfig {
    var colorMode: Int = 0
    var topHeaderImageUrl: String? = null
    var startTime: Date? = null
    var endTime: Date? = null
    // Bit 0 stands for colorMode and bit 1 for topHeaderImageUrl; a bit is cleared once that key
    // has been read.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          colorMode = intAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("colorMode", "colorMode", reader)
          mask0 = mask0 and (0x1).inv()
        }
        1 -> {
          // Unlike the other keys, a JSON null is accepted here and stored as null.
          topHeaderImageUrl = stringAdapter.fromJson(reader)
          mask0 = mask0 and (0x2).inv()
        }
        2 -> startTime = dateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("startTime",
            "startTime", reader)
        3 -> endTime = dateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("endTime",
            "endTime", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffffc means both low bits are cleared, so no default is needed.
    if (mask0 == 0xfffffffc.toInt()) {
      return ThemeConfig(
          colorMode = colorMode,
          topHeaderImageUrl = topHeaderImageUrl,
          startTime = startTime ?: throw Util.missingProperty("startTime", "startTime", reader),
          endTime = endTime ?: throw Util.missingProperty("endTime", "endTime", reader)
      )
    }
    // With a bit still set, the defaults constructor substitutes the default for that field. For
    // example, JSON with only colorMode gives mask0 = -2: bit 1 is set, so topHeaderImageUrl gets
    // its default null. Its parameters are the four fields, the mask and a marker, so this lookup
    // must match the ThemeConfig constructor's parameter list.
    val localConstructor: Constructor<ThemeConfig> = this.constructorRef ?:
        ThemeConfig::class.java.getDeclaredConstructor(
        Int::class.javaPrimitiveType,
        String::class.java,
        Date::class.java,
        Date::class.java,
        Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // The last argument fills the marker parameter and is always null.
    return localConstructor.newInstance(
        colorMode,
        topHeaderImageUrl,
        startTime ?: throw Util.missingProperty("startTime", "startTime", reader),
        endTime ?: throw Util.missingProperty("endTime", "endTime", reader),
        mask0,
        null
    )
  }

  /**
   * A null value throws; colorMode and topHeaderImageUrl are written even when they hold their
   * defaults.
   */
  public override fun toJson(writer: JsonWriter, `value`: ThemeConfig?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("colorMode")
    intAdapter.toJson(writer, value.colorMode)
    writer.name("topHeaderImageUrl")
    stringAdapter.toJson(writer, value.topHeaderImageUrl)
    writer.name("startTime")
    dateAdapter.toJson(writer, value.startTime)
    writer.name("endTime")
    dateAdapter.toJson(writer, value.endTime)
    writer.endObject()
  }

  public override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("ThemeConfig").append(')')
  }
}
