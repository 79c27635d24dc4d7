package com.valvilio.rakutenapi.model.shop.widget

import support.AdapterLookup

import Dc.A_2
import Dc.E_2
import Dc.s_2
import Dc.v_2

import com.valvilio.rakutenapi.model.RAMultiLang

class ShopLogoImageJsonAdapter(
    moshi: E_2
) : s_2<ShopLogoImage>() {
    private val options: v_2.a_2 = v_2.a_2.a("imageUrl", "deviceType", "imageUrlMultiLang")

    private val stringAdapter: s_2<String> = AdapterLookup.adapter(moshi, String::class.java, "imageUrl", "adapter(...)")
    private val rAMultiLangAdapter: s_2<RAMultiLang> =
        AdapterLookup.adapter(moshi, RAMultiLang::class.java, "imageUrlMultiLang", "adapter(...)")

    override fun a(reader: v_2): ShopLogoImage {
        var imageUrl: String? = null
        var deviceType: String? = null
        var imageUrlMultiLang: RAMultiLang? = null

        reader.h()

        while (reader.t()) {
            // Branch numbers follow the order in options: 0 imageUrl, 1 deviceType, 2
            // imageUrlMultiLang.
            when (reader.c0(options)) {
                -1 -> {
                    // Unknown keys are skipped, name and value, so extra fields do not break
                    // parsing.
                    reader.g0()
                    reader.h0()
                }
                0 -> imageUrl = stringAdapter.a(reader)
                // deviceType shares the string adapter with imageUrl because both are nullable
                // strings.
                1 -> deviceType = stringAdapter.a(reader)
                2 -> imageUrlMultiLang = rAMultiLangAdapter.a(reader)
            }
        }
        reader.k()
        // Absent keys stay null; when a key repeats, the last value wins.
        return ShopLogoImage(imageUrl, deviceType, imageUrlMultiLang)
    }

    override fun e(writer: A_2, shopLogoImage: ShopLogoImage?) {
        // Writing needs a non-null object; all three keys are emitted even if their values are
        // null.
        if (shopLogoImage == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.h()
        writer.u("imageUrl")
        this.stringAdapter.e(writer, shopLogoImage.imageUrl)
        writer.u("deviceType")
        this.stringAdapter.e(writer, shopLogoImage.deviceType)
        writer.u("imageUrlMultiLang")
        this.rAMultiLangAdapter.e(writer, shopLogoImage.imageUrlMultiLang)
        writer.n()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(ShopLogoImage)"
    }
}
