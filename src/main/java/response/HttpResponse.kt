/*
 * Declares the status, version, call, body channel and timing each response exposes. The final
 * toString shows the call's URL and status.
 */
package response

import Ad.u_2
import Ad.y_2
import Ad.z_2
import Ye.K_2
import io.ktor.utils.io.ByteReadChannel

abstract class HttpResponse: u_2, K_2 {
	abstract val status: z_2
	abstract val version: y_2
	abstract val call: nd.b_2
	abstract val content: ByteReadChannel
	abstract val requestTime: Hd.b_2
	abstract val responseTime: Hd.b_2

	final override fun toString(): String = "HttpResponse[${call.c().url}, $status]"
}
