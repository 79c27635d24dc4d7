/*
 * Converts CampaignFindQueryParams to and from a JSON object with fifteen known keys, passing each
 * value to a Moshi adapter that is built once per adapter instance. Reading walks the object key
 * by key and matches names against a shared Options table. It keeps each value in a local variable
 * and records in a bit mask which optional properties appeared. Once the object closes, mallId and
 * shopId must be present, and the mask decides between the primary constructor and a cached
 * reflective constructor that fills in defaults for absent properties. Writing calls name for
 * every key, in the same order as the Options table.
 */
package com.valvilio.rakutenapi.model.campaign.campaignfind

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import com.valvilio.rakutenapi.model.campaign.CampaignType

import java.lang.reflect.Constructor

/**
 * Класс `CampaignFindQueryParamsJsonAdapter` предназначен для сериализации и десериализации объекта `CampaignFindQueryParams` в JSON и обратно.
 * Он является частью системы автоматической сериализации, которая облегчает преобразование данных между JSON и определёнными классами.
 *
 * @constructor Конструктор, принимающий экземпляр `Moshi` для выполнения сериализации и десериализации.
 *
 * @method fromJson - Метод для десериализации JSON в объект `CampaignFindQueryParams`. 
 * Принимает JsonReader, который читает данные из JSON, и возвращает экземпляр `CampaignFindQueryParams`.
 *
 * @method toJson - Метод для сериализации объекта `CampaignFindQueryParams` в JSON. 
 * Принимает JsonWriter для записи данных в JSON и объект `CampaignFindQueryParams`, который будет сериализован.
 *
 * @property options - Набор опций, используемых JsonReader для определения, как читать данные из JSON. 
 * Они указывают на ключи, которые соответствуют различным полям в объекте `CampaignFindQueryParams`.
 *
 * @property stringAdapter - Адаптер для типа String, используемый для сериализации и десериализации строковых полей.
 * @property nullableStringAdapter - Адаптер для типа String?, используемый для сериализации и десериализации строковых полей, которые могут быть null.
 * @property nullableBooleanAdapter - Адаптер для типа Boolean?, используемый для сериализации и десериализации логических полей, которые могут быть null.
 * @property campaignTypeAdapter - Адаптер для типа CampaignType, используемый для сериализации и десериализации поля `campaignType`.
 * @property nullableListStringAdapter - Адаптер для типа List<String>?, используемый для сериализации и десериализации списка строковых значений, которые могут быть null.
 *
 * @throws NullPointerException - Выбрасывается, если значение объекта равно null при попытке сериализации.
 *
 * Пример использования:
 * ```
 * val jsonAdapter = CampaignFindQueryParamsJsonAdapter(moshi)
 * val queryParams = jsonAdapter.fromJson(jsonReader)
 * jsonAdapter.toJson(jsonWriter, queryParams)
 * ```
 *
 */
class CampaignFindQueryParamsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CampaignFindQueryParams>() {
    /**
     * Order matters here: selectName returns a name's position in this list, and both the branches
     * in fromJson and the mask bits are keyed on those positions, so inserting a name shifts every
     * index after it.
     */
    private val options: Options =
        Options.of(
            "mallId", "merchantId", "shopId", "activeTime",
            "isEnabled", "minimizeResponse", "isItemInResponse",
            "languageCode", "campaignType", "itemId", "shopShippingMethodId", "shippingMethodId",
            "couponCode", "paymentCompany", "isShopInResponse",
        )
    /**
     * Used only for mallId and shopId; in fromJson a JSON null for either of them becomes an error
     * instead of a stored value.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "mallId")
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "merchantId")
    /**
     * javaObjectType asks for the boxed java.lang.Boolean, so JSON null can be held; the primitive
     * boolean type has no null.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isEnabled")
    private val campaignTypeAdapter: JsonAdapter<CampaignType> =
        moshi.adapter(CampaignType::class.java, emptySet(), "campaignType")
    /**
     * newParameterizedType builds the generic List<String> type, so Moshi resolves an adapter that
     * reads string elements rather than a raw List.
     */
    private val nullableListStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "itemId")
    /**
     * Filled lazily on the first read that lacks at least one optional key. Volatile makes a
     * stored constructor visible to other threads; if two threads race, each looks it up and
     * stores an equivalent one.
     */
    @Volatile
    private var constructorCache: Constructor<CampaignFindQueryParams>? = null

    public override fun toString(): String = "GeneratedJsonAdapter(CampaignFindQueryParams)"

    /**
     * All locals start as null, so an absent key and an explicit JSON null give the same value;
     * only the mask tells them apart. If a key appears twice, the later value overwrites the
     * earlier one.
     */
    public override fun fromJson(reader: JsonReader): CampaignFindQueryParams {
        var mallId: String? = null
        var merchantId: String? = null
        var shopId: String? = null
        var activeTime: String? = null
        var isEnabled: Boolean? = null
        var minimizeResponse: Boolean? = null
        var isItemInResponse: Boolean? = null
        var languageCode: String? = null
        var campaignType: CampaignType? = null
        var itemId: List<String>? = null
        var shopShippingMethodId: String? = null
        var shippingMethodId: String? = null
        var couponCode: String? = null
        var paymentCompany: String? = null
        var isShopInResponse: Boolean? = null
        reader.beginObject()
        // Starts with every bit set; reading the key for constructor parameter i clears bit i. The
        // mallId and shopId branches never touch the mask, so bits 0 and 2 stay set. Example: an
        // object holding only mallId, shopId and isEnabled clears only bit 4 (value 16), which
        // leaves -1 and not 16 = -17.
        var localMask: Int = -1
        while (reader.hasNext()) {
            // selectName gives the index of a matched name in options, or -1 for any other name.
            when (reader.selectName(this.options)) {
                -1 -> {
                    // An unknown key is skipped together with its whole value, whatever its shape,
                    // so the reader stays aligned on the next name and extra fields are ignored.
                    reader.skipName()
                    reader.skipValue()
                    continue
                }

                // A mallId that is present but null fails right here through unexpectedNull; a
                // missing mallId is caught only after the loop, through missingProperty.
                0 ->
                    mallId =
                        this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "mallId",
                            "mallId",
                            reader,
                        )

                1 -> {
                    // An explicit JSON null still clears the bit, so the constructor receives null
                    // instead of the property's default.
                    merchantId = this.nullableStringAdapter.fromJson(reader)
                    localMask = (localMask and 2.inv())
                }

                2 ->
                    shopId =
                        this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "shopId",
                            "shopId",
                            reader,
                        )

                3 -> {
                    activeTime = this.nullableStringAdapter.fromJson(reader)
                    localMask = (localMask and 8.inv())
                }

                4 -> {
                    isEnabled = this.nullableBooleanAdapter.fromJson(reader)
                    localMask = (localMask and 16.inv())
                }

                5 -> {
                    minimizeResponse = this.nullableBooleanAdapter.fromJson(reader)
                    localMask = (localMask and 32.inv())
                }

                6 -> {
                    isItemInResponse = this.nullableBooleanAdapter.fromJson(reader)
                    localMask = (localMask and 64.inv())
                }

                7 -> {
                    languageCode = this.nullableStringAdapter.fromJson(reader)
                    localMask = (localMask and 128.inv())
                }

                8 -> {
                    campaignType = this.campaignTypeAdapter.fromJson(reader)
                    localMask = (localMask and 256.inv())
                }

                9 -> {
                    itemId = this.nullableListStringAdapter.fromJson(reader)
                    localMask = (localMask and 512.inv())
                }

                10 -> {
                    shopShippingMethodId = this.nullableStringAdapter.fromJson(reader)
                    localMask = (localMask and 1024.inv())
                }

                11 -> {
                    shippingMethodId = this.nullableStringAdapter.fromJson(reader)
                    localMask = (localMask and 2048.inv())
                }

                12 -> {
                    couponCode = this.nullableStringAdapter.fromJson(reader)
                    localMask = (localMask and 4096.inv())
                }

                13 -> {
                    paymentCompany = this.nullableStringAdapter.fromJson(reader)
                    localMask = (localMask and 8192.inv())
                }

                14 -> {
                    isShopInResponse = this.nullableBooleanAdapter.fromJson(reader)
                    localMask = (localMask and 16384.inv())
                }
            }
        }
        reader.endObject()
        // -32763: every optional property was read, so the primary constructor can be called directly
        if (localMask == -32763) {
            // Both required values are still checked on this path, because the mask never records
            // whether mallId or shopId was read.
            when (val non_null__mallId = mallId) {
                null -> throw Util.missingProperty("mallId", "mallId", reader)
                else ->
                    when (shopId) {
                        null -> throw Util.missingProperty("shopId", "shopId", reader)
                        else -> return CampaignFindQueryParams(
                            mallId = non_null__mallId,
                            merchantId = merchantId,
                            shopId = shopId,
                            activeTime = activeTime,
                            isEnabled = isEnabled,
                            minimizeResponse = minimizeResponse,
                            isItemInResponse = isItemInResponse,
                            languageCode = languageCode,
                            campaignType = campaignType,
                            itemId = itemId,
                            shopShippingMethodId = shopShippingMethodId,
                            shippingMethodId = shippingMethodId,
                            couponCode = couponCode,
                            paymentCompany = paymentCompany,
                            isShopInResponse = isShopInResponse,
                        )
                    }
            }
        } else {
            // Reads the volatile field once into a local, so the null check and the later use see
            // the same value.
            val localConstructor: Constructor<CampaignFindQueryParams>? =
                this.constructorCache
            val constructorValue: Constructor<CampaignFindQueryParams> =
                when (localConstructor) {
                    null -> {
                        // The lookup takes the fifteen property types in declaration order, then
                        // an Int mask and the marker type. This matches the constructor Kotlin
                        // generates for default arguments. Any change to property order or types
                        // must be copied here, or the lookup throws NoSuchMethodException.
                        val constructor =
                            CampaignFindQueryParams::class.java.getDeclaredConstructor(
                                String::class.java,
                                String::class.java,
                                String::class.java,
                                String::class.java,
                                Boolean::class.javaObjectType,
                                Boolean::class.javaObjectType,
                                Boolean::class.javaObjectType,
                                String::class.java,
                                CampaignType::class.java,
                                List::class.java,
                                String::class.java,
                                String::class.java,
                                String::class.java,
                                String::class.java,
                                Boolean::class.javaObjectType,
                                Int::class.javaPrimitiveType,
                                Util.DEFAULT_CONSTRUCTOR_MARKER,
                            ).also {
                                this.constructorCache = it
                            }
                        constructor
                    }

                    else -> localConstructor
                }

            // Every parameter whose bit is still set gets its default from the synthetic
            // constructor. With mask -17, isEnabled keeps the value read from JSON and the other
            // optional properties take their defaults. The final null fills the marker slot.
            return constructorValue.newInstance(
                when (val non_null__mallId = mallId) {
                    // Missing required values are reported before the reflective call, so the
                    // error names the JSON property instead of surfacing as a reflection failure.
                    null -> throw Util.missingProperty("mallId", "mallId", reader)
                    else -> non_null__mallId
                },
                merchantId,
                when (shopId) {
                    null -> throw Util.missingProperty("shopId", "shopId", reader)
                    else -> shopId
                },
                activeTime,
                isEnabled,
                minimizeResponse,
                isItemInResponse,
                languageCode,
                campaignType,
                itemId,
                shopShippingMethodId,
                shippingMethodId,
                couponCode,
                paymentCompany,
                isShopInResponse,
                localMask,
                null,
            )
        }
    }

    public override fun toJson(
        writer: JsonWriter,
        value_: CampaignFindQueryParams?,
    ) {
        when (value_) {
            // Only non-null values are accepted, as the message says; callers that need to write
            // null must wrap the adapter with nullSafe.
            null -> throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
            else -> {}
        }
        // Keys are written in the same order as options. Nullable properties go through the
        // nullable adapters, which hand a null to the writer as a null value.
        writer.beginObject()
        writer.name("mallId")
        this.stringAdapter.toJson(writer, value_.mallId)
        writer.name("merchantId")
        this.nullableStringAdapter.toJson(writer, value_.merchantId)
        writer.name("shopId")
        this.stringAdapter.toJson(writer, value_.shopId)
        writer.name("activeTime")
        this.nullableStringAdapter.toJson(writer, value_.activeTime)
        writer.name("isEnabled")
        this.nullableBooleanAdapter.toJson(writer, value_.isEnabled)
        writer.name("minimizeResponse")
        this.nullableBooleanAdapter.toJson(writer, value_.minimizeResponse)
        writer.name("isItemInResponse")
        this.nullableBooleanAdapter.toJson(writer, value_.isItemInResponse)
        writer.name("languageCode")
        this.nullableStringAdapter.toJson(writer, value_.languageCode)
        writer.name("campaignType")
        this.campaignTypeAdapter.toJson(writer, value_.campaignType)
        writer.name("itemId")
        // itemId is written as a JSON array of strings, the same shape fromJson reads back through
        // the same adapter.
        this.nullableListStringAdapter.toJson(writer, value_.itemId)
        writer.name("shopShippingMethodId")
        this.nullableStringAdapter.toJson(writer, value_.shopShippingMethodId)
        writer.name("shippingMethodId")
        this.nullableStringAdapter.toJson(writer, value_.shippingMethodId)
        writer.name("couponCode")
        this.nullableStringAdapter.toJson(writer, value_.couponCode)
        writer.name("paymentCompany")
        this.nullableStringAdapter.toJson(writer, value_.paymentCompany)
        writer.name("isShopInResponse")
        this.nullableBooleanAdapter.toJson(writer, value_.isShopInResponse)
        // Closes the object that beginObject opened; every name written above sits inside it.
        writer.endObject()
    }
}
