/*
 * Holds the attribute key under which a request body's TypeInfo is stored.
 */
package app.client.request

import Fd.AttributeKey
import Kd.TypeInfo

internal object AttributeKeys {
    val bodyTypeKey: AttributeKey<TypeInfo> = AttributeKey("BodyTypeAttributeKey")
}
