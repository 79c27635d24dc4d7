/*
 * Pairs a response value with its expectedType for conversion.
 */
package response

import Kd.a_2

data class HttpResponseContainer(
	val expectedType: a_2,
	val response: Any
)
