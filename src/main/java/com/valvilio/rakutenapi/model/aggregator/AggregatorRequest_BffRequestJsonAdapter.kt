/*
 * Converts BffRequest to and from JSON, mapping urlString to the "url" key and subRequests to
 * "subrequests". fromJson gathers each key into a nullable local, then builds the object either
 * through the primary constructor, when "body" was present, or through the synthetic defaults
 * constructor found by reflection, when it was absent, so body falls back to its declared default.
 * includeOriginalResponse, method, queryParams and url are required and non-null; fields,
 * subrequests and namespace may be absent or null. toJson writes all eight keys in a fixed order,
 * and the endpoint getter is never written.
 */
package com.valvilio.rakutenapi.model.aggregator

import com.valvilio.rakutenapi.model.aggregator.AggregatorRequest.BffRequest
import com.valvilio.rakutenapi.model.aggregator.AggregatorRequest.QueryParams
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

@Suppress(
  "CONSTRUCTOR_PROPERTY_WITH_NO_BACKING_FIELD_WARNING",
  "DEPRECATION",
  "DEPRECATION_ERROR",
  "KotlinRedundantDiagnosticSuppress",
  "LocalVariableName",
  "MemberVisibilityCanBePrivate",
  "RedundantVisibilityModifier",
  "unused",
)
internal class AggregatorRequest_BffRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<BffRequest>() {
  /**
   * The position of each name is the index selectName returns and the when branches below depend
   * on, so this order and those branches must change together.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "fields",
      "includeOriginalResponse",
      "method",
      "queryParams",
      "url",
      "subrequests",
      "namespace",
      "body"
  )

  private val fieldsAdapter: JsonAdapter<List<String>?> =
      moshi.adapter<List<String>?>(Types.newParameterizedType(List::class.java,
      String::class.java), emptySet(), "fields")

  private val includeOriginalResponseAdapter: JsonAdapter<Boolean> =
      moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType, emptySet(),
      "includeOriginalResponse")

  /**
   * Shared by "method" and "url", both plain strings.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "method")

  /**
   * Reused for "body" as well, since both fields share the QueryParams type.
   */
  private val queryParamsAdapter: JsonAdapter<QueryParams> =
      moshi.adapter<QueryParams>(QueryParams::class.java, emptySet(),
      "queryParams")

  private val subRequestsAdapter: JsonAdapter<List<SubRequest>?> =
      moshi.adapter<List<SubRequest>?>(Types.newParameterizedType(List::class.java,
      SubRequest::class.java), emptySet(), "subRequests")

  private val namespaceAdapter: JsonAdapter<Namespace?> =
      moshi.adapter<Namespace?>(Namespace::class.java, emptySet(), "namespace")

  @Volatile
  private var cachedConstructor: Constructor<BffRequest>? = null

  override fun fromJson(reader: JsonReader): BffRequest {
    var fields: List<String>? = null
    var includeOriginalResponse: Boolean? = null
    var method: String? = null
    var queryParams: QueryParams? = null
    var urlString: String? = null
    var subRequests: List<SubRequest>? = null
    var namespace: Namespace? = null
    var body: QueryParams? = null
    // Each set bit tells the synthetic constructor to use a default; bit 7 (0x80) is body, the
    // eighth parameter and the only one with a default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // No null check: fields is nullable, so a JSON null or an absent key both leave it null.
        0 -> {
          // fields
          fields = fieldsAdapter.fromJson(reader)
        }
        // A JSON null for this non-null property throws unexpectedNull instead of being stored.
        1 -> {
          // includeOriginalResponse
          includeOriginalResponse =
              includeOriginalResponseAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("includeOriginalResponse", "includeOriginalResponse", reader)
        }
        2 -> {
          // method
          method = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("method", "method",
              reader)
        }
        3 -> {
          // queryParams
          queryParams = queryParamsAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("queryParams", "queryParams", reader)
        }
        4 -> {
          // url
          urlString = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("urlString", "url",
              reader)
        }
        5 -> {
          // subrequests
          subRequests = subRequestsAdapter.fromJson(reader)
        }
        6 -> {
          // namespace
          namespace = namespaceAdapter.fromJson(reader)
        }
        7 -> {
          // body
          body = queryParamsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("body", "body",
              reader)
          // Clearing bit 7 records that body was supplied, for example -1 becomes 0xFFFFFF7F, the
          // value tested below.
          mask0 = mask0 and 0x00000080.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // True only when body was read; every other bit stays set but has no default to apply.
    if (mask0 == 0x00000080.inv()) {
      // Direct constructor call, no reflection; missing required values throw missingProperty
      // here.
      return BffRequest(
        fields = fields,
        includeOriginalResponse = includeOriginalResponse ?: throw
            Util.missingProperty("includeOriginalResponse", "includeOriginalResponse", reader),
        method = method ?: throw Util.missingProperty("method", "method", reader),
        queryParams = queryParams ?: throw Util.missingProperty("queryParams", "queryParams", reader),
        urlString = urlString ?: throw Util.missingProperty("urlString", "url", reader),
        subRequests = subRequests,
        namespace = namespace,
        body = body as com.valvilio.rakutenapi.model.aggregator.AggregatorRequest.QueryParams,
      )
    } else {
      // The signature lists the eight declared parameter types followed by the Int mask and the
      // marker, matching the constructor Kotlin generates for default arguments.
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<BffRequest> = this.cachedConstructor ?:
          AggregatorRequest.BffRequest::class.java.getDeclaredConstructor(List::class.java,
          Boolean::class.java, String::class.java, QueryParams::class.java, String::class.java,
          List::class.java, Namespace::class.java, QueryParams::class.java, Int::class.java,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.cachedConstructor = it }
      // body is passed as null and replaced by EmptyRequests.EMPTY because bit 7 is still set; the
      // final null fills the marker slot. As with any reflective call, an exception from the init
      // checks arrives wrapped in InvocationTargetException.
      return localConstructor.newInstance(
          fields,
          includeOriginalResponse ?: throw
              Util.missingProperty("includeOriginalResponse", "includeOriginalResponse", reader),
          method ?: throw Util.missingProperty("method", "method", reader),
          queryParams ?: throw Util.missingProperty("queryParams", "queryParams", reader),
          urlString ?: throw Util.missingProperty("urlString", "url", reader),
          subRequests,
          namespace,
          body,
          mask0,
          null
      )
    }
  }

  /**
   * Null-valued properties are still passed to their adapters, so their keys are written rather
   * than omitted.
   */
  override fun toJson(writer: JsonWriter, value_: BffRequest?) {
    requireNotNull(value_) { "value_ was null! Wrap in .nullSafe() to write nullable values." }
    writer.beginObject()
    writer.name("fields")
    fieldsAdapter.toJson(writer, value_.fields)
    writer.name("includeOriginalResponse")
    includeOriginalResponseAdapter.toJson(writer, value_.includeOriginalResponse)
    writer.name("method")
    stringAdapter.toJson(writer, value_.method)
    writer.name("queryParams")
    queryParamsAdapter.toJson(writer, value_.queryParams)
    writer.name("url")
    // Written under "url", the same key fromJson reads into urlString.
    stringAdapter.toJson(writer, value_.urlString)
    writer.name("subrequests")
    subRequestsAdapter.toJson(writer, value_.subRequests)
    writer.name("namespace")
    namespaceAdapter.toJson(writer, value_.namespace)
    writer.name("body")
    queryParamsAdapter.toJson(writer, value_.body)
    writer.endObject()
  }

  /**
   * Capacity 50 is the exact length of the result: 21 for "GeneratedJsonAdapter(", 28 for the
   * class name and 1 for ")".
   */
  override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("AggregatorRequest.BffRequest").append(')') }
}
