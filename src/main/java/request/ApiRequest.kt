/*
 * Builds a request for PnpApi.execute. The constructor first adds client id, secret, device id and
 * an auth field: as form fields for POST, as query parameters for any other method. Callers then
 * add their own path and fields before executing.
 */
package request

import uf.q_2
import uf.u_2

open class ApiRequest(val method: String, api: PnpApi) {

	constructor(api: PnpApi) : this("POST", api)

	val urlBuilder: u_2.a_2
	val formBuilder: q_2.a_2 = q_2.a_2(0)

	init {
		// route base host url
		val baseUrl = api.baseUrl!!
		// access token
		val accessToken = api.accessToken
		// Auth Type
		val authType = api.authType
		// DeviceID
		val deviceId = api.deviceId
		val pnpClientSecret = api.pnpClientSecret
		val pnpClientId = api.pnpClientId

		// baseUrl must be set, or the !! above throws before anything is added.
		urlBuilder = u_2.a_2().f(null, baseUrl).c().f()

		// POST sends the credentials as form fields, other methods as query parameters
		if (method == "POST") {
			addFormField(pnpClientId, "pnpClientId")
			addFormField(pnpClientSecret, "pnpClientSecret")
			addFormField(deviceId, "deviceId")

			// For "rae" the token travels in the request. Any other authType sends
			// responseFormat=json instead, and for "apic" execute adds the token as a header.
			if (authType == "rae") addFormField(accessToken, "access_token")
			else addFormField("json", "responseFormat")
		} else {
			addQueryParameter(pnpClientId, "pnpClientId")
			addQueryParameter(pnpClientSecret, "pnpClientSecret")
			addQueryParameter(deviceId, "deviceId")

			if (authType == "rae") addQueryParameter(accessToken, "access_token")
			else addQueryParameter("json", "responseFormat")
		}
	}

	/**
	 * Null data is sent as the text "null", because toString is called on the nullable value.
	 */
	fun addFormField(data: Any?, name: String) {
		formBuilder.a(name, data.toString())
	}

	fun addQueryParameter(data: Any?, name: String) {
		urlBuilder.b(name, data.toString())
	}

	fun setPath(urlPath: String) {
		urlBuilder.a(urlPath)
	}
}
