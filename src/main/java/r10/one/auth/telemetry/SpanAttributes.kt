package r10.one.auth.telemetry

import common.AttributeKey
import common.AttributeType
import attributeimpl.AttributeKeyImpl
import semantic.AttributeKeys

object SpanAttributes {
    val API_TYPE = AttributeKeys.apiType
    val API_ENDPOINT = AttributeKeys.apiEndpoint
    /**
     * These keys are plain strings on the wire, so renaming one changes what telemetry consumers
     * receive.
     */
    val API_REQUEST: AttributeKey<String> = AttributeKeyImpl(AttributeType.STRING, "apiRequest")
    val API_RESPONSE: AttributeKey<String> = AttributeKeyImpl(AttributeType.STRING, "response.body")
    val CLIENT_ID: AttributeKey<String> = AttributeKeyImpl(AttributeType.STRING, "clientId")
    val EASY_ID: AttributeKey<String> = AttributeKeyImpl(AttributeType.STRING, "easyId")
    val DEVICE_ID: AttributeKey<String> = AttributeKeyImpl(AttributeType.STRING, "deviceId")
    val RESPONSE_STATUS = AttributeKeys.responseStatus
    val DEVICE_INFO: AttributeKey<String> = AttributeKeyImpl(AttributeType.STRING, "deviceInfo")
    val ID_SDK_LEVEL: AttributeKey<String> = AttributeKeyImpl(AttributeType.STRING, "idSdkLevel")
}
