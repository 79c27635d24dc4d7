/*
 * Maps a Center object to and from JSON across nine keys. Eight of them are nullable scalars or a
 * multi-language value, read straight into locals. Only banners is tracked in a bit mask. If that
 * key appears, even with a JSON null, bit 8 is cleared and the primary constructor is called. If
 * it never appears, the Kotlin default-arguments constructor is found by reflection, cached and
 * invoked with the mask. One String adapter and one Boolean adapter each serve several properties,
 * and toJson writes all nine names in a fixed order.
 */
package com.valvilio.rakutenapi.model.pagedesign.shoppage

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.valvilio.rakutenapi.model.RAMultiLang
import java.lang.reflect.Constructor

class PagedesignShopPageGetResponse_CenterJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PagedesignShopPageGetResponse.Center>() {
    /**
     * The list index of each name is what selectName returns, so branch 8 in fromJson depends on
     * "banners" staying ninth.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "content",
            "contentMultiLang",
            "deviceType",
            "imageLayout",
            "isActive",
            "isEnabled",
            "type",
            "variantLayout",
            "banners",
        )

    /**
     * Shared by content, deviceType, imageLayout, type and variantLayout.
     */
    private val contentAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "content")

    private val contentMultiLangAdapter: JsonAdapter<RAMultiLang?> =
        moshi.adapter(RAMultiLang::class.java, emptySet(), "contentMultiLang")

    /**
     * Also used for isEnabled.
     */
    private val isActiveAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isActive")

    /**
     * The adapter type is nullable, so a JSON null for banners is stored as null rather than
     * rejected.
     */
    private val bannersAdapter: JsonAdapter<List<PagedesignShopPageGetResponse.Banner>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, PagedesignShopPageGetResponse.Banner::class.java), emptySet(), "banners")

    /**
     * Filled on the first decode that lacks banners and reused afterwards; volatile makes the
     * cached constructor visible across threads.
     */
    @Volatile
    private var cachedConstructor: Constructor<PagedesignShopPageGetResponse.Center>? = null

    override fun fromJson(reader: JsonReader): PagedesignShopPageGetResponse.Center {
        var content: String? = null
        var contentMultiLang: RAMultiLang? = null
        var deviceType: String? = null
        var imageLayout: String? = null
        var isActive: Boolean? = null
        var isEnabled: Boolean? = null
        var type: String? = null
        var variantLayout: String? = null
        var banners: List<PagedesignShopPageGetResponse.Banner>? = null

        // -1 has all bits set; for each set bit the synthetic constructor replaces the matching
        // argument with that parameter's default, if it declares one.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    content = contentAdapter.fromJson(reader)
                }

                1 -> {
                    contentMultiLang = contentMultiLangAdapter.fromJson(reader)
                }

                2 -> {
                    deviceType = contentAdapter.fromJson(reader)
                }

                3 -> {
                    imageLayout = contentAdapter.fromJson(reader)
                }

                4 -> {
                    isActive = isActiveAdapter.fromJson(reader)
                }

                5 -> {
                    isEnabled = isActiveAdapter.fromJson(reader)
                }

                6 -> {
                    type = contentAdapter.fromJson(reader)
                }

                7 -> {
                    variantLayout = contentAdapter.fromJson(reader)
                }

                8 -> {
                    banners = bannersAdapter.fromJson(reader)
                    // Clears bit 8, so banners no longer takes its default
                    mask = -257
                }
            }
        }
        reader.endObject()

        // -257 is 0xFFFFFEFF, with only bit 8 clear; no other branch changes the mask, so this
        // holds exactly when banners was read.
        if (mask == -257) {
            return PagedesignShopPageGetResponse.Center(
                content = content,
                contentMultiLang = contentMultiLang,
                deviceType = deviceType,
                imageLayout = imageLayout,
                isActive = isActive,
                isEnabled = isEnabled,
                type = type,
                variantLayout = variantLayout,
                banners = banners,
            )
        }

        // The parameter types must match the synthetic constructor exactly: the nine property
        // types in declaration order, then int for the mask, then the marker type.
        val localCtor = cachedConstructor
            ?: PagedesignShopPageGetResponse.Center::class.java.getDeclaredConstructor(
                String::class.java,
                RAMultiLang::class.java,
                String::class.java,
                String::class.java,
                Boolean::class.javaObjectType,
                Boolean::class.javaObjectType,
                String::class.java,
                String::class.java,
                List::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also {
                cachedConstructor = it
            }

        // The trailing null fills the marker parameter; with mask -1, banners is passed as null
        // and its default is used instead.
        return localCtor.newInstance(
            content,
            contentMultiLang,
            deviceType,
            imageLayout,
            isActive,
            isEnabled,
            type,
            variantLayout,
            banners,
            mask,
            null,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: PagedesignShopPageGetResponse.Center?,
    ) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()

        writer.name("content")
        contentAdapter.toJson(writer, value.content)

        writer.name("contentMultiLang")
        contentMultiLangAdapter.toJson(writer, value.contentMultiLang)

        writer.name("deviceType")
        contentAdapter.toJson(writer, value.deviceType)

        writer.name("imageLayout")
        contentAdapter.toJson(writer, value.imageLayout)

        writer.name("isActive")
        isActiveAdapter.toJson(writer, value.isActive)

        writer.name("isEnabled")
        isActiveAdapter.toJson(writer, value.isEnabled)

        writer.name("type")
        contentAdapter.toJson(writer, value.type)

        writer.name("variantLayout")
        contentAdapter.toJson(writer, value.variantLayout)

        // Written last, following the same order as the options list.
        writer.name("banners")
        bannersAdapter.toJson(writer, value.banners)

        writer.endObject()
    }

    override fun toString(): String =
        "GeneratedJsonAdapter(PagedesignShopPageGetResponse.Center)"
}
