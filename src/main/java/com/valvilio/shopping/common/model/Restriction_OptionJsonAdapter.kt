package com.valvilio.shopping.common.model

import Dc.A_2
import Dc.E_2
import Dc.s_2
import Dc.v_2
import com.valvilio.rakutenapi.model.RAMultiLang

public class Restriction_OptionJsonAdapter(moshi: E_2) : s_2<Restriction.Option>() {
  /**
   * Indices returned by the name lookup follow this order: 0 is "name", 1 is "action"; reordering
   * these strings changes which branch below handles each key.
   */
  private val options: v_2.a_2 = v_2.a_2.a("name", "action")

  private val nameAdapter: s_2<RAMultiLang> = moshi.a<RAMultiLang>(RAMultiLang::class.java,
      kotlin.collections.emptySet(), "name")

  private val actionAdapter: s_2<String> = moshi.a<String>(String::class.java,
      kotlin.collections.emptySet(), "action")

  override fun a(reader: v_2): Restriction.Option? {
    reader.h()
    var name: RAMultiLang? = null
    var action: String? = null
    // Keys may arrive in any order; a repeated key overwrites the earlier value, and an absent key
    // leaves its field null.
    whileLoop@ while (reader.t()) {
      when (reader.c0(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.g0()
          reader.h0()
        }
        0 -> name = nameAdapter.a(reader)
        1 -> action = actionAdapter.a(reader)
      }
    }
    reader.k()
    // No field is checked for null here, so an empty object yields an Option with both fields
    // null.
    return Restriction.Option(
        name = name,
        action = action
    )
  }

  /**
   * Both keys are always written, even when a field is null.
   */
  override fun e(writer: A_2, value_: Restriction.Option?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.h()
    writer.u("name")
    nameAdapter.e(writer, value_.name)
    writer.u("action")
    actionAdapter.e(writer, value_.action)
    writer.n()
  }

  public override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("Restriction.Option").append(')') }
}
