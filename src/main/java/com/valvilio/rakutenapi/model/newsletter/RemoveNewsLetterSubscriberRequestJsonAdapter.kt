/*
 * Converts RemoveNewsLetterSubscriberRequest to and from a JSON object whose three string members,
 * merchantId, shopId and emailAddress, are all required. fromJson reads the members in any order,
 * matching them against a prebuilt name table and reading every value through one shared string
 * adapter. It builds the request only after the object closes. toJson writes the three names in
 * that fixed order.
 */
package com.valvilio.rakutenapi.model.newsletter

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader

import com.squareup.moshi.internal.Util

public class RemoveNewsLetterSubscriberRequestJsonAdapter(moshi: Moshi) : JsonAdapter < RemoveNewsLetterSubscriberRequest >() {
    /**
     * Positions 0, 1 and 2 are the branch numbers in fromJson, so reordering these names means
     * reordering the when branches.
     */
    private final val options: JsonReader.Options=JsonReader.Options.of(
    "merchantId",
    "shopId",
    "emailAddress"
    )
    
    private final val stringAdapter: JsonAdapter < String > = moshi.adapter< String > (
        String::class.java,
        emptySet(),
        "merchantId"
    )
    
    override fun fromJson(reader: JsonReader): RemoveNewsLetterSubscriberRequest {
        var merchantId: String?=null
        var shopId: String?=null
        var emailAddress: String?=null
        reader.beginObject()
        while (reader.hasNext()){
            when (reader.selectName(options)) {
                // A member that is present but JSON null fails here at once, before the rest of
                // the object is read.
                0 -> merchantId=stringAdapter.fromJson(reader)?:throw Util.unexpectedNull(
                            "merchantId",
                            "merchantId",
                            reader
                        )

                1 -> shopId=stringAdapter.fromJson(reader)?:throw Util.unexpectedNull(
                            "shopId",
                            "shopId",
                            reader
                        )

                2 -> emailAddress=stringAdapter.fromJson(reader)?:throw Util.unexpectedNull(
                            "emailAddress",
                            "emailAddress",
                            reader
                        )

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // selectName does not consume an unmatched name, so both the name and its
                    // whole value, nested content included, are skipped here.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
            // A repeated name keeps its last value, and a local that is still null here was never
            // present, so {"shopId":"s","emailAddress":"e"} fails on merchantId.
            return RemoveNewsLetterSubscriberRequest(
                    merchantId= merchantId?: throw Util.missingProperty("merchantId", "merchantId", reader),
                    shopId= shopId?: throw Util.missingProperty("shopId", "shopId", reader),
                    emailAddress= emailAddress?: throw Util.missingProperty("emailAddress", "emailAddress", reader)
                )
            }
    
    override fun toJson(writer: JsonWriter, value_: RemoveNewsLetterSubscriberRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("merchantId")
        stringAdapter.toJson(writer, value_.merchantId)
        
        writer.name("shopId")
        stringAdapter.toJson(writer, value_.shopId)
        
        writer.name("emailAddress")
        stringAdapter.toJson(writer, value_.emailAddress)
        
        writer.endObject()
    }
    
    override fun toString(): String = ("GeneratedJsonAdapter(" + "RemoveNewsLetterSubscriberRequest" + ")")
    
}
