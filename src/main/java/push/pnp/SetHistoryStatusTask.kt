/*
 * Marks pushed history as read on the PNP server. The API client is built with the last registered
 * user id, and the path depends on the API variant. The user id, request id, push type and end
 * date are each added only when non-null. An error reply throws; otherwise null is returned, so
 * callers see only success or an exception.
 */
package push.pnp

import org.json.JSONObject
import app.util.PnpResponseValidator
import push.pnp.api.SetHistoryStatusRequest
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone
import java.util.concurrent.Callable

internal class SetHistoryStatusTask(
    private val owner: PnpRegistrar,
    private val requestId: String?,
    private val token: String,
    private val pushType: String?,
    private val registerDateEnd: Date?
) : Callable<Void?> {
    override fun call(): Void? {
        owner.pushLogger.log("Setting history status for $requestId to read")

        val api = owner.createApi(
            owner.httpClient, owner.deviceToken(), token,
            owner.stringPreference("fcm.last_registered_user_id")
        )
        val request = SetHistoryStatusRequest(api)

        val memberType = api.memberType
        if (api.apiVariant == "rae") {
            request.path = "engine/api/PNP/SetHistoryStatusRead/20181029"
        } else {
            request.path = "pnp/${memberType.value}/set-pushhistory-status/" +
                    "api/history/status/read"
        }
        api.userId?.let {
            request.addParam(it, "userid")
        }
        requestId?.let {
            request.addParam(it, "requestId")
        }
        pushType?.let {
            request.addParam(it, "pushtype")
        }

        // The end date is formatted in UTC, where the X pattern letter renders the zero offset as
        // Z.
        registerDateEnd?.let {
            // The formatter is created on each call, so no SimpleDateFormat instance is shared
            // between threads.
            val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssX").apply {
                timeZone = TimeZone.getTimeZone("UTC")
            }
            request.addParam(dateFormat.format(it), "registerDateEnd")
        }

        // A missing response or body becomes an empty JSON object, and throwIfError alone decides
        // whether that counts as an error.
        val responseBody = api.execute(request)?.body?.string() ?: "{}"
        val response = JSONObject(responseBody)
        PnpResponseValidator.throwIfError(response)
        return null
    }
}
