/*
 * Converts between a JSON object and a ShopAddress whose fourteen properties are all strings.
 * fromJson walks the object's keys once, matches each key against the options table, stores the
 * decoded value in a local variable and builds the ShopAddress after the object closes. toJson
 * writes the same fourteen keys back in table order. One string adapter, fetched from the Moshi
 * instance at construction, serves every field in both directions, so nothing the adapter holds
 * changes between calls.
 */
package com.valvilio.rakutenapi.model.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ShopAddressJsonAdapter(moshi: Moshi) : JsonAdapter<ShopAddress>() {
    /**
     * Key table for selectName. Each key's position is the number a when branch below tests, so
     * this list and the branch numbers must change together; for example "city" sits at position
     * 11 and so feeds branch 11.
     */
    val options = JsonReader.Options.of(
        "addressId", "name", "description", "phoneNumber", "buildingName", "faxNumber", "address1", "address2", "address3", "address4", "address5", "city", "province", "postalCode"
    )
    /**
     * Shared by all fourteen fields for both reading and writing, and built once per adapter
     * instance rather than once per call.
     */
    val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "addressId")
    
    override fun fromJson(reader: JsonReader): ShopAddress {
        reader.beginObject()
        // Every field starts as null, so a key that is missing from the input leaves that property
        // null in the result.
        var addressId: String? = null; var name: String? = null; var description: String? = null; var phoneNumber: String? = null; var buildingName: String? = null; var faxNumber: String? = null; var address1: String? = null; var address2: String? = null; var address3: String? = null; var address4: String? = null; var address5: String? = null; var city: String? = null; var province: String? = null; var postalCode: String? = null
        while(reader.hasNext()) {
            when(reader.selectName(options)) {
                -1 -> { reader.skipName(); reader.skipValue() }
                // A key seen twice overwrites the earlier value, so {"city":"A","city":"B"} yields
                // city "B".
                0 -> addressId = stringAdapter.fromJson(reader)
                1 -> name = stringAdapter.fromJson(reader)
                2 -> description = stringAdapter.fromJson(reader)
                3 -> phoneNumber = stringAdapter.fromJson(reader)
                4 -> buildingName = stringAdapter.fromJson(reader)
                5 -> faxNumber = stringAdapter.fromJson(reader)
                6 -> address1 = stringAdapter.fromJson(reader)
                7 -> address2 = stringAdapter.fromJson(reader)
                8 -> address3 = stringAdapter.fromJson(reader)
                9 -> address4 = stringAdapter.fromJson(reader)
                10 -> address5 = stringAdapter.fromJson(reader)
                11 -> city = stringAdapter.fromJson(reader)
                12 -> province = stringAdapter.fromJson(reader)
                13 -> postalCode = stringAdapter.fromJson(reader)
            }
        }
        // Must follow the loop, which stops only when hasNext finds the end of the object; it
        // consumes the closing brace.
        reader.endObject()
        // Arguments are positional, so their order must match the ShopAddress constructor;
        // swapping two of these same-typed strings would still compile.
        return ShopAddress(addressId, name, description, phoneNumber, buildingName, faxNumber, address1, address2, address3, address4, address5, city, province, postalCode)
    }
    
    override fun toJson(writer: JsonWriter, value: ShopAddress?) {
        // A null ShopAddress is rejected rather than written, so callers that may hold null must
        // use this adapter's nullSafe() wrapper.
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        // Every key is written on each call, null properties included, in the same order as the
        // options table.
        writer.name("addressId"); stringAdapter.toJson(writer, value.addressId)
        writer.name("name"); stringAdapter.toJson(writer, value.name)
        writer.name("description"); stringAdapter.toJson(writer, value.description)
        writer.name("phoneNumber"); stringAdapter.toJson(writer, value.phoneNumber)
        writer.name("buildingName"); stringAdapter.toJson(writer, value.buildingName)
        writer.name("faxNumber"); stringAdapter.toJson(writer, value.faxNumber)
        writer.name("address1"); stringAdapter.toJson(writer, value.address1)
        writer.name("address2"); stringAdapter.toJson(writer, value.address2)
        writer.name("address3"); stringAdapter.toJson(writer, value.address3)
        writer.name("address4"); stringAdapter.toJson(writer, value.address4)
        writer.name("address5"); stringAdapter.toJson(writer, value.address5)
        writer.name("city"); stringAdapter.toJson(writer, value.city)
        writer.name("province"); stringAdapter.toJson(writer, value.province)
        writer.name("postalCode"); stringAdapter.toJson(writer, value.postalCode)
        writer.endObject()
    }
    
    override fun toString() = "GeneratedJsonAdapter(ShopAddress)"
}
