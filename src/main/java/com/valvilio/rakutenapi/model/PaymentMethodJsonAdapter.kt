/*
 * Converts between JSON objects and PaymentMethod values for Moshi, one key at a time. The
 * constructor asks the supplied Moshi for one delegate adapter per value type, and fields of the
 * same type share that delegate. fromJson matches each key against the options table, holds the
 * decoded value in a local, and builds a PaymentMethod once the object closes. toJson writes all
 * eighteen keys back in the same order as the table.
 */
package com.valvilio.rakutenapi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class PaymentMethodJsonAdapter(moshi: Moshi) : JsonAdapter<PaymentMethod>() {

    /**
     * The position of each name here is the number selectName returns, and the branches in
     * fromJson depend on it: "description" is 0 and "currencyCode" is 17. Inserting or reordering
     * a name means renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("description", "descriptionMultiLang", "installments", "isDefaultPurchase", "merchantPaymentMethodId", "name", "nameMultiLang", "paymentMethodId", "priority", "services", "shopPaymentMethodId", "type", "cancelDueDays", "cancelDueMinInvalid", "isCustomizedInstallments", "isInShopPromotionPlan", "shippingMethods", "currencyCode")

    /**
     * Built for the boxed java.lang.Boolean rather than primitive boolean, so a JSON null decodes
     * to null instead of failing. It serves isDefaultPurchase, isCustomizedInstallments and
     * isInShopPromotionPlan. The last argument only labels the property in Moshi's error messages.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter<Boolean?>(Boolean::class.javaObjectType, setOf<Annotation>(), "isDefaultPurchase")

    /**
     * MutableList::class.java is java.util.List at runtime, so this requests an adapter for a List
     * of Installment.
     */
    private val installmentsAdapter: JsonAdapter<List<Installment>?> = moshi.adapter<List<Installment>?>(Types.newParameterizedType(MutableList::class.java, Installment::class.java), setOf<Annotation>(), "installments")

    /**
     * Uses a boxed Int for the same null handling, and is shared by cancelDueDays and
     * cancelDueMinInvalid.
     */
    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType, setOf<Annotation>(), "cancelDueDays")

    /**
     * Shared by descriptionMultiLang and nameMultiLang.
     */
    private val multiLangAdapter: JsonAdapter<RAMultiLang> = moshi.adapter<RAMultiLang>(RAMultiLang::class.java, setOf<Annotation>(), "descriptionMultiLang")

    private val servicesAdapter: JsonAdapter<Services> = moshi.adapter<Services>(Services::class.java, setOf<Annotation>(), "services")

    private val shippingMethodsAdapter: JsonAdapter<List<ShippingMethod>?> = moshi.adapter<List<ShippingMethod>?>(Types.newParameterizedType(MutableList::class.java, ShippingMethod::class.java), setOf<Annotation>(), "shippingMethods")

    /**
     * Shared by all eight string fields, although its label names only description.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, setOf<Annotation>(), "description")

    /**
     * Every field starts as null and stays null when its key is absent, so no key is required. If
     * a key appears twice, the later value wins. For {"name":"Card","extra":1}, name is "Card",
     * every other field is null, and "extra" is skipped.
     */
    public override fun fromJson(reader: JsonReader): PaymentMethod {
        var description: String? = null
        var descriptionMultiLang: RAMultiLang? = null
        var installments: List<Installment>? = null
        var isDefaultPurchase: Boolean? = null
        var merchantPaymentMethodId: String? = null
        var name: String? = null
        var nameMultiLang: RAMultiLang? = null
        var paymentMethodId: String? = null
        var priority: String? = null
        var services: Services? = null
        var shopPaymentMethodId: String? = null
        var type: String? = null
        var cancelDueDays: Int? = null
        var cancelDueMinInvalid: Int? = null
        var isCustomizedInstallments: Boolean? = null
        var isInShopPromotionPlan: Boolean? = null
        var shippingMethods: List<ShippingMethod>? = null
        var currencyCode: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName consumes the name only when it matches. On -1 the name is still pending,
            // which is why that branch calls skipName before skipValue.
            when (reader.selectName(options)) {
                0 -> description = stringAdapter.fromJson(reader)
                1 -> descriptionMultiLang = multiLangAdapter.fromJson(reader)
                2 -> installments = installmentsAdapter.fromJson(reader)
                3 -> isDefaultPurchase = booleanAdapter.fromJson(reader)
                4 -> merchantPaymentMethodId = stringAdapter.fromJson(reader)
                5 -> name = stringAdapter.fromJson(reader)
                6 -> nameMultiLang = multiLangAdapter.fromJson(reader)
                7 -> paymentMethodId = stringAdapter.fromJson(reader)
                8 -> priority = stringAdapter.fromJson(reader)
                9 -> services = servicesAdapter.fromJson(reader)
                10 -> shopPaymentMethodId = stringAdapter.fromJson(reader)
                11 -> type = stringAdapter.fromJson(reader)
                12 -> cancelDueDays = integerAdapter.fromJson(reader)
                13 -> cancelDueMinInvalid = integerAdapter.fromJson(reader)
                14 -> isCustomizedInstallments = booleanAdapter.fromJson(reader)
                15 -> isInShopPromotionPlan = booleanAdapter.fromJson(reader)
                16 -> shippingMethods = shippingMethodsAdapter.fromJson(reader)
                17 -> currencyCode = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the value as well keeps the reader on the next key. Without it, the
                    // next selectName would meet a value instead of a name.
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace so the caller's reader moves past this object, for example to
        // the next element of an enclosing array.
        reader.endObject()
        return PaymentMethod(
            description = description,
            descriptionMultiLang = descriptionMultiLang,
            installments = installments,
            isDefaultPurchase = isDefaultPurchase,
            merchantPaymentMethodId = merchantPaymentMethodId,
            name = name,
            nameMultiLang = nameMultiLang,
            paymentMethodId = paymentMethodId,
            priority = priority,
            services = services,
            shopPaymentMethodId = shopPaymentMethodId,
            type = type,
            cancelDueDays = cancelDueDays,
            cancelDueMinInvalid = cancelDueMinInvalid,
            isCustomizedInstallments = isCustomizedInstallments,
            isInShopPromotionPlan = isInShopPromotionPlan,
            shippingMethods = shippingMethods,
            currencyCode = currencyCode,
        )
    }

    /**
     * Throws NullPointerException for a null PaymentMethod rather than writing JSON null.
     * Otherwise it writes every key through the same delegate that reads it. For string, Boolean
     * and Int fields, a null value reaches the writer as null and is kept or dropped with its key
     * according to the writer's serializeNulls setting.
     */
    public override fun toJson(writer: JsonWriter, value: PaymentMethod?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("description")
        stringAdapter.toJson(writer, value.description)
        writer.name("descriptionMultiLang")
        multiLangAdapter.toJson(writer, value.descriptionMultiLang)
        writer.name("installments")
        installmentsAdapter.toJson(writer, value.installments)
        writer.name("isDefaultPurchase")
        booleanAdapter.toJson(writer, value.isDefaultPurchase)
        writer.name("merchantPaymentMethodId")
        stringAdapter.toJson(writer, value.merchantPaymentMethodId)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("nameMultiLang")
        multiLangAdapter.toJson(writer, value.nameMultiLang)
        writer.name("paymentMethodId")
        stringAdapter.toJson(writer, value.paymentMethodId)
        writer.name("priority")
        stringAdapter.toJson(writer, value.priority)
        writer.name("services")
        servicesAdapter.toJson(writer, value.services)
        writer.name("shopPaymentMethodId")
        stringAdapter.toJson(writer, value.shopPaymentMethodId)
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("cancelDueDays")
        integerAdapter.toJson(writer, value.cancelDueDays)
        writer.name("cancelDueMinInvalid")
        integerAdapter.toJson(writer, value.cancelDueMinInvalid)
        writer.name("isCustomizedInstallments")
        booleanAdapter.toJson(writer, value.isCustomizedInstallments)
        writer.name("isInShopPromotionPlan")
        booleanAdapter.toJson(writer, value.isInShopPromotionPlan)
        writer.name("shippingMethods")
        shippingMethodsAdapter.toJson(writer, value.shippingMethods)
        writer.name("currencyCode")
        stringAdapter.toJson(writer, value.currencyCode)
        writer.endObject()
    }

    /**
     * The capacity is the exact length of the result: 21 characters for "GeneratedJsonAdapter(",
     * 13 for "PaymentMethod" and 1 for ")" make 35.
     */
    public override fun toString(): String = buildString(capacity = 35) {
        append("GeneratedJsonAdapter(").append("PaymentMethod").append(')')
    }
}
