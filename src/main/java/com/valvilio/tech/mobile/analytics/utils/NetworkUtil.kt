/*
 * Tracks whether a Wi-Fi or cellular network is up, along with its latest capabilities. register
 * runs only when ACCESS_NETWORK_STATE is granted, and it installs a ConnectivityManager callback.
 * That callback writes the atomic connected flag and capabilities reference, which isConnected and
 * getCapabilities read from any thread. Without the permission, both getters keep their starting
 * values.
 */
package com.valvilio.tech.mobile.analytics.utils

import android.Manifest
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import com.valvilio.tech.mobile.analytics.AnalyticsLogger
import com.valvilio.tech.mobile.analytics.utils.ContextExtensions.hasPermission
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference

/**
 * The [NetworkUtil] class facilitates keeping track of the device's network status.
 * Call [register] on instances with appropriate permissions to register a callback.
 */
internal class NetworkUtil(context: Context, capabilities: NetworkCapabilities?) {
    constructor(context: Context) : this(context, null)

    private val context = context.applicationContext
    private val capabilities = AtomicReference(capabilities)
    /**
     * Starts false even when initial capabilities are given, and only onAvailable sets it to true.
     */
    private val connected = AtomicBoolean(false)
    private val logger = AnalyticsLogger()

    fun register() {
        if (context.hasPermission(Manifest.permission.ACCESS_NETWORK_STATE)) {
            try {
                registerCallback()
            } catch (e: Exception) {
                logger.debug("Network callback registration failed", e)
                // Resets both values before rethrowing, so a failed registration leaves no stale
                // network state.
                connected.set(false)
                capabilities.set(null)
                throw e
            }
        }
    }

    fun isConnected(): Boolean = connected.get()

    fun getCapabilities(): NetworkCapabilities? = capabilities.get()

    private fun registerCallback() {
        // A request with two transport types matches networks that have either one.
        val request = NetworkRequest
            .Builder()
            .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
            .build()

        val connectivityManager =
            (context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)

        connectivityManager.registerNetworkCallback(
            request,
            object : ConnectivityManager.NetworkCallback() {
                // Kept per callback so onLost can tell whether any tracked network remains, where
                // null means the network is available but has reported no capabilities yet.
                private val activeNetworks = mutableMapOf<Network, NetworkCapabilities?>()

                override fun onAvailable(network: Network) {
                    super.onAvailable(network)
                    // Keeps existing capabilities when onAvailable repeats for a network already
                    // tracked.
                    if (network !in activeNetworks) activeNetworks[network] = null
                    connected.set(true)
                }

                override fun onCapabilitiesChanged(
                    network: Network,
                    networkCapabilities: NetworkCapabilities
                ) {
                    super.onCapabilitiesChanged(network, networkCapabilities)
                    activeNetworks[network] = networkCapabilities
                    // The most recent change wins, whichever network sent it.
                    capabilities.set(networkCapabilities)
                }

                override fun onLost(network: Network) {
                    super.onLost(network)
                    activeNetworks.remove(network)
                    if (activeNetworks.isEmpty()) {
                        connected.set(false)
                        capabilities.set(null)
                    } else {
                        // Example: with Wi-Fi and cellular both tracked and Wi-Fi lost,
                        // capabilities fall back to cellular's; the map keeps insertion order,
                        // which decides which non-null entry is last.
                        capabilities.set(activeNetworks.values.lastOrNull { it != null })
                    }
                }
            }
        )
    }
}
