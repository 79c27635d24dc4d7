/*
 * Same pattern over HttpResponse with phases Before, State, After; d() returns upgradable.
 */
package response

import Jd.d_2
import Jd.g_2

class SendPipeline(val upgradable: Boolean) : d_2<HttpResponse, Unit>(
	Before, State, After
) {
	override fun d(): Boolean = upgradable

	companion object {
		val Before = g_2("Before")
		val State = g_2("State")
		val After = g_2("After")
	}
}
