/*
 * Collects settings for a JIDWebService; build() throws InvalidParameterError unless serviceId was
 * set, and passes both cookie flags, which default to true.
 */
package r10.one.auth.web.jid

import r10.one.auth.ErrorCode
import r10.one.auth.InvalidParameterError

class JIDServiceBuilder : WebServiceBuilder() {
	var serviceId: String? = null
	var requireRaCookie: Boolean = true
	var requireRzCookie: Boolean = true
		
	internal override fun build(): JIDWebService {
		val id = serviceId
			?: throw InvalidParameterError(
				ErrorCode.IDIP0032, "For Ra/Rz cookies define a serviceId, " +
					"or both a name and provider for Tokens and Cookie providers")
		// The serviceId also becomes the service name, and the service gets no providers.
		return JIDWebService(id, requireRaCookie, requireRzCookie, uriSpecificBehavior)
	}
}
