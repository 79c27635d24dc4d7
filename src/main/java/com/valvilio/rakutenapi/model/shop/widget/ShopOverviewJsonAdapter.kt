package com.valvilio.rakutenapi.model.shop.widget

import support.AdapterLookup

import Dc.A_2
import Dc.E_2
import Dc.s_2
import Dc.v_2

import Ec.b_2

import java.lang.reflect.Constructor

class ShopOverviewJsonAdapter(
        moshi: E_2) : 
        s_2<ShopOverview>() 
{
    private val options: 
            v_2.a_2 = v_2.a_2.a("showCompanyName", "deviceType")

    private val booleanAdapter: s_2<Boolean> = AdapterLookup.adapter(moshi, Boolean::class.java, "showCompanyName", "adapter(...)")
    private val stringAdapter: s_2<String?>  = AdapterLookup.adapter(moshi, String::class.java, "deviceType", "adapter(...)")

    @Volatile
    private var constructorCache: Constructor<ShopOverview>? = null

    override fun a(reader: v_2): ShopOverview {
        var showCompanyName = false
        var deviceType: String? = null
        reader.h()

        // Each bit still set marks a parameter left to its default value.
        var mask = -1
        while (reader.t()) {
            when (reader.c0( options )) {
                -1 -> {
                    reader.g0()
                    reader.h0()
                }
                0 -> {
                    // A JSON null for showCompanyName is rejected, because the property cannot
                    // hold null.
                    showCompanyName = booleanAdapter.a(reader) ?: throw b_2.m(
                            "showCompanyName",
                            "showCompanyName",
                            reader
                    )
                    mask = mask and 1.inv()
                }
                1 -> {
                    deviceType = stringAdapter.a(reader)
                    mask = mask and 2.inv()
                }
            }
        }
        reader.k()
        // -4 is -1 with bits 0 and 1 cleared, meaning both keys were present, so the plain
        // constructor can be called with no defaults.
        if (mask == -4) {
            return ShopOverview(
                    showCompanyName,
                    deviceType)
        } else {
            // Otherwise the synthetic constructor fills in defaults for the bits still set in
            // mask. It is found by reflection once and kept for later calls.
            val localConstructor = this.constructorCache ?:
            ShopOverview::class.java.getDeclaredConstructor(
                    Boolean::class.javaPrimitiveType,
                    String::class.java,
                    Int::class.javaPrimitiveType!!,
                    b_2.c
            ).also {
                this.constructorCache = it
            }
            // The null fills the trailing marker parameter. For example, with only deviceType
            // present the mask is -3, so showCompanyName takes its default of false.
            return localConstructor.newInstance(showCompanyName, deviceType, mask, null)
        }
    }

    override fun e(writer: A_2, shopOverview: ShopOverview?) {
        // Writing needs a non-null object; both keys are always emitted.
        if (shopOverview == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.h()
        writer.u("showCompanyName")
        this.booleanAdapter.e(writer, shopOverview.showCompanyName)
        writer.u("deviceType")
        this.stringAdapter.e(writer, shopOverview.deviceType)
        writer.n()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(ShopOverview)"
    }
}
