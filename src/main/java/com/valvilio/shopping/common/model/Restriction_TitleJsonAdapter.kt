package com.valvilio.shopping.common.model

import Dc.A_2
import Dc.E_2
import Dc.s_2
import Dc.v_2

public class Restriction_TitleJsonAdapter(moshi: E_2) : s_2<Restriction.Title>() {
  /**
   * A single name, so the lookup returns 0 for "value" and -1 for anything else.
   */
  private val options: v_2.a_2 = v_2.a_2.a("value")

  private val valueAdapter: s_2<String> = moshi.a<String>(String::class.java,
      kotlin.collections.emptySet(), "value")

  override fun a(reader: v_2): Restriction.Title? {
    reader.h()
    var value: String? = null
    // An empty object yields a Title whose value is null; a repeated key keeps the last value.
    whileLoop@ while (reader.t()) {
      when (reader.c0(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.g0()
          reader.h0()
        }
        0 -> value = valueAdapter.a(reader)
      }
    }
    reader.k()
    return Restriction.Title(
        value = value
    )
  }

  /**
   * Null input throws; callers needing null support wrap this adapter with nullSafe().
   */
  override fun e(writer: A_2, value_: Restriction.Title?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.h()
    writer.u("value")
    valueAdapter.e(writer, value_.value)
    writer.n()
  }

  public override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("Restriction.Title").append(')') }
}
