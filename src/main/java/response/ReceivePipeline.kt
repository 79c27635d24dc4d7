/*
 * Pipeline over HttpResponseContainer with phases declared as Receive, Parse, Transform, State,
 * After. d() reports the upgradable flag.
 */
package response

import Jd.d_2
import Jd.g_2

class ReceivePipeline(val upgradable: Boolean) : d_2<HttpResponseContainer, nd.b_2>(
	Receive, Parse, Transform, State, After
) {
	override fun d(): Boolean = upgradable

	companion object {
		val Receive = g_2("Receive")
		val Parse = g_2("Parse")
		val Transform = g_2("Transform")
		val State = g_2("State")
		val After = g_2("After")
	}
}
