/*
 * Holds a mutable debug TTL value, marked internal to the SDK.
 */
package r10.one.auth.internal

import r10.one.auth.annotations.InternalIdSdkApi

@InternalIdSdkApi
object DebugConstant {

    public var RZ_TTL: Long = -1

}
