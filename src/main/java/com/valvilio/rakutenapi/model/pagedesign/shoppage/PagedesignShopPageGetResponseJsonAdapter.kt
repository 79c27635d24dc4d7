/*
 * Converts PagedesignShopPageGetResponse to and from a JSON object with a nested layout object and
 * an optional integer status. fromJson hands the layout value to Moshi's adapter for the Layout
 * type, reads status as a nullable integer, and builds the response after the object ends. toJson
 * writes layout, then status.
 */
package com.valvilio.rakutenapi.model.pagedesign.shoppage

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader

public class PagedesignShopPageGetResponseJsonAdapter(moshi: Moshi) : JsonAdapter<
    PagedesignShopPageGetResponse >() {
    private final val options: JsonReader.Options=JsonReader.Options.of(
        "layout",
        "status"
    )
    
    /**
     * Because this delegates to the Layout type's own adapter, the layout's members are parsed by
     * that adapter, not here.
     */
    private final val layoutAdapter: JsonAdapter <
            PagedesignShopPageGetResponse.Layout > = moshi.adapter<
            PagedesignShopPageGetResponse.Layout > (
        PagedesignShopPageGetResponse.Layout::class.java,
        emptySet(),
        "layout"
    )
    
    private final val nullableIntAdapter: JsonAdapter < Int?> = moshi.adapter< Int?> (
        Int::class.javaObjectType,
        emptySet(),
        "status"
    )
    
    override fun fromJson(reader: JsonReader): PagedesignShopPageGetResponse {
        // Neither member is checked for presence, so a missing layout or status reaches the
        // constructor as null.
        var layout: PagedesignShopPageGetResponse.Layout?=null
        var status: Int?=null
        reader.beginObject()
        while (reader.hasNext()){
            when (reader.selectName(options)) {
                0 -> layout=layoutAdapter.fromJson(reader)
                1 -> status=nullableIntAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unmatched names are skipped together with their values, nested objects
                    // included.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
            return PagedesignShopPageGetResponse(
                    layout= layout,
                    status= status
                )
            }
    
    override fun toJson(writer: JsonWriter, value_: PagedesignShopPageGetResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("layout")
        // The nested layout is written by the same Layout adapter that reads it.
        layoutAdapter.toJson(writer, value_.layout)
        writer.name("status")
        nullableIntAdapter.toJson(writer, value_.status)
        writer.endObject()
    }
    
    override fun toString(): String = ("GeneratedJsonAdapter(" + (
            "PagedesignShopPageGetResponse" +
                    ")"))
    
}
