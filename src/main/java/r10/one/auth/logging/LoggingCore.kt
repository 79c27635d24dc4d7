/*
 * Turns finished OpenTelemetry spans into analytics events and tracks them, while plain log events
 * are dropped. For each batch, oTelReceived reads the local IPv4 address and network type once.
 * For each span it then builds a flat parameter map with trace ids, microsecond timings,
 * stringified attributes and events, and a status string. It wraps that map with the account id
 * and calls track on an Event whose name starts with "rat.". The version and client id come from
 * the constructor and go unchanged into every event.
 */
package r10.one.auth.logging

import io.opentelemetry.api.common.Attributes
import io.opentelemetry.api.trace.StatusCode
import io.opentelemetry.sdk.trace.data.EventData
import io.opentelemetry.sdk.trace.data.SpanData
import io.opentelemetry.sdk.trace.data.StatusData

import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

import com.valvilio.tech.mobile.analytics.Event

import java.net.Inet4Address
import java.net.InetAddress
import java.net.NetworkInterface
import java.util.Collections

import r10.one.auth.telemetry.SpanAttributes

import unnamed.LogEventListener

internal class LoggingCore(private val version: String, private val clientId: String) :
    LogEventListener {

    /**
     * Returns null when there is no connectivity service or no active network capabilities.
     * Transports are tested in the order wifi, ethernet, cellular, so a network reporting several
     * is labeled by the first match, and any other transport yields null.
     */
    private fun currentNetwork(context: Context): String? {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
                ?: return null
        val networkCapabilities = cm.getNetworkCapabilities(cm.activeNetwork) ?: return null

         return when {
            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> "wifi"
            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> "wired"
            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> "cellular"
            else -> null
        }
    }

    /**
     * Returns the first non-loopback IPv4 address, in the order the interfaces and their addresses
     * are listed, skipping IPv6. It returns null when no such address exists.
     */
    private fun currentIP(): String? {
        var result: String?
        var addresses: List<InetAddress>
        var address: InetAddress

        for (listOfInterface in Collections.list(NetworkInterface.getNetworkInterfaces())) {
            addresses = Collections.list(listOfInterface.inetAddresses)

            for (i in addresses.indices) {
                address = addresses[i]

                if (address.isLoopbackAddress.not() && address is Inet4Address) {
                    result = address.getHostAddress()
                    return result
                }
            }
        }
        return null
    }

    /**
     * Returns null if the app's own package cannot be looked up; otherwise returns its display
     * label.
     */
    private fun appName(context: Context): String? {
        val pm = context.packageManager
        val applicationInfo = try {
            pm.getApplicationInfo(context.packageName, 0)
        } catch (e: PackageManager.NameNotFoundException) {
            return null
        }
        return pm.getApplicationLabel(applicationInfo).toString()
    }

    override fun logReceived(loggingEvent: LoggingEvent) {
        // Plain log events are not forwarded; only OTel spans are tracked
    }

    fun oTelReceived(spans: Collection<SpanData>, context: Context) {
            val debuggingEnabled = spanDebuggingEnabled(context)
        // Both values are read once per batch, so every span in the batch carries the same
        // ip_local and network.
        val ip = currentIP()
        val network = currentNetwork(context)

        if (hasRATEventClass()){
            for (span in spans) {
                val eventName = if (debuggingEnabled) {
                    span.parentSpanId
                } else {
                    "async"
                }

                val spanStatus = span.status as StatusData
                // For example, ERROR with description "timeout" gives "timeout", ERROR with a
                // blank description gives "error", and OK gives "ok".
                val status = when (spanStatus.statusCode) {
                    StatusCode.ERROR -> if (spanStatus.description.isNotBlank()) {
                        spanStatus.description
                    } else {
                        spanStatus.statusCode.name.lowercase()
                    }
                    else -> spanStatus.statusCode.name.lowercase()
                }

                // Missing api_level or easy_id attributes become the text "null" through the
                // string templates. Nanosecond times are divided by 1000 into microseconds with
                // truncation, so 1500999 ns becomes 1500. The app name is looked up again for each
                // span.
                val commonParameters = mapOf(
                    "trace_id" to span.traceId,
                    "event_name" to span.name,
                    "api_level" to "${span.attributes[SpanAttributes.ID_SDK_LEVEL]}",
                    "easy_id" to "${span.attributes[SpanAttributes.EASY_ID]}",
                    "version_idsdk" to version,
                    "client_id" to clientId,
                    "app_name" to (appName(context) ?: "<unknown>"),
                    "ip_local" to (ip ?: "<unknown>"),
                    "network" to (network ?: "<unknown>"),
                    "span_id" to span.spanId,
                    "span_parent_id" to span.parentSpanId,
                    "span_start" to (span.startEpochNanos / 1000),
                    "span_end" to (span.endEpochNanos / 1000),
                    "span_events" to eventsToRATReadableFormat(span.events),
                    "span_attributes" to attributesToRATReadableFormat(span.attributes),
                    "span_status" to status,
                    "span_ended" to span.hasEnded()
                )

                // The account id is sent under "acc" and may be null; the span details go under
                // "cp".
                val data = mapOf(
                    "acc" to idSdkRatId,
                    "cp" to commonParameters
                )

                // With debugging off, every span is tracked under the name "rat.async".
                val event: Event = Event("rat.$eventName", data)
                event.track()
            }
        }
    }

    /**
     * Keys and values are both turned into text with toString, so numbers, booleans and arrays
     * arrive as strings.
     */
    private fun attributesToRATReadableFormat(attributes: Attributes): Map<String, String?> {
        val data: HashMap<String, String?> = HashMap()

        for (entry in attributes.asMap()) {
            data[entry.key.toString()] = entry.value.toString()
        }
        return data
    }

    /**
     * Entries are keyed by event name, so when events share a name, the later one in the list
     * replaces the earlier.
     */
    private fun eventsToRATReadableFormat(events: List<EventData>): Map<String, Any?> {
        val data: HashMap<String, Any?> = HashMap()

        for (event in events) {
           val eventAttributes: Map<String, Any?> = mapOf(
                "time" to (event.epochNanos / 1000),
                "attributes" to attributesToRATReadableFormat(event.attributes)
           )
            data[event.name] = eventAttributes
        }
        return data
    }

    /**
     * Read from BuildConfig when the instance is created.
     */
    private val idSdkRatId: Int? = BuildConfig.RAT_IDSDK_ID

    private fun hasRATEventClass(): Boolean {
        return true
    }

    private fun spanDebuggingEnabled(context: Context): Boolean {
        return false
    }


}
