/*
 * Converts PagedesignShopPageGetQueryParams to and from a JSON object with four string members,
 * none of them required. fromJson fills one local per member from a single shared string adapter,
 * in whatever order the members come. After the object ends, it passes all four to the
 * constructor, whether null or not. toJson writes the four names in a fixed order.
 */
package com.valvilio.rakutenapi.model.pagedesign.shoppage

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader

public class PagedesignShopPageGetQueryParamsJsonAdapter(moshi: Moshi) : JsonAdapter<
        PagedesignShopPageGetQueryParams >() {
    /**
     * Positions 0 to 3 are the branch numbers used in fromJson.
     */
    private final val options: JsonReader.Options=JsonReader.Options.of(
            "merchantId",
            "shopId",
            "deviceType",
            "pageType"
    )
    
    /**
     * Shared by all four fields, and "merchantId" only names the first of them in the lookup.
     */
    private final val stringAdapter: JsonAdapter < String > =
            moshi.adapter< String > (
                    String::class.java,
                    emptySet(),
                    "merchantId"
            )
    
    override fun fromJson(reader: JsonReader): PagedesignShopPageGetQueryParams {
        var merchantId: String?=null
        var shopId: String?=null
        var deviceType: String?=null
        var pageType: String?=null
        reader.beginObject()
        while (reader.hasNext()){
            when (reader.selectName(options)) {
                // No null or missing-property check is made, so {"pageType":"x"} yields
                // merchantId, shopId and deviceType as null.
                0 -> merchantId=stringAdapter.fromJson(reader)
                1 -> shopId=stringAdapter.fromJson(reader)
                2 -> deviceType=stringAdapter.fromJson(reader)
                3 -> pageType=stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The unmatched name and its value must both be consumed before hasNext is
                    // asked again.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
            return PagedesignShopPageGetQueryParams(
                    merchantId= merchantId,
                    shopId= shopId,
                    deviceType= deviceType,
                    pageType= pageType
                )
            }
    
    override fun toJson(writer: JsonWriter, value_: PagedesignShopPageGetQueryParams?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("merchantId")
        stringAdapter.toJson(writer, value_.merchantId)
        writer.name("shopId")
        stringAdapter.toJson(writer, value_.shopId)
        writer.name("deviceType")
        stringAdapter.toJson(writer, value_.deviceType)
        writer.name("pageType")
        stringAdapter.toJson(writer, value_.pageType)
        writer.endObject()
    }
    
    override fun toString(): String = ("GeneratedJsonAdapter(" + (
            "PagedesignShopPageGetQueryParams" +
                    ")"))
    
}
