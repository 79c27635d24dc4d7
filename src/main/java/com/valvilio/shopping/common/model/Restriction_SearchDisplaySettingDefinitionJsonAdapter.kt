package com.valvilio.shopping.common.model

import Dc.A_2
import Dc.E_2
import Dc.s_2
import Dc.v_2

public class Restriction_SearchDisplaySettingDefinitionJsonAdapter(moshi: E_2) :
    s_2<Restriction.SearchDisplaySettingDefinition>() {
  /**
   * Index order: id 0, then four Boolean flags at 1 through 4, matching the branches below.
   */
  private val options: v_2.a_2 = v_2.a_2.a("id", "isIncludeInResult", "isShowProductTitle",
      "isShowProductDescription", "isShowAddToCartButton")

  private val idAdapter: s_2<Int> = moshi.a<Int>(Int::class.javaObjectType,
      kotlin.collections.emptySet(), "id")

  /**
   * One Boolean adapter serves all four flags, although it is requested under the name
   * "isIncludeInResult".
   */
  private val booleanAdapter: s_2<Boolean> = moshi.a<Boolean>(Boolean::class.javaObjectType,
      kotlin.collections.emptySet(), "isIncludeInResult")

  override fun a(reader: v_2): Restriction.SearchDisplaySettingDefinition? {
    reader.h()
    var id: Int? = null
    var isIncludeInResult: Boolean? = null
    var isShowProductTitle: Boolean? = null
    var isShowProductDescription: Boolean? = null
    var isShowAddToCartButton: Boolean? = null
    // Unlike the sibling adapters this loop has no label, which changes nothing since no break
    // targets it.
    while (reader.t()) {
      when (reader.c0(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.g0()
          // Skipping the value as well as the name keeps the reader aligned on the next key.
          reader.h0()
        }
        0 -> id = idAdapter.a(reader)
        1 -> isIncludeInResult = booleanAdapter.a(reader)
        2 -> isShowProductTitle = booleanAdapter.a(reader)
        3 -> isShowProductDescription = booleanAdapter.a(reader)
        4 -> isShowAddToCartButton = booleanAdapter.a(reader)
      }
    }
    reader.k()
    // Flags absent from the input are left null rather than false.
    return Restriction.SearchDisplaySettingDefinition(
        id = id,
        isIncludeInResult = isIncludeInResult,
        isShowProductTitle = isShowProductTitle,
        isShowProductDescription = isShowProductDescription,
        isShowAddToCartButton = isShowAddToCartButton
    )
  }

  override fun e(writer: A_2, value_: Restriction.SearchDisplaySettingDefinition?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written in index order; null flags are written as nulls.
    writer.h()
    writer.u("id")
    idAdapter.e(writer, value_.id)
    writer.u("isIncludeInResult")
    booleanAdapter.e(writer, value_.isIncludeInResult)
    writer.u("isShowProductTitle")
    booleanAdapter.e(writer, value_.isShowProductTitle)
    writer.u("isShowProductDescription")
    booleanAdapter.e(writer, value_.isShowProductDescription)
    writer.u("isShowAddToCartButton")
    booleanAdapter.e(writer, value_.isShowAddToCartButton)
    writer.n()
  }

  public override fun toString(): String = buildString(64) {
      append("GeneratedJsonAdapter(").append("Restriction.SearchDisplaySettingDefinition")
      append(')') }
}
