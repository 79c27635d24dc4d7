/*
 * Reads and writes TokenResponse as a JSON object of five optional strings and two optional longs.
 * fromJson collects whatever keys appear and records in a bit mask which ones were seen. It builds
 * the object through the plain constructor when all seven keys were present, or through the
 * reflective defaults constructor otherwise. That constructor is looked up once and cached in a
 * volatile field that later calls share. toJson writes all seven names in a fixed order, passing
 * each value, null or not, to the matching adapter.
 */
package com.valvilio.authentication.membership.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class TokenResponseJsonAdapter(moshi: Moshi) : JsonAdapter<TokenResponse>() {
    /**
     * Each position here decides both the when branch and the mask bit: index n clears bit 1 shl
     * n, so memberUuid is bit 1 and tsExpire is 0x40.
     */
    private val options: Options = Options.of("memberUuid", "access_token", "token_type", "easyId",
        "memberId", "tsCreate", "tsExpire")
    private val nullableStringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "memberUuid"
    )
    private val nullableLongAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.javaObjectType,
        emptySet(), "tsCreate"
    )

    /**
     * Filled on the first call that finds a key missing. Two threads racing may both look it up,
     * but each stores an equivalent constructor.
     */
    @Volatile
    private var constructorRef: Constructor<TokenResponse>? = null

    override fun toString(): String {
        return "GeneratedJsonAdapter(TokenResponse)"
    }

    override fun fromJson(reader: JsonReader): TokenResponse {
        // Each bit still set marks a property that was absent from the JSON
        var mask = -1
        var memberUuid: String? = null
        var accessToken: String? = null
        var tokenType: String? = null
        var easyId: String? = null
        var memberId: String? = null
        var tsCreate: Long? = null
        var tsExpire: Long? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    memberUuid = nullableStringAdapter.fromJson(reader)
                    // A key that is present with a JSON null still clears its bit, so an explicit
                    // null and an absent key both end up as null.
                    mask = mask and 1.inv()
                }
                1 -> {
                    accessToken = nullableStringAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    tokenType = nullableStringAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    easyId = nullableStringAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }
                4 -> {
                    memberId = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x10.inv()
                }
                5 -> {
                    tsCreate = nullableLongAdapter.fromJson(reader)
                    mask = mask and 0x20.inv()
                }
                6 -> {
                    tsExpire = nullableLongAdapter.fromJson(reader)
                    mask = mask and 0x40.inv()
                }
                -1 -> {
                    // Names outside the option table are skipped together with their values, so
                    // extra fields do not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                else -> {
                }
            }
        }
        reader.endObject()

        // All properties were present, so the constructor can be called directly
        if (mask == -128) {
            // Reached only when mask is -128, which is -1 with the low seven bits cleared. If only
            // tsExpire is missing, mask stays -64 with bit 0x40 set, so this path is skipped.
            return TokenResponse(
                memberUuid = memberUuid,
                accessToken = accessToken,
                tokenType = tokenType,
                easyId = easyId,
                memberId = memberId,
                tsCreate = tsCreate,
                tsExpire = tsExpire
            )
        }

        // Otherwise the synthetic defaults constructor fills in the absent properties
        val constructor: Constructor<TokenResponse> = constructorRef
            ?: TokenResponse::class.java.getDeclaredConstructor(
                String::class.java, String::class.java, String::class.java, String::class.java,
                String::class.java, Long::class.javaObjectType, Long::class.javaObjectType,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
        // The mask tells the defaults constructor which arguments to replace with their declared
        // defaults, and the final null fills the marker parameter.
        return constructor.newInstance(
            memberUuid, accessToken, tokenType, easyId, memberId, tsCreate, tsExpire, mask, null
        )
    }

    override fun toJson(writer: JsonWriter, value: TokenResponse?) {
        // Nullable values must go through a nullSafe wrapper, since this adapter refuses a null
        // object.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("memberUuid")
        nullableStringAdapter.toJson(writer, value.memberUuid)
        writer.name("access_token")
        nullableStringAdapter.toJson(writer, value.accessToken)
        writer.name("token_type")
        nullableStringAdapter.toJson(writer, value.tokenType)
        writer.name("easyId")
        nullableStringAdapter.toJson(writer, value.easyId)
        writer.name("memberId")
        nullableStringAdapter.toJson(writer, value.memberId)
        writer.name("tsCreate")
        nullableLongAdapter.toJson(writer, value.tsCreate)
        writer.name("tsExpire")
        nullableLongAdapter.toJson(writer, value.tsExpire)
        writer.endObject()
    }
}
