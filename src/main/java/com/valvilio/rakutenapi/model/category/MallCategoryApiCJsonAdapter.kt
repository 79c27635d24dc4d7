/*
 * Moshi adapter for MallCategoryApiC that keeps the Kotlin default values for any key absent from
 * the JSON. fromJson clears one bit in mask0 for each key it reads. If all five keys were read, it
 * calls the normal constructor. Otherwise it calls the synthetic defaults constructor through
 * reflection and passes the mask, so that the parameters still flagged get their defaults. The
 * children list reuses this same adapter type for nested nodes, which lets a whole tree be read in
 * one call.
 */
package com.valvilio.rakutenapi.model.category

import com.valvilio.rakutenapi.model.RAMultiLang
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class MallCategoryApiCJsonAdapter(
  moshi: Moshi,
): JsonAdapter<MallCategoryApiC>() {
  private val options: JsonReader.Options = JsonReader.Options.of("rakutenCategoryId", "name",
      "priority", "children", "restrictedCountries")

  /**
   * This Int adapter also reads and writes priority, because both fields are non-null Int.
   */
  private val rakutenCategoryIdAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
      emptySet(), "rakutenCategoryId")

  private val nameAdapter: JsonAdapter<RAMultiLang?> = moshi.adapter(RAMultiLang::class.java,
      emptySet(), "name")

  private val childrenAdapter: JsonAdapter<List<MallCategoryApiC>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, MallCategoryApiC::class.java),
      emptySet(), "children")

  private val restrictedCountriesAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "restrictedCountries")

  @Volatile
  private var constructorRef: Constructor<MallCategoryApiC>? = null

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("MallCategoryApiC").append(')') }

  override fun fromJson(reader: JsonReader): MallCategoryApiC {
    // These are placeholders only: when a key is absent, its bit stays set and the constructor
    // replaces this value with the declared default, so a missing priority becomes 1, not 0.
    var rakutenCategoryId: Int? = 0
    var name: RAMultiLang? = null
    var priority: Int? = 0
    var children: List<MallCategoryApiC>? = null
    var restrictedCountries: List<String>? = null
    // All bits start set, and bit n is cleared when the parameter at position n is read.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null for a non-null field throws here instead of falling back to the
          // default.
          rakutenCategoryId = rakutenCategoryIdAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("rakutenCategoryId", "rakutenCategoryId", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          // Name is nullable, so a JSON null is stored as it is and still counts as present.
          name = nameAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          priority = rakutenCategoryIdAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("priority", "priority", reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          children = childrenAdapter.fromJson(reader) ?: throw Util.unexpectedNull("children",
              "children", reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          restrictedCountries = restrictedCountriesAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("restrictedCountries", "restrictedCountries", reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // This value is -1 with its low five bits cleared, meaning all five keys were seen. For
    // example, JSON with only rakutenCategoryId and children leaves mask0 at 0xfffffff6, so it
    // takes the reflective path.
    if (mask0 == 0xffffffe0.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return MallCategoryApiC(
          rakutenCategoryId = rakutenCategoryId!!,
          name = name,
          priority = priority!!,
          children = children!!,
          restrictedCountries = restrictedCountries!!
      )
    } else {
      // Reflectively invoke the synthetic constructor that fills in the missing defaults
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<MallCategoryApiC> = this.constructorRef ?:
          MallCategoryApiC::class.java.getDeclaredConstructor(Int::class.java, RAMultiLang::class.java,
          Int::class.java, List::class.java, List::class.java, Int::class.java,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The trailing mask tells the constructor which arguments to replace with defaults, and the
      // final null fills the marker parameter.
      return localConstructor.newInstance(
          rakutenCategoryId,
          name,
          priority,
          children,
          restrictedCountries,
          mask0,
          null
      )
    }
  }

  /**
   * All five fields are non-null or have defaults, so every name is written, and name may be
   * written as null.
   */
  override fun toJson(writer: JsonWriter, value_: MallCategoryApiC?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("rakutenCategoryId")
    rakutenCategoryIdAdapter.toJson(writer, value_.rakutenCategoryId)
    writer.name("name")
    nameAdapter.toJson(writer, value_.name)
    writer.name("priority")
    rakutenCategoryIdAdapter.toJson(writer, value_.priority)
    writer.name("children")
    childrenAdapter.toJson(writer, value_.children)
    writer.name("restrictedCountries")
    restrictedCountriesAdapter.toJson(writer, value_.restrictedCountries)
    writer.endObject()
  }
}
