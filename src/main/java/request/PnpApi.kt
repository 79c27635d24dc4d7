/*
 * Holds the HTTP client and credentials set through Builder and sends prepared ApiRequests. build
 * checks the required settings and PnpApi copies them. execute reads the request's method, URL and
 * form fields, attaches a body only for POST, and adds an Authorization header only when authType
 * is "apic".
 */
package request

import app.push.model.MemberType
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import uf.A_2
import uf.E_2
import uf.q_2
import uf.y_2

class PnpApi(builder: Builder) {
	val httpClient: y_2? = builder.httpClient
	// domain site url
	val baseUrl: String? = builder.baseUrl
	// client id
	val pnpClientId: String? = builder.pnpClientId
	// client secret
	val pnpClientSecret: String? = builder.pnpClientSecret
	// access token
	val accessToken: String? = builder.accessToken
	// device id
	val deviceId: String? = builder.deviceId
	// session id
	val sessionId: String? = builder.sessionId
	// auth type
	val authType: String? = builder.authType
	// token provider
	val tokenProvider: MemberType? = builder.tokenProvider

	fun execute(request: ApiRequest): E_2? {
		// The token is checked on every call, not in build, so a PnpApi without a token fails only
		// here.
		if (accessToken.isNullOrEmpty()) throw IllegalArgumentException("Specify valid access token, it should not be null or empty")

		val okRequest = A_2.a_2()
			.i(request.urlBuilder.toString())
			.f(request.method, when (request.method) {
				"POST" -> q_2(request.formBuilder.a, request.formBuilder.b)
				else -> null
			})

		if (authType == "apic")
			okRequest.a("Authorization", accessToken)

		// The ?. calls yield null without sending if httpClient is null. Otherwise
		// FirebasePerfOkHttpClient.execute runs the call with performance tracing.
		return httpClient?.a(okRequest.b())?.run(FirebasePerfOkHttpClient::execute)
	}

	class Builder {
		var httpClient: y_2? = null
		var baseUrl: String? = null
		var pnpClientId: String? = null
		var pnpClientSecret: String? = null
		var accessToken: String? = null
		var deviceId: String? = null
		var sessionId: String? = null
		// can be apic or rae
		var authType: String? = null
		var tokenProvider: MemberType? = null

		/**
		 * Only client, client id, secret and device id are required; base URL, token and authType
		 * may stay null.
		 */
		fun build(): PnpApi {
			if (httpClient == null) throw IllegalArgumentException("OkHttpClient not set")
			if (pnpClientId == null) throw IllegalArgumentException("Client-Id not set")
			if (pnpClientSecret == null) throw IllegalArgumentException("Client-Secret not set")
			if (deviceId == null) throw IllegalArgumentException("Device-Id not set")

			return PnpApi(builder = this)
		}
	}
}
