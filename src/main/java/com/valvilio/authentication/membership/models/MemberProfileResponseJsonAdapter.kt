/*
 * Converts MemberProfileResponse to and from JSON with Moshi. fromJson walks the object's keys and
 * matches each against options by index. It reads each value through the shared String or Boolean
 * adapter and records in a bit mask which of the sixteen properties appeared. If every property
 * appeared it calls the primary constructor; otherwise it calls Kotlin's defaults constructor by
 * reflection and caches it in constructorRef. toJson writes every property under its key in
 * declaration order, and the order of options, the when branches, the mask bits and the
 * constructor arguments must all agree.
 */
package com.valvilio.authentication.membership.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

@Suppress("ClassName")
public class MemberProfileResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<MemberProfileResponse>() {
  @JvmField
  @Volatile
  public var constructorRef: Constructor<MemberProfileResponse>? = null

  /**
   * selectName returns a name's position in this list, so index i picks branch i in fromJson and
   * mask bit i; inserting a name shifts every later index.
   */
  @JvmField
  public val options: JsonReader.Options = JsonReader.Options.of("memberId", "easyId",
      "firstName", "lastName", "createdDate", "updatedBy", "primaryUsername", "gender",
      "memberUuid", "updatedDate", "emailVerified", "createdBy", "dob", "nickname", "email",
      "primaryEmail")

  /**
   * Shared by all fifteen String properties.
   */
  @JvmField
  public val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "memberId")

  /**
   * javaObjectType requests the boxed java.lang.Boolean, matching the nullable emailVerified
   * property rather than a primitive boolean.
   */
  @JvmField
  public val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "emailVerified")

  public override fun toString(): String = "GeneratedJsonAdapter(${"MemberProfileResponse"})"

  public override fun fromJson(reader: JsonReader): MemberProfileResponse {
    var memberId: String? = null
    var easyId: String? = null
    var firstName: String? = null
    var lastName: String? = null
    var createdDate: String? = null
    var updatedBy: String? = null
    var primaryUsername: String? = null
    var gender: String? = null
    var memberUuid: String? = null
    var updatedDate: String? = null
    var emailVerified: Boolean? = null
    var createdBy: String? = null
    var dob: String? = null
    var nickname: String? = null
    var email: String? = null
    var primaryEmail: String? = null
    // Each property read from the JSON clears its bit; a set bit means "use the default".
    var `mask0`: Int = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // An unknown key yields -1 and is skipped along with its value; a key seen twice is read
      // again, the later value wins, and its bit is cleared again with no effect.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          memberId = stringAdapter.fromJson(reader)
          // Example: clearing bit 0 turns -1 (0xffffffff) into 0xfffffffe; each later branch
          // clears the next bit up, ending with bit 15 for primaryEmail.
          `mask0` = `mask0` and 0xfffffffe.toInt()
        }
        1 -> {
          easyId = stringAdapter.fromJson(reader)
          `mask0` = `mask0` and 0xfffffffd.toInt()
        }
        2 -> {
          firstName = stringAdapter.fromJson(reader)
          `mask0` = `mask0` and 0xfffffffb.toInt()
        }
        3 -> {
          lastName = stringAdapter.fromJson(reader)
          `mask0` = `mask0` and 0xfffffff7.toInt()
        }
        4 -> {
          createdDate = stringAdapter.fromJson(reader)
          `mask0` = `mask0` and 0xffffffef.toInt()
        }
        5 -> {
          updatedBy = stringAdapter.fromJson(reader)
          `mask0` = `mask0` and 0xffffffdf.toInt()
        }
        6 -> {
          primaryUsername = stringAdapter.fromJson(reader)
          `mask0` = `mask0` and 0xffffffbf.toInt()
        }
        7 -> {
          gender = stringAdapter.fromJson(reader)
          `mask0` = `mask0` and 0xffffff7f.toInt()
        }
        8 -> {
          memberUuid = stringAdapter.fromJson(reader)
          `mask0` = `mask0` and 0xfffffeff.toInt()
        }
        9 -> {
          updatedDate = stringAdapter.fromJson(reader)
          `mask0` = `mask0` and 0xfffffdff.toInt()
        }
        10 -> {
          emailVerified = booleanAdapter.fromJson(reader)
          `mask0` = `mask0` and 0xfffffbff.toInt()
        }
        11 -> {
          createdBy = stringAdapter.fromJson(reader)
          `mask0` = `mask0` and 0xfffff7ff.toInt()
        }
        12 -> {
          dob = stringAdapter.fromJson(reader)
          `mask0` = `mask0` and 0xffffefff.toInt()
        }
        13 -> {
          nickname = stringAdapter.fromJson(reader)
          `mask0` = `mask0` and 0xffffdfff.toInt()
        }
        14 -> {
          email = stringAdapter.fromJson(reader)
          `mask0` = `mask0` and 0xffffbfff.toInt()
        }
        15 -> {
          primaryEmail = stringAdapter.fromJson(reader)
          `mask0` = `mask0` and 0xffff7fff.toInt()
        }
      }
    }
    reader.endObject()
    // Only the low sixteen bits map to parameters, so 0xffff0000 means every key appeared; if only
    // dob were missing, the mask would be 0xffff1000 and the else branch runs.
    if (`mask0` == 0xffff0000.toInt()) {
      return MemberProfileResponse(
        memberId = memberId,
        easyId = easyId,
        firstName = firstName,
        lastName = lastName,
        createdDate = createdDate,
        updatedBy = updatedBy,
        primaryUsername = primaryUsername,
        gender = gender,
        memberUuid = memberUuid,
        updatedDate = updatedDate,
        emailVerified = emailVerified,
        createdBy = createdBy,
        dob = dob,
        nickname = nickname,
        email = email,
        primaryEmail = primaryEmail,
      )
    } else {
      // Some properties are missing: call the synthetic defaults constructor with the mask.
      val localConstructor: Constructor<MemberProfileResponse> = this.constructorRef
          ?: MemberProfileResponse::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, Boolean::class.javaObjectType, String::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Arguments follow the parameter types looked up above; each set bit in the mask makes
      // Kotlin use that parameter's default, null here, and the final null fills the marker
      // parameter.
      return localConstructor.newInstance(memberId, easyId, firstName, lastName, createdDate,
          updatedBy, primaryUsername, gender, memberUuid, updatedDate, emailVerified, createdBy,
          dob, nickname, email, primaryEmail, `mask0`, null)
    }
  }

  public override fun toJson(writer: JsonWriter, `value`: MemberProfileResponse?) {
    // A null object is rejected rather than written as JSON null.
    if (`value` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All sixteen keys are written every time, in options order, even when a property is null; how
    // a null is emitted is left to the adapter and the writer's settings.
    writer.beginObject()
    writer.name("memberId")
    stringAdapter.toJson(writer, `value`.memberId)
    writer.name("easyId")
    stringAdapter.toJson(writer, `value`.easyId)
    writer.name("firstName")
    stringAdapter.toJson(writer, `value`.firstName)
    writer.name("lastName")
    stringAdapter.toJson(writer, `value`.lastName)
    writer.name("createdDate")
    stringAdapter.toJson(writer, `value`.createdDate)
    writer.name("updatedBy")
    stringAdapter.toJson(writer, `value`.updatedBy)
    writer.name("primaryUsername")
    stringAdapter.toJson(writer, `value`.primaryUsername)
    writer.name("gender")
    stringAdapter.toJson(writer, `value`.gender)
    writer.name("memberUuid")
    stringAdapter.toJson(writer, `value`.memberUuid)
    writer.name("updatedDate")
    stringAdapter.toJson(writer, `value`.updatedDate)
    writer.name("emailVerified")
    booleanAdapter.toJson(writer, `value`.emailVerified)
    writer.name("createdBy")
    stringAdapter.toJson(writer, `value`.createdBy)
    writer.name("dob")
    stringAdapter.toJson(writer, `value`.dob)
    writer.name("nickname")
    stringAdapter.toJson(writer, `value`.nickname)
    writer.name("email")
    stringAdapter.toJson(writer, `value`.email)
    writer.name("primaryEmail")
    stringAdapter.toJson(writer, `value`.primaryEmail)
    writer.endObject()
  }
}
