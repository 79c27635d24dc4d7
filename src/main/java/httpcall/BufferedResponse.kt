/*
 * Presents a response whose body is already held in memory as an HttpResponse. Status, version,
 * timing and headers are copied from the origin response when this object is built, and content is
 * a channel over the stored bytes.
 */
package httpcall

import gmtdate.GMTDate
import http.Headers
import http.HttpErrorKind
import http.ProtocolVersion
import io.ktor.utils.io.ByteReadChannel
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Job
import response.HttpResponse

class BufferedResponse(
    override val call: ResponseCall,
    body: ByteArray,
    origin: HttpResponse
) : HttpResponse() {

    override val status: HttpErrorKind = origin.status

    override val version: ProtocolVersion = origin.version

    override val requestTime: GMTDate = origin.requestTime

    override val responseTime: GMTDate = origin.responseTime

    override val headers: Headers = origin.headers

    /**
     * Adding a new Job replaces the origin's job element with one that has no parent, so this
     * response has its own job.
     */
    override val coroutineContext: CoroutineContext = origin.coroutineContext + Job()

    /**
     * Made once, so this property's channel can be read through only once;
     * ResponseCall.responseContent makes a fresh channel on each call.
     */
    override val content: ByteReadChannel = ByteReadChannel(body)
}
