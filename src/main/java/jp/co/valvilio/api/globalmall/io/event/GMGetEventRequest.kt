package jp.co.valvilio.api.globalmall.io.event

import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.VolleyError
import com.google.gson.Gson
import java.nio.charset.StandardCharsets
import jp.co.valvilio.api.BaseRequest
import jp.co.valvilio.api.globalmall.io.builder.GMRequestBuilder
import jp.co.valvilio.api.globalmall.model.event.EventResult
import jp.co.valvilio.api.globalmall.utils.GMHeaderUtils
import org.json.JSONException
import org.json.JSONObject

class GMGetEventRequest
/**
 * Instantiates a new GMEvent request.
 *
 * @param params        the json request params
 * @param settings      the settings
 * @param listener      the listener
 * @param errorListener the error listener
 */
constructor(
    params: Map<String, Any>, settings: BaseRequest.Settings,
    listener: Response.Listener<EventResult>, errorListener: Response.ErrorListener
) : BaseRequest<EventResult>(settings, listener, errorListener) {

    /**
     * The params in request body.
     */
    private var params: Map<String, Any> = params

    /**
     * Parse response event.
     *
     * @param response the response
     * @return the event
     */
    @Throws(JSONException::class, VolleyError::class)
    override fun parseResponse(response: String): EventResult {
        // A new Gson per call keeps parsing free of shared state; a JSON null body makes fromJson
        // return null despite the non-null return type.
        val gson = Gson()
        return gson.fromJson(response, EventResult::class.java)
    }

    /**
     * Get Body
     *
     * @return body information
     */
    override fun getBody(): ByteArray? {
        return try {
            val gson = Gson()
            // Gson serializes the map (including the target array) first, and JSONObject re-parses
            // it so the body is plain JSON text.
            val jo = JSONObject(gson.toJson(params))
            jo.toString().toByteArray(StandardCharsets.UTF_8)
        } catch (e: Exception) {
            // Any serialization failure yields no body rather than throwing from the network
            // layer.
            null
        }

    }

    /**
     * Get Body content type
     *
     * @return body content type
     */
    override fun getBodyContentType(): String {
        return "application/json;charset=utf-8"
    }

    /**
     * Builder class for [GMGetEventRequest]
     */
    class Builder : GMRequestBuilder<Builder>() {

        fun build(mallUUID: String, memberId: String?, page: String, event: String, target: Array<String>): GMGetEventRequest {

            val settings = GMHeaderUtils.createSettings(Request.Method.POST, API_EVENT, null)
            val params: MutableMap<String, Any> = mutableMapOf()
            // Members are identified by memberId; when it is null or empty the mallUUID is sent as
            // "cookie" instead, never both.
            if (memberId.isNullOrEmpty()) {
                params["cookie"] = mallUUID
            } else {
                params["memberId"] = memberId
            }
            params["page"] = page
            params["event"] = event
            params["target"] = target
            // The same params go both into the settings as a post param and into the request body
            // via getBody.
            val jsonRequestString = JSONObject(params).toString()
            settings.setPostParam("", jsonRequestString)

            // Listeners are no-ops here, so results and errors from this request are discarded
            // unless handled elsewhere.
            return GMGetEventRequest(params, settings, Response.Listener { }, Response.ErrorListener { })
        }
    }

    companion object {
        private val resultClassName = EventResult::class.java.simpleName
        private const val API_EVENT = "https://api.mall.example/api/events"
    }

}
