/*
 * Attribute keys for span events and spans; all are string keys except RESPONSE_STATUS, which
 * holds a long.
 */
package r10.one.auth.telemetry

import io.opentelemetry.api.common.AttributeKey

object SpanAttributes {
    // HTTP keys of the OpenTelemetry semantic conventions
    val API_TYPE: AttributeKey<String> = AttributeKey.stringKey("http.method")
    val API_ENDPOINT: AttributeKey<String> = AttributeKey.stringKey("http.url")
    val API_REQUEST: AttributeKey<String> = AttributeKey.stringKey("apiRequest")
    /**
     * Its key text "response.body" is the same as the event name of SpanEvents.API_RESPONSE, under
     * which traceResponse records it.
     */
    val API_RESPONSE: AttributeKey<String> = AttributeKey.stringKey("response.body")
    val CLIENT_ID: AttributeKey<String> = AttributeKey.stringKey("clientId")
    val EASY_ID: AttributeKey<String> = AttributeKey.stringKey("easyId")
    val DEVICE_ID: AttributeKey<String> = AttributeKey.stringKey("deviceId")
    /**
     * Long-typed, so traceResponse converts the HTTP status with toLong before storing it.
     */
    val RESPONSE_STATUS: AttributeKey<Long> = AttributeKey.longKey("http.status_code")
    val DEVICE_INFO: AttributeKey<String> = AttributeKey.stringKey("deviceInfo")
    val ID_SDK_LEVEL: AttributeKey<String> = AttributeKey.stringKey("idSdkLevel")
}
