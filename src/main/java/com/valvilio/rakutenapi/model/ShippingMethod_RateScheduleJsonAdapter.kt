/*
 * Reads and writes ShippingMethod.RateSchedule, whose single destinations property is a list of
 * Destination objects that must not be null when present. fromJson tracks in a bit mask whether
 * destinations was supplied. If it was, it calls the ordinary constructor. If it was not, it calls
 * a constructor found by reflection so that the class's own default for destinations applies.
 */
package com.valvilio.rakutenapi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class ShippingMethod_RateScheduleJsonAdapter(moshi: Moshi) : JsonAdapter<ShippingMethod.RateSchedule>() {
    private val options: JsonReader.Options = JsonReader.Options.of("destinations")

    private val destinationsAdapter: JsonAdapter<List<ShippingMethod.RateSchedule.Destination>?> =
        moshi.adapter<List<ShippingMethod.RateSchedule.Destination>?>(Types.newParameterizedType(MutableList::class.java, ShippingMethod.RateSchedule.Destination::class.java), emptySet(), "destinations")

    public override fun toString(): String = buildString(49) {
        append("GeneratedJsonAdapter(").append("ShippingMethod.RateSchedule").append(')')
    }

    @Volatile
    private var constructorRef: Constructor<ShippingMethod.RateSchedule>? = null

    public override fun fromJson(reader: JsonReader): ShippingMethod.RateSchedule {
        var destinations: List<ShippingMethod.RateSchedule.Destination>? = null
        // Starts at -1, all bits set. Bit 0 stands for destinations, and a set bit means the value
        // is missing so the default must be used.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    destinations = destinationsAdapter.fromJson(reader)
                    // An explicit JSON null is rejected, with the property name and the reader
                    // path, rather than falling back to the default.
                    if (destinations == null) {
                        throw Util.unexpectedNull("destinations", "destinations", reader)
                    }
                    // Clearing bit 0 marks destinations as present.
                    mask0 = mask0 and (1 shl 0).inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Worked value: -1 with bit 0 cleared is -2, so -2 means destinations was read. Any other
        // value, here -1, means it was absent, and the synthetic constructor receives null
        // destinations plus mask -1 so it fills in the default.
        return if (mask0 == -2) {
            ShippingMethod.RateSchedule(
                destinations = destinations!!
            )
        } else {
            // Reflectively invoke synthetic constructor with DefaultConstructorMarker last parameter.
            val localConstructor: Constructor<ShippingMethod.RateSchedule> = this.constructorRef ?:
                ShippingMethod.RateSchedule::class.java.getDeclaredConstructor(
                    List::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it
                }
            localConstructor.newInstance(
                destinations,
                mask0,
                null
            )
        }
    }

    public override fun toJson(writer: JsonWriter, value_: ShippingMethod.RateSchedule?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("destinations")
        destinationsAdapter.toJson(writer, value_.destinations)
        writer.endObject()
    }
}
