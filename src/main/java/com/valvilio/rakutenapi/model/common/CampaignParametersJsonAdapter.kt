/*
 * Converts CampaignParameters to and from JSON with Moshi's streaming reader and writer. The
 * constructor asks the given Moshi for one delegate adapter per property type, so a type Moshi
 * cannot handle fails here rather than while parsing. fromJson matches each key by its position in
 * options, hands the value to the delegate for that type, and builds the data class once the
 * object closes. toJson writes the 18 keys in that same order. The positions in options, the when
 * branches and the constructor arguments must stay in step.
 */
package com.valvilio.rakutenapi.model.common

import com.valvilio.rakutenapi.model.PaymentMethod
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class CampaignParametersJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CampaignParameters>() {
    /**
     * selectName returns the index of the matching name here, or -1. Adding a property needs both
     * a new entry and a new branch with the same index in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "bundleType",
            "isPrivate",
            "maximumQuantity",
            "couponCode",
            "originalCouponCode",
            "couponCodes",
            "paymentMethod",
            "minimumSpend",
            "isMemberOnly",
            "restrictions",
            "reuseLimit",
            "couponUsage",
            "minimumQuantity",
            "rewardLimit",
            "isVisible",
            "discount",
            "isOverlap",
            "excludeTagId",
        )

    /**
     * One String adapter serves every String property; the name given is just the first such
     * property. The empty set means no qualifier annotations.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "bundleType")

    /**
     * javaObjectType asks for boxed Boolean, whose adapter turns JSON null into null. The
     * primitive boolean adapter rejects null. The Int adapter below relies on the same choice.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isPrivate")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "maximumQuantity")

    /**
     * List::class.java alone loses the element type, so the List<String> type is built explicitly
     * to get an adapter that reads each element as a String.
     */
    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(),
            "couponCodes",
        )

    /**
     * These delegates parse nested objects. How each treats JSON null depends on the adapter Moshi
     * finds for that class.
     */
    private val nullablePaymentMethodAdapter: JsonAdapter<PaymentMethod?> =
        moshi.adapter(PaymentMethod::class.java, emptySet(), "paymentMethod")

    private val nullableRestrictionsAdapter: JsonAdapter<Restrictions?> =
        moshi.adapter(Restrictions::class.java, emptySet(), "restrictions")

    private val nullableCouponUsageRuleAdapter: JsonAdapter<CouponUsageRule?> =
        moshi.adapter(
            CouponUsageRule::class.java,
            emptySet(),
            "couponUsage",
        )

    private val nullableDiscountAdapter: JsonAdapter<Discount?> = moshi.adapter(Discount::class.java, emptySet(), "discount")

    /**
     * Every local starts as null, and a key that is absent leaves its value null. If a key appears
     * twice, the later value wins. For example, {"couponCode":"A","foo":1} gives couponCode "A",
     * skips foo, and leaves the other 17 fields null.
     */
    override fun fromJson(reader: JsonReader): CampaignParameters {
        var bundleType: String? = null
        var isPrivate: Boolean? = null
        var maximumQuantity: Int? = null
        var couponCode: String? = null
        var originalCouponCode: String? = null
        var couponCodes: List<String>? = null
        var paymentMethod: PaymentMethod? = null
        var minimumSpend: String? = null
        var isMemberOnly: Boolean? = null
        var restrictions: Restrictions? = null
        var reuseLimit: String? = null
        var couponUsage: CouponUsageRule? = null
        var minimumQuantity: String? = null
        var rewardLimit: String? = null
        var isVisible: Boolean? = null
        var discount: Discount? = null
        var isOverlap: Boolean? = null
        var excludeTagId: String? = null
        // Fails if the next token is not an object, so the caller must be positioned at one.
        reader.beginObject()
        while (reader.hasNext()) {
            // On a match, selectName consumes the name, and the delegate then reads exactly one
            // value. On -1 the name is still pending, which is why that branch skips it first.
            when (reader.selectName(options)) {
                0 -> bundleType = nullableStringAdapter.fromJson(reader)
                1 -> isPrivate = nullableBooleanAdapter.fromJson(reader)
                2 -> maximumQuantity = nullableIntAdapter.fromJson(reader)
                3 -> couponCode = nullableStringAdapter.fromJson(reader)
                4 -> originalCouponCode = nullableStringAdapter.fromJson(reader)
                5 -> couponCodes = nullableListOfStringAdapter.fromJson(reader)
                6 -> paymentMethod = nullablePaymentMethodAdapter.fromJson(reader)
                7 -> minimumSpend = nullableStringAdapter.fromJson(reader)
                8 -> isMemberOnly = nullableBooleanAdapter.fromJson(reader)
                9 -> restrictions = nullableRestrictionsAdapter.fromJson(reader)
                10 -> reuseLimit = nullableStringAdapter.fromJson(reader)
                11 -> couponUsage = nullableCouponUsageRuleAdapter.fromJson(reader)
                12 -> minimumQuantity = nullableStringAdapter.fromJson(reader)
                13 -> rewardLimit = nullableStringAdapter.fromJson(reader)
                14 -> isVisible = nullableBooleanAdapter.fromJson(reader)
                15 -> discount = nullableDiscountAdapter.fromJson(reader)
                16 -> isOverlap = nullableBooleanAdapter.fromJson(reader)
                17 -> excludeTagId = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // This discards the whole value, including any nested object or array, so the
                    // loop resumes at the next name.
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace so that an enclosing reader continues right after this
        // object.
        reader.endObject()
        // No field is checked for presence, so an empty JSON object yields an instance with every
        // property null.
        return CampaignParameters(
            bundleType = bundleType,
            isPrivate = isPrivate,
            maximumQuantity = maximumQuantity,
            couponCode = couponCode,
            originalCouponCode = originalCouponCode,
            couponCodes = couponCodes,
            paymentMethod = paymentMethod,
            minimumSpend = minimumSpend,
            isMemberOnly = isMemberOnly,
            restrictions = restrictions,
            reuseLimit = reuseLimit,
            couponUsage = couponUsage,
            minimumQuantity = minimumQuantity,
            rewardLimit = rewardLimit,
            isVisible = isVisible,
            discount = discount,
            isOverlap = isOverlap,
            excludeTagId = excludeTagId,
        )
    }

    /**
     * Writes all 18 names even when a value is null. With serializeNulls off, which is
     * JsonWriter's default, a null value drops its name from the output; with it on, the name is
     * written with null.
     */
    override fun toJson(
        writer: JsonWriter,
        value: CampaignParameters?,
    ) {
        if (value == null) {
            // A null instance is not written as JSON null here; callers that need that must wrap
            // this adapter with nullSafe().
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Key order follows options, but reading does not depend on order, since fromJson matches
        // by name.
        writer.beginObject()
        writer.name("bundleType")
        nullableStringAdapter.toJson(writer, value.bundleType)
        writer.name("isPrivate")
        nullableBooleanAdapter.toJson(writer, value.isPrivate)
        writer.name("maximumQuantity")
        nullableIntAdapter.toJson(writer, value.maximumQuantity)
        writer.name("couponCode")
        nullableStringAdapter.toJson(writer, value.couponCode)
        writer.name("originalCouponCode")
        nullableStringAdapter.toJson(writer, value.originalCouponCode)
        writer.name("couponCodes")
        nullableListOfStringAdapter.toJson(writer, value.couponCodes)
        writer.name("paymentMethod")
        nullablePaymentMethodAdapter.toJson(writer, value.paymentMethod)
        writer.name("minimumSpend")
        nullableStringAdapter.toJson(writer, value.minimumSpend)
        writer.name("isMemberOnly")
        nullableBooleanAdapter.toJson(writer, value.isMemberOnly)
        writer.name("restrictions")
        nullableRestrictionsAdapter.toJson(writer, value.restrictions)
        writer.name("reuseLimit")
        nullableStringAdapter.toJson(writer, value.reuseLimit)
        writer.name("couponUsage")
        nullableCouponUsageRuleAdapter.toJson(writer, value.couponUsage)
        writer.name("minimumQuantity")
        nullableStringAdapter.toJson(writer, value.minimumQuantity)
        writer.name("rewardLimit")
        nullableStringAdapter.toJson(writer, value.rewardLimit)
        writer.name("isVisible")
        nullableBooleanAdapter.toJson(writer, value.isVisible)
        writer.name("discount")
        nullableDiscountAdapter.toJson(writer, value.discount)
        writer.name("isOverlap")
        nullableBooleanAdapter.toJson(writer, value.isOverlap)
        writer.name("excludeTagId")
        nullableStringAdapter.toJson(writer, value.excludeTagId)
        writer.endObject()
    }

    /**
     * Gives a readable name for logs and error messages. The 40 is only an initial buffer size.
     */
    override fun toString(): String =
        buildString(40) {
            append("GeneratedJsonAdapter(")
            append("CampaignParameters")
            append(')')
        }
}
