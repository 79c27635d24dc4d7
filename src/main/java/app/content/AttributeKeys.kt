/*
 * Holds typed attribute keys exposed as static Java fields.
 */
package app.content

import K5.y1_2
import app.client.request.d_2
import response.c_2
import zd.a_2

object AttributeKeys {
    @JvmField
    val contentTypeKey: a_2<d_2> = a_2()

    /**
     * This key is a distinct object, even though it shares contentTypeKey's value type.
     */
    @JvmField
    val responseBodyKey: a_2<d_2> = a_2()

    @JvmField
    val contentCodecKey: a_2<c_2> = a_2()

    @JvmField
    val headersKey: a_2<y1_2> = a_2()

    @JvmField
    val responseHeadersKey: a_2<c_2> = a_2()
}
