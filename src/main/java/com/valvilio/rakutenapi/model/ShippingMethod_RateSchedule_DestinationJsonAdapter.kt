/*
 * Converts ShippingMethod.RateSchedule.Destination to and from a JSON object with the optional
 * properties name, type and locations. Each property has its own adapter from the Moshi instance,
 * and the locations array is read element by element through the Location adapter that Moshi
 * supplies. Missing properties simply stay null, so no defaults or reflection are involved.
 */
package com.valvilio.rakutenapi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.valvilio.shopping.shipping.DestinationType

class ShippingMethod_RateSchedule_DestinationJsonAdapter(moshi: Moshi) :
    JsonAdapter<ShippingMethod.RateSchedule.Destination>() {
    /**
     * The index order here fixes the when branches in fromJson: 0 is name, 1 is type, 2 is
     * locations.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "type",
        "locations")

    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(String::class.java, emptySet(), "name")

    /**
     * DestinationType values are converted by whatever adapter Moshi provides for that type.
     */
    private val destinationTypeAdapter: JsonAdapter<DestinationType?> =
        moshi.adapter<DestinationType?>(DestinationType::class.java, emptySet(), "type")

    private val locationsAdapter: JsonAdapter<List<ShippingMethod.RateSchedule.Destination.Location>?> =
        moshi.adapter<List<ShippingMethod.RateSchedule.Destination.Location>?>(Types.newParameterizedType(MutableList::class.java, ShippingMethod.RateSchedule.Destination.Location::class.java), emptySet(), "locations")

    /**
     * Capacity 61 equals the built string's length: 21 prefix characters, 39 of the type name and
     * the closing parenthesis.
     */
    public override fun toString(): String = buildString(61) {
        append("GeneratedJsonAdapter(").append("ShippingMethod.RateSchedule.Destination").append(')')
    }

    public override fun fromJson(reader: JsonReader): ShippingMethod.RateSchedule.Destination {
        var name: String? = null
        var type: DestinationType? = null
        var locations: List<ShippingMethod.RateSchedule.Destination.Location>? = null
        reader.beginObject()
        // Unknown names are skipped together with their values, so extra fields in the input do
        // not stop parsing; a repeated name keeps its last value.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> name = stringAdapter.fromJson(reader)
                1 -> type = destinationTypeAdapter.fromJson(reader)
                2 -> locations = locationsAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ShippingMethod.RateSchedule.Destination(
            name = name,
            type = type,
            locations = locations
        )
    }

    public override fun toJson(writer: JsonWriter, value_: ShippingMethod.RateSchedule.Destination?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Names are written in the same order as the options list, with null values passed through
        // to the adapters.
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("type")
        destinationTypeAdapter.toJson(writer, value_.type)
        writer.name("locations")
        locationsAdapter.toJson(writer, value_.locations)
        writer.endObject()
    }
}
