package com.valvilio.rakutenapi.model.shop.widget

import support.AdapterLookup

import Dc.A_2
import Dc.E_2
import Dc.s_2
import Dc.v_2

import com.valvilio.rakutenapi.model.RAMultiLang

class ShopDescriptionJsonAdapter(
    moshi: E_2
) : s_2<ShopDescription>() {

    private val options: v_2.a_2 = v_2.a_2.a("content", "contentMultiLang")

    private val stringAdapter: s_2<String> = AdapterLookup.adapter(moshi, String::class.java, "content", "adapter(...)")
    private val rAMultiLangAdapter: s_2<RAMultiLang> =
        AdapterLookup.adapter(moshi, RAMultiLang::class.java, "contentMultiLang", "adapter(...)")

    override fun a(reader: v_2): ShopDescription {
        var content: String? = null
        var contentMultiLang: RAMultiLang? = null

        reader.h()

        while (reader.t()) {
            // Index into options, so 0 is "content" and 1 is "contentMultiLang"; reordering the
            // names changes which branch runs.
            when (reader.c0(options)) {
                -1 -> {
                    // An unknown key: both its name and its value are skipped, so unexpected
                    // fields are ignored rather than rejected.
                    reader.g0()
                    reader.h0()
                }
                0 -> content = this.stringAdapter.a(reader)
                1 -> contentMultiLang = this.rAMultiLangAdapter.a(reader)
            }
        }
        reader.k()
        // Missing keys leave both fields null; a key seen twice keeps its last value.
        return ShopDescription(content, contentMultiLang)
    }

    override fun e(writer: A_2, shopDescription: ShopDescription?) {
        // Only a non-null object can be written; both keys are always written, even when their
        // values are null.
        if (shopDescription == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.h()
        writer.u("content")
        this.stringAdapter.e(writer, shopDescription.content)
        writer.u("contentMultiLang")
        this.rAMultiLangAdapter.e(writer, shopDescription.contentMultiLang)
        writer.n()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(ShopDescription)"
    }
}
