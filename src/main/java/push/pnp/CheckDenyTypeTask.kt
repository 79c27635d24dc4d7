/*
 * Asks the PNP server for the device's deny type and returns its pushtype field. The API client
 * uses the owner's HTTP client, device token, the given access token and the last registered user
 * id. The path depends on the API variant, and an error reply throws before pushtype is read.
 */
package push.pnp

import app.push.model.DenyTypeResult
import app.util.PnpResponseValidator
import org.json.JSONObject
import push.pnp.api.CheckDenyTypeRequest
import java.util.concurrent.Callable

internal class CheckDenyTypeTask(
    private val owner: PnpRegistrar,
    private val token: String
) : Callable<String> {
    override fun call(): String {
        val api = owner.createApi(
            owner.httpClient, owner.deviceToken(), token,
            owner.stringPreference("fcm.last_registered_user_id")
        )
        val request = CheckDenyTypeRequest(api)

        // Only the "rae" variant uses the engine path; every other variant builds the path from
        // the member type value.
        if (api.apiVariant == "rae") {
            request.path = "engine/api/PNPAndroid/CheckDenyType/20160301"
        } else {
            request.path = "pnp/${api.memberType.value}/check-denytype-android/api/denytype/android"
        }
        api.userId?.let {
            request.addParam(it, "userid")
        }

        // A missing response or body becomes an empty JSON object; if throwIfError does not throw
        // on it, getString then throws JSONException.
        val responseBody = api.execute(request)?.body?.string() ?: "{}"
        val response = JSONObject(responseBody)
        PnpResponseValidator.throwIfError(response)

        DenyTypeResult(response)
        return response.getString("pushtype")
    }
}
