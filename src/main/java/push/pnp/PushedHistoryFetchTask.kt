/*
 * Fetches the device's pushed notification history with a GET request and returns it as a mutable
 * list. The API client uses the last registered user id, and the path depends on the API variant.
 * The user id and an optional limit go in as query parameters, and the JSON reply is parsed by
 * PushedHistoryResult.
 */
package push.pnp

import app.push.model.PushedHistoryResult
import app.util.PnpResponseValidator
import org.json.JSONObject
import push.pnp.api.GetApiRequest
import java.util.concurrent.Callable

internal class PushedHistoryFetchTask(
    private val owner: PnpRegistrar,
    private val token: String,
    private val limit: Int?
) : Callable<MutableList<HistoryModel>> {
    override fun call(): MutableList<HistoryModel> {
        val api = owner.createApi(
            owner.httpClient, owner.deviceToken(), token,
            owner.stringPreference("fcm.last_registered_user_id")
        )
        val request = GetApiRequest("GET", api)

        if (api.apiVariant == "rae") {
            request.path = "engine/api/PNP/GetPushedHistory/20181029"
        } else {
            request.path = "pnp/${api.memberType.value}/check-pushed-history/api/history/client"
        }
        api.userId?.let {
            request.addQueryParam(it, "userid")
        }
        // A null limit sends no limit parameter at all.
        limit?.let {
            request.addQueryParam(it, "limit")
        }

        val responseBody = api.execute(request)?.body?.string() ?: "{}"

        val response = JSONObject(responseBody)
        // A reply with statusCode 400 skips the error check and is parsed as history anyway;
        // optInt returns 0 for a missing field, so such replies are still checked.
        if (response.optInt("statusCode") != 400) {
            PnpResponseValidator.throwIfError(response)
        }

        // toMutableList returns a new list, so callers may modify it.
        return PushedHistoryResult(response).historyList.toMutableList()
    }
}
