/*
 * Reads and writes ShopCategoryApiC as JSON with Moshi, resolving the nested RAMultiLang fields
 * and the recursive children list through adapters taken from the shared Moshi instance. fromJson
 * collects fields into locals and records in the bit mask mask0 which defaultable fields were
 * present. If all of them were present, it calls the constructor directly. Otherwise it calls
 * Kotlin's default-argument constructor through reflection, so that absent fields take their
 * declared defaults. toJson writes all ten keys in declaration order.
 */
package com.valvilio.rakutenapi.model.category

import com.valvilio.rakutenapi.model.RAMultiLang
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

@Suppress("unused")
class ShopCategoryApiCJsonAdapter(moshi: Moshi) : JsonAdapter<ShopCategoryApiC>() {
    /**
     * The index that selectName returns follows this order, and the same index is the bit position
     * cleared in mask0; for example, "isHidden" is index 7 and clears 1 shl 7.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "shopCategoryId", "shopCategoryKey", "parentId", "displayName", "mainImageUrl",
        "descriptionHtml", "priority", "isHidden", "lastModified", "children"
    )
    /**
     * One String? adapter serves the three id fields and mainImageUrl; displayNameAdapter likewise
     * also serves descriptionHtml.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "shopCategoryId")
    private val displayNameAdapter: JsonAdapter<RAMultiLang?> = moshi.adapter(RAMultiLang::class.java, emptySet(), "displayName")
    private val priorityAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,emptySet(), "priority")
    private val isHiddenAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "isHidden")
    private val lastModifiedAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "lastModified")
    private val childrenAdapter: JsonAdapter<List<ShopCategoryApiC>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, ShopCategoryApiC::class.java), emptySet(), "children")

    @Volatile
    private var constructorRef: Constructor<ShopCategoryApiC>? = null

    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(")
        append("ShopCategoryApiC")
        append(')')
    }

    override fun fromJson(reader: JsonReader): ShopCategoryApiC {
        var shopCategoryId: String? = null
        var shopCategoryKey: String? = null
        var parentId: String? = null
        var displayName: RAMultiLang? = null
        var mainImageUrl: String? = null
        var descriptionHtml: RAMultiLang? = null
        var priority: Int? = null
        var isHidden: Boolean? = false
        var lastModified: String? = null
        var children: List<ShopCategoryApiC>? = null
        // Starts with every bit set. Each defaultable field that appears clears its bit, so a bit
        // still set later tells the default constructor to use that parameter's default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    shopCategoryId = stringAdapter.fromJson(reader)
                    mask0 = mask0 and (1.inv())
                }
                1 -> {
                    shopCategoryKey = stringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 1).inv()
                }
                2 -> {
                    parentId = stringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 2).inv()
                }
                3 -> {
                    displayName = displayNameAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 3).inv()
                }
                4 -> {
                    mainImageUrl = stringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 4).inv()
                }
                5 -> {
                    descriptionHtml = displayNameAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 5).inv()
                }
                6 -> {
                    // Required and non-null: a JSON null throws at once, and no mask bit is
                    // cleared because the constructor has no default for priority.
                    priority = priorityAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "priority", "priority", reader
                    )
                }
                7 -> {
                    // isHidden is non-null, so an explicit null is rejected here rather than
                    // falling back to false.
                    isHidden = isHiddenAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "isHidden", "isHidden", reader
                    )
                    mask0 = mask0 and (1 shl 7).inv()
                }
                8 -> lastModified = lastModifiedAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "lastModified", "lastModified", reader
                )
                9 -> {
                    children = childrenAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 9).inv()
                }
            }
        }
        reader.endObject()
        // Worked value: clearing bits 0–5, 7 and 9 removes 1+2+4+8+16+32+128+512 = 703 (0x2BF)
        // from -1, which leaves 0xFFFFFD40. This branch therefore runs only when all eight
        // defaultable keys were present. Bits 6 and 8 stay set because priority and lastModified
        // never touch the mask.
        if (mask0 == 0xfffffd40.toInt()) {
            @Suppress("UNCHECKED_CAST")
            return ShopCategoryApiC(
                shopCategoryId, shopCategoryKey, parentId, displayName, mainImageUrl, descriptionHtml,
                priority ?: throw Util.missingProperty("priority", "priority", reader),
                isHidden!!, lastModified ?: throw Util.missingProperty(
                    "lastModified", "lastModified", reader
                ),children
            )
        } else {
            // Example: JSON with only priority and lastModified leaves mask0 at -1, so every
            // defaultable parameter takes its default, which is null, or false for isHidden.
            var localConstructor = constructorRef

            if (localConstructor == null) {
                // The default-argument constructor takes the ten properties, then the Int mask,
                // then the marker type Kotlin adds to such constructors. This parameter list must
                // match the data class exactly, or the lookup throws.
                localConstructor = ShopCategoryApiC::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    RAMultiLang::class.java,
                    String::class.java,
                    RAMultiLang::class.java,
                    Int::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    String::class.java,
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER)
                constructorRef = localConstructor
            }
            // Missing required keys still throw here, before the reflective call, just as in the
            // direct branch.
            return localConstructor.newInstance(
                shopCategoryId,
                shopCategoryKey,
                parentId,
                displayName,
                mainImageUrl,
                descriptionHtml,
                priority ?: throw Util.missingProperty("priority", "priority", reader),
                isHidden,
                lastModified ?: throw Util.missingProperty(
                    "lastModified", "lastModified", reader
                ),
                children,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: ShopCategoryApiC?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("shopCategoryId")
        stringAdapter.toJson(writer, value.shopCategoryId)
        writer.name("shopCategoryKey")
        stringAdapter.toJson(writer, value.shopCategoryKey)
        writer.name("parentId")
        stringAdapter.toJson(writer, value.parentId)
        writer.name("displayName")
        displayNameAdapter.toJson(writer, value.displayName)
        writer.name("mainImageUrl")
        stringAdapter.toJson(writer, value.mainImageUrl)
        writer.name("descriptionHtml")
        displayNameAdapter.toJson(writer, value.descriptionHtml)
        writer.name("priority")
        priorityAdapter.toJson(writer, value.priority)
        writer.name("isHidden")
        isHiddenAdapter.toJson(writer, value.isHidden)
        writer.name("lastModified")
        lastModifiedAdapter.toJson(writer, value.lastModified)
        writer.name("children")
        childrenAdapter.toJson(writer, value.children)
        writer.endObject()
    }
}
