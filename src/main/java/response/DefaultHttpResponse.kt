/*
 * Maps responseData's fields onto HttpResponse's properties. A content value that is not a
 * ByteReadChannel becomes an empty channel, and a() returns the stored headers.
 */
package response

import Ad.m_2
import io.ktor.utils.io.ByteReadChannel
import app.client.request.h_2

internal class DefaultHttpResponse(
    override val call: nd.b_2,
    responseData: h_2
) : HttpResponse() {
    override val coroutineContext = responseData.f
    override val status = responseData.a
    override val version = responseData.d
    override val requestTime = responseData.b
    override val responseTime = responseData.g
    override val content = (responseData.e as? ByteReadChannel) ?: ByteReadChannel.Empty
    private val headers = responseData.c

    override fun a(): m_2 = headers
}
