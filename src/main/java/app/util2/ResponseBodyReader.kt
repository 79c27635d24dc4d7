package app.util2

import io.ktor.utils.io.y_2

class ResponseBodyReader : LookupSource {
    /**
     * Every lookup misses, so callers always fall back to their own default.
     */
    override fun lookup(key: String?, defaultValue: String?): String? {
        return null
    }

    companion object {
        @JvmStatic
        suspend fun readResponseBody(response: nd.b_2): nd.d_2 {
            // Get the channel of the response body.
            val channel: y_2 = response.d().c()

            // Read response body as byte array.
            val bytes: ByteArray = Nd.o_2.a(channel.g())

            // Return a response holding the read bytes.
            return nd.d_2(
                response.a,
                response.c(),
                response.d(),
                bytes
            )
        }
    }
}
