package com.valvilio.shopping.common.model

import Dc.A_2
import Dc.E_2
import Dc.I_2
import Dc.s_2
import Dc.v_2

public class Restriction_PlaceholderPageDefinitionJsonAdapter(moshi: E_2) :
    s_2<Restriction.PlaceholderPageDefinition>() {
  /**
   * Positions here map to the branches below: id 0, title 1, contents 2, options 3.
   */
  private val options: v_2.a_2 = v_2.a_2.a("id", "title", "contents", "options")

  private val idAdapter: s_2<Int> = moshi.a<Int>(Int::class.javaObjectType,
      kotlin.collections.emptySet(), "id")

  private val titleAdapter: s_2<Restriction.Title> =
      moshi.a<Restriction.Title>(Restriction.Title::class.java, kotlin.collections.emptySet(),
      "title")

  private val contentsAdapter: s_2<Restriction.Contents> =
      moshi.a<Restriction.Contents>(Restriction.Contents::class.java,
      kotlin.collections.emptySet(), "contents")

  /**
   * Built from a parameterized List type so each element goes through the Restriction.Option
   * adapter.
   */
  private val optionsAdapter: s_2<List<Restriction.Option>> =
      moshi.a<List<Restriction.Option>>(I_2.d(List::class.java, Restriction.Option::class.java),
      kotlin.collections.emptySet(), "options")

  override fun a(reader: v_2): Restriction.PlaceholderPageDefinition? {
    reader.h()
    var id: Int? = null
    var title: Restriction.Title? = null
    var contents: Restriction.Contents? = null
    var options: List<Restriction.Option>? = null
    whileLoop@ while (reader.t()) {
      // The local var options shadows the property, so the name list must be reached through
      // this.options.
      when (reader.c0(this.options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.g0()
          reader.h0()
        }
        0 -> id = idAdapter.a(reader)
        1 -> title = titleAdapter.a(reader)
        2 -> contents = contentsAdapter.a(reader)
        3 -> options = optionsAdapter.a(reader)
      }
    }
    reader.k()
    // Missing keys are passed as null; nothing here rejects an object with no fields.
    return Restriction.PlaceholderPageDefinition(
        id = id,
        title = title,
        contents = contents,
        options = options
    )
  }

  override fun e(writer: A_2, value_: Restriction.PlaceholderPageDefinition?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every key is written, with null values included, in the same order as the name list.
    writer.h()
    writer.u("id")
    idAdapter.e(writer, value_.`id`)
    writer.u("title")
    titleAdapter.e(writer, value_.title)
    writer.u("contents")
    contentsAdapter.e(writer, value_.contents)
    writer.u("options")
    optionsAdapter.e(writer, value_.options)
    writer.n()
  }

  public override fun toString(): String = buildString(59) {
      append("GeneratedJsonAdapter(").append("Restriction.PlaceholderPageDefinition")
      append(')') }
}
