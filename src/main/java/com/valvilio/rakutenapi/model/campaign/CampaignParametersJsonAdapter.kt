/*
 * Converts CampaignParameters to and from a JSON object with Moshi, handing each of its 19
 * properties to a per-type adapter fetched once from the Moshi instance at construction. Reading
 * collects values into locals chosen by each key's position in options. It then builds the object
 * through the plain constructor when isVisible was present. Otherwise it uses a reflected Kotlin
 * default-argument constructor that takes a bit mask, so the declared defaults apply. That
 * reflected constructor is cached in a volatile field shared by all calls, and writing emits every
 * property in one fixed order.
 */
package com.valvilio.rakutenapi.model.campaign

import com.valvilio.rakutenapi.model.PaymentMethod
import com.valvilio.rakutenapi.model.common.CouponUsageRule
import com.valvilio.rakutenapi.model.common.Discount
import com.valvilio.rakutenapi.model.common.Restrictions
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/** JSON adapter for [CampaignParameters]. */
class CampaignParametersJsonAdapter(moshi: Moshi) : JsonAdapter<CampaignParameters>() {
    /**
     * Names are listed in constructor order, and selectName in fromJson returns the index of a
     * match here. The when branches depend on this order, so inserting a name shifts every later
     * branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("bundleType", "isPrivate", "maximumQuantity", "couponCode", "originalCouponCode", "couponCodes", "paymentMethod", "minimumSpend", "isMemberOnly", "restrictions", "reuseLimit", "couponUsage", "minimumQuantity", "rewardLimit", "isVisible", "discount", "isOverlap", "excludeTagId", "discountType")

    /**
     * Shared by all nine String properties, including minimumSpend, minimumQuantity and
     * rewardLimit, which are therefore read as JSON strings, not numbers.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(), "bundleType")

    /**
     * The boxed Boolean type lets JSON null come back as null. This adapter is shared by
     * isPrivate, isMemberOnly, isVisible and isOverlap.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(), "isPrivate")

    /**
     * Used only for maximumQuantity, since minimumQuantity is read as a String. The boxed type
     * keeps null possible.
     */
    private val intAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "maximumQuantity")

    private val stringListAdapter: JsonAdapter<List<String>> = moshi.adapter<List<String>>(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "couponCodes")

    private val paymentMethodAdapter: JsonAdapter<PaymentMethod> = moshi.adapter<PaymentMethod>(PaymentMethod::class.java, emptySet(), "paymentMethod")

    private val restrictionsAdapter: JsonAdapter<Restrictions> = moshi.adapter<Restrictions>(Restrictions::class.java, emptySet(), "restrictions")

    private val couponUsageRuleAdapter: JsonAdapter<CouponUsageRule> = moshi.adapter<CouponUsageRule>(CouponUsageRule::class.java, emptySet(), "couponUsage")

    private val discountAdapter: JsonAdapter<Discount> = moshi.adapter<Discount>(Discount::class.java, emptySet(), "discount")

    @Volatile
    private var constructorCache: Constructor<CampaignParameters>? = null

    override fun toString(): String = "GeneratedJsonAdapter(CampaignParameters)"

    /**
     * Every local starts null, so a key that is missing or explicitly null leaves its property
     * null. A key that appears twice keeps its last value.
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
        var discountType: String? = null
        // All bits set means "use the default" for every constructor parameter that declares one.
        // Only bit 14, isVisible's position among the 19 arguments, is ever cleared.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName does not consume a name it fails to match, so the name is skipped
                    // explicitly before its value. Unknown keys are thus ignored, however deeply
                    // nested their values are.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> bundleType = stringAdapter.fromJson(reader)
                1 -> isPrivate = booleanAdapter.fromJson(reader)
                2 -> maximumQuantity = intAdapter.fromJson(reader)
                3 -> couponCode = stringAdapter.fromJson(reader)
                4 -> originalCouponCode = stringAdapter.fromJson(reader)
                5 -> couponCodes = stringListAdapter.fromJson(reader)
                6 -> paymentMethod = paymentMethodAdapter.fromJson(reader)
                7 -> minimumSpend = stringAdapter.fromJson(reader)
                8 -> isMemberOnly = booleanAdapter.fromJson(reader)
                9 -> restrictions = restrictionsAdapter.fromJson(reader)
                10 -> reuseLimit = stringAdapter.fromJson(reader)
                11 -> couponUsage = couponUsageRuleAdapter.fromJson(reader)
                12 -> minimumQuantity = stringAdapter.fromJson(reader)
                13 -> rewardLimit = stringAdapter.fromJson(reader)
                14 -> {
                    isVisible = booleanAdapter.fromJson(reader)
                    // -16385 has every bit set except bit 14, so clearing that bit makes the
                    // constructor take the isVisible just read, even when it is null.
                    mask = mask and 
                            -16385
                }
                15 -> discount = discountAdapter.fromJson(reader)
                16 -> isOverlap = booleanAdapter.fromJson(reader)
                17 -> excludeTagId = stringAdapter.fromJson(reader)
                18 -> discountType = stringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // The mask equals -16385 exactly when isVisible was read, so every argument comes from
        // JSON and no reflection is needed. For example, {"isVisible":true} takes this path, while
        // {} keeps mask -1 and falls through.
        if (mask == -16385) {
            @Suppress("UNCHECKED_CAST")
            return CampaignParameters(
                bundleType,
                isPrivate,
                maximumQuantity,
                couponCode,
                originalCouponCode,
                couponCodes,
                paymentMethod,
                minimumSpend,
                isMemberOnly,
                restrictions,
                reuseLimit,
                couponUsage,
                minimumQuantity,
                rewardLimit,
                isVisible,
                discount,
                isOverlap,
                excludeTagId,
                discountType,
            )
        }
        // The volatile field is read once into a local, so the null check and the later use see
        // the same reference.
        val localConstructor: Constructor<CampaignParameters>? = constructorCache
        val constructor: Constructor<CampaignParameters> = if (localConstructor == null) {
            // Must mirror the constructor's parameter list: the 19 property types, then the
            // primitive Int mask and the marker type Kotlin appends to default-argument
            // constructors. Any mismatch makes getDeclaredConstructor throw NoSuchMethodException.
            val paramTypes: Array<Class<*>?> = arrayOf(kotlin.String::class.java, Boolean::class.javaObjectType, Int::class.javaObjectType, kotlin.String::class.java, kotlin.String::class.java, List::class.java, PaymentMethod::class.java, kotlin.String::class.java, Boolean::class.javaObjectType, Restrictions::class.java, kotlin.String::class.java, CouponUsageRule::class.java, kotlin.String::class.java, kotlin.String::class.java, Boolean::class.javaObjectType, Discount::class.java, Boolean::class.javaObjectType, kotlin.String::class.java, kotlin.String::class.java, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER)
            // Two threads racing here each look up the constructor and store an equivalent
            // reference, so later calls can reuse either one.
            CampaignParameters::class.java.getDeclaredConstructor(*paramTypes).also { this.constructorCache = it }
        } else localConstructor
        // With mask -1, every parameter that declares a default receives that default instead of
        // the null local. This can change properties other than isVisible. The trailing null fills
        // the marker slot.
        val result: CampaignParameters = constructor.newInstance(
            bundleType,
            isPrivate,
            maximumQuantity,
            couponCode,
            originalCouponCode,
            couponCodes,
            paymentMethod,
            minimumSpend,
            isMemberOnly,
            restrictions,
            reuseLimit,
            couponUsage,
            minimumQuantity,
            rewardLimit,
            isVisible,
            discount,
            isOverlap,
            excludeTagId,
            discountType,
            mask,
            null
        )
        return result
    }

    override fun toJson(writer: JsonWriter, value_: CampaignParameters?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All 19 names are written in the same order as options, each through the same adapter
        // used to read it, so types match on a round trip. A null property is passed to its
        // adapter like any other value.
        writer.beginObject()
        writer.name("bundleType")
        stringAdapter.toJson(writer, value_.bundleType)
        writer.name("isPrivate")
        booleanAdapter.toJson(writer, value_.isPrivate)
        writer.name("maximumQuantity")
        intAdapter.toJson(writer, value_.maximumQuantity)
        writer.name("couponCode")
        stringAdapter.toJson(writer, value_.couponCode)
        writer.name("originalCouponCode")
        stringAdapter.toJson(writer, value_.originalCouponCode)
        writer.name("couponCodes")
        stringListAdapter.toJson(writer, value_.couponCodes)
        writer.name("paymentMethod")
        paymentMethodAdapter.toJson(writer, value_.paymentMethod)
        writer.name("minimumSpend")
        stringAdapter.toJson(writer, value_.minimumSpend)
        writer.name("isMemberOnly")
        booleanAdapter.toJson(writer, value_.isMemberOnly)
        writer.name("restrictions")
        restrictionsAdapter.toJson(writer, value_.restrictions)
        writer.name("reuseLimit")
        stringAdapter.toJson(writer, value_.reuseLimit)
        writer.name("couponUsage")
        couponUsageRuleAdapter.toJson(writer, value_.couponUsage)
        writer.name("minimumQuantity")
        stringAdapter.toJson(writer, value_.minimumQuantity)
        writer.name("rewardLimit")
        stringAdapter.toJson(writer, value_.rewardLimit)
        writer.name("isVisible")
        booleanAdapter.toJson(writer, value_.isVisible)
        writer.name("discount")
        discountAdapter.toJson(writer, value_.discount)
        writer.name("isOverlap")
        booleanAdapter.toJson(writer, value_.isOverlap)
        writer.name("excludeTagId")
        stringAdapter.toJson(writer, value_.excludeTagId)
        writer.name("discountType")
        stringAdapter.toJson(writer, value_.discountType)
        writer.endObject()
    }
}
