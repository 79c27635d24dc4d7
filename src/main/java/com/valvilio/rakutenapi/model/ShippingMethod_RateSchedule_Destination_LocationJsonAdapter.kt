/*
 * Converts ShippingMethod.RateSchedule.Destination.Location to and from JSON, where a location may
 * hold a locations list of further Location objects, forming a tree. Reading recurses, because
 * each nested array element is parsed by a Location adapter supplied by Moshi, so the depth of the
 * result follows the depth of the input. Writing walks the same tree through the same list
 * adapter. All five properties are optional and end up null when absent.
 */
package com.valvilio.rakutenapi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.valvilio.shopping.shipping.LocationType

class ShippingMethod_RateSchedule_Destination_LocationJsonAdapter(moshi: Moshi) :
    JsonAdapter<ShippingMethod.RateSchedule.Destination.Location>() {
    /**
     * The index order is 0 code, 1 name, 2 type, 3 postal, 4 locations, and the when branches in
     * fromJson rely on it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("code", "name",
        "type", "postal", "locations")

    /**
     * Shared by code and postal, both plain strings, while name is a RAMultiLang value handled by
     * the adapter below.
     */
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(String::class.java, emptySet(), "code")

    private val multiLangAdapter: JsonAdapter<RAMultiLang?> =
        moshi.adapter<RAMultiLang?>(RAMultiLang::class.java, emptySet(), "name")

    private val locationTypeAdapter: JsonAdapter<LocationType?> =
        moshi.adapter<LocationType?>(LocationType::class.java, emptySet(), "type")

    /**
     * The element type is Location itself, which is what makes the structure recursive.
     */
    private val locationsAdapter: JsonAdapter<List<ShippingMethod.RateSchedule.Destination.Location>?> =
        moshi.adapter<List<ShippingMethod.RateSchedule.Destination.Location>?>(Types.newParameterizedType(MutableList::class.java, ShippingMethod.RateSchedule.Destination.Location::class.java), emptySet(), "locations")

    /**
     * Capacity 70 covers the whole string: 21 prefix characters, 48 of the type name and the
     * closing parenthesis.
     */
    public override fun toString(): String = buildString(70) {
        append("GeneratedJsonAdapter(").append("ShippingMethod.RateSchedule.Destination.Location")
            .append(')')
    }

    public override fun fromJson(reader: JsonReader): ShippingMethod.RateSchedule.Destination.Location {
        var code: String? = null
        var name: RAMultiLang? = null
        var type: LocationType? = null
        var postal: String? = null
        var locations: List<ShippingMethod.RateSchedule.Destination.Location>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> code = stringAdapter.fromJson(reader)
                1 -> name = multiLangAdapter.fromJson(reader)
                2 -> type = locationTypeAdapter.fromJson(reader)
                3 -> postal = stringAdapter.fromJson(reader)
                4 -> locations = locationsAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A repeated name keeps its last value, and an absent locations stays null rather than
        // becoming an empty list.
        return ShippingMethod.RateSchedule.Destination.Location(
            code = code,
            name = name,
            type = type,
            postal = postal,
            locations = locations
        )
    }

    public override fun toJson(writer: JsonWriter, value_: ShippingMethod.RateSchedule.Destination.Location?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("code")
        stringAdapter.toJson(writer, value_.code)
        writer.name("name")
        multiLangAdapter.toJson(writer, value_.name)
        writer.name("type")
        locationTypeAdapter.toJson(writer, value_.type)
        writer.name("postal")
        stringAdapter.toJson(writer, value_.postal)
        writer.name("locations")
        locationsAdapter.toJson(writer, value_.locations)
        writer.endObject()
    }
}
