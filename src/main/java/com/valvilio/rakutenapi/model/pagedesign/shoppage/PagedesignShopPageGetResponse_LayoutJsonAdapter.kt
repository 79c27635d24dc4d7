/*
 * Reads and writes a Layout made of four optional lists of page regions: bottom, center, left and
 * top. Each list is decoded by an adapter built from Types.newParameterizedType, which Moshi
 * resolves to its collection adapter; that adapter delegates each element to the element type's
 * adapter. No mask or reflection is involved, since every property is nullable and set straight
 * from the locals. Missing keys are left as null.
 */
package com.valvilio.rakutenapi.model.pagedesign.shoppage

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types

class PagedesignShopPageGetResponse_LayoutJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PagedesignShopPageGetResponse.Layout>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("bottom", "center", "left", "top")

    /**
     * The parameterized type keeps the element type, which a raw List class would lose, so each
     * element decodes as Bottom.
     */
    private val bottomListAdapter: JsonAdapter<List<PagedesignShopPageGetResponse.Bottom>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, PagedesignShopPageGetResponse.Bottom::class.java), emptySet(), "bottom")

    private val centerListAdapter: JsonAdapter<List<PagedesignShopPageGetResponse.Center>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, PagedesignShopPageGetResponse.Center::class.java), emptySet(), "center")

    private val leftListAdapter: JsonAdapter<List<PagedesignShopPageGetResponse.Left>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, PagedesignShopPageGetResponse.Left::class.java), emptySet(), "left")

    private val topListAdapter: JsonAdapter<List<PagedesignShopPageGetResponse.Top>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, PagedesignShopPageGetResponse.Top::class.java), emptySet(), "top")

    override fun fromJson(reader: JsonReader): PagedesignShopPageGetResponse.Layout {
        var bottom: List<PagedesignShopPageGetResponse.Bottom>? = null
        var center: List<PagedesignShopPageGetResponse.Center>? = null
        var left: List<PagedesignShopPageGetResponse.Left>? = null
        var top: List<PagedesignShopPageGetResponse.Top>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys are skipped, and a duplicate key keeps the last list read.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A JSON null here gives null rather than an error, because the adapter type
                    // is nullable.
                    bottom = bottomListAdapter.fromJson(reader)
                }

                1 -> {
                    center = centerListAdapter.fromJson(reader)
                }

                2 -> {
                    left = leftListAdapter.fromJson(reader)
                }

                3 -> {
                    top = topListAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()

        // Named arguments bind each local to its property regardless of parameter order.
        return PagedesignShopPageGetResponse.Layout(
            bottom = bottom,
            center = center,
            left = left,
            top = top,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: PagedesignShopPageGetResponse.Layout?,
    ) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()

        // Output order is fixed as bottom, center, left, top, matching the options list.
        writer.name("bottom")
        bottomListAdapter.toJson(writer, value.bottom)

        writer.name("center")
        centerListAdapter.toJson(writer, value.center)

        writer.name("left")
        leftListAdapter.toJson(writer, value.left)

        writer.name("top")
        topListAdapter.toJson(writer, value.top)

        writer.endObject()
    }

    override fun toString(): String =
        "GeneratedJsonAdapter(PagedesignShopPageGetResponse.Layout)"
}
