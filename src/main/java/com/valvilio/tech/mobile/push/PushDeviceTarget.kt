package com.valvilio.tech.mobile.push

import androidx.annotation.VisibleForTesting
import com.valvilio.tech.mobile.analytics.AnalyticsManager
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit
import org.json.JSONException
import org.json.JSONObject

class PushDeviceTarget @VisibleForTesting constructor(
    private val analyticsManager: AnalyticsManager?,
    private val executorService: ScheduledExecutorService?
) {
    private var rpCookieFetchListener: RpCookieFetchListener? = null
    private val logger = PushLogger(PushDeviceTarget::class.java.simpleName)

    constructor() : this(
        AnalyticsManager.getInstance(),
        Executors.newSingleThreadScheduledExecutor()
    )

    fun fetchRpCookie() {
        // Runs once after a 750 ms delay. If either the executor or analyticsManager is null,
        // nothing is scheduled and the listener is never called.
        executorService?.schedule(
            Runnable {
                analyticsManager?.fetchRatCookies(
                    { httpCookie ->
                        rpCookieFetchListener?.onFetchComplete(httpCookie.value)
                    },
                    {
                        logger.errorWithCause(it, "Failed to fetch rpCookie from analytics")
                    }
                )
            },
            750L,
            TimeUnit.MILLISECONDS
        )
    }

    fun setRpCookieFetchListener(rpCookieFetchListener: RpCookieFetchListener?) {
        this.rpCookieFetchListener = rpCookieFetchListener
    }

    /**
     * Build JSON request for SetTags.
     */
    fun buildSetTagsJson(options: Map<String, Any?>?, rpCookie: String?): String {
        val jsonType = JSONObject()

        try {
            val bodyJson = JSONObject()
            val tagsJson = JSONObject()

            options?.let {
                for (entry in it) {
                    // Options go in first, so a non-null rpCookie overwrites any "_rpCookie" key
                    // they contain.
                    tagsJson.put(entry.key, entry.value)
                }
            }

            // Attach rpCookie to the Json request if available.
            rpCookie?.let {
                tagsJson.put("_rpCookie", it)
            }

            // If options is null, default mode is append|update, otherwise append|update|remove.
            val mode = if (options == null)
                "append|update"
            else
                "append|update|remove"

            bodyJson.put("mode", mode)
            bodyJson.put("tags", tagsJson)

            jsonType.put("type", "set_tags")
            jsonType.put("body", bodyJson)
        } catch (e: JSONException) {
            // After a failure, the object holds only what was added before it. It can be as little
            // as "{}".
            reportJsonError(e)
        }

        return jsonType.toString()
    }

    fun reportJsonError(exception: JSONException?) {
        logger.errorWithCause(exception, "Failed to create Json from options data")
        PushManager.errorCallback?.invoke(
            PushManager.PnpException("Failed to create Json from options data", exception)
        )
    }

    interface RpCookieFetchListener {
        fun onFetchComplete(rpCookie: String?)
    }

    companion object
}
