/*
 * Fetches an access token in a Callable. It builds a PnpApiClient from ncClient's HTTP client,
 * domain, exchange token and member type, then sends an AccessTokenRequest and parses the JSON
 * reply.
 */
package push.pnp

import app.push.model.MemberType
import app.util.PnpResponseValidator
import com.valvilio.tech.mobile.push.api.PnpException
import org.json.JSONException
import org.json.JSONObject
import push.api.AccessTokenRequest
import push.api.PnpApiClient
import java.util.concurrent.Callable

class FetchAccessTokenTask(
    private val ncClient: ncClient
) : Callable<String> {

    @Throws(PnpException::class, JSONException::class)
    override fun call(): String {
        val exchangeToken = ncClient.exchangeToken
        val memberType = ncClient.memberType
        val api = PnpApiClient.Builder()
            .httpClient(ncClient.httpClient)
            .domain(ncClient.domain)
            .exchangeToken(exchangeToken)
            .memberType(memberType)
            .build()
        val response = api.execute(AccessTokenRequest(api))

        // A null response or body is treated as an empty object, so getString below throws
        // JSONException unless the validator throws first.
        var data = response?.body?.string() ?: "{}"
        var json = JSONObject(data)

        PnpResponseValidator.throwIfError(json)
        val accessToken = json.getString("access_token")

        // Only MEMBER tokens are returned bare; any other member type gets a prefix, so abc
        // becomes Bearer abc.
        return if (ncClient.memberType == MemberType.MEMBER) {
            accessToken
        } else {
            "Bearer $accessToken"
        }
    }
}
