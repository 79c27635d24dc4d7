/*
 * Tracks whether a Wi-Fi or cellular network is available and keeps the latest reported
 * capabilities. registerIfPermitted first checks ACCESS_NETWORK_STATE, and only if it is granted
 * registers a ConnectivityManager callback. That callback keeps a private map of active networks
 * and updates the shared atomics connected and lastCapabilities.
 */
package app.netutil

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import app.analytics3.AnalyticsLogger
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference

@SuppressLint("MissingPermission")
class NetworkMonitor(context: Context) {
    private val logger = AnalyticsLogger()
    private val context: Context = context.applicationContext
    /**
     * Capabilities from the latest onCapabilitiesChanged; null before any arrive and after the
     * last network's loss.
     */
    private val lastCapabilities = AtomicReference<NetworkCapabilities>(null)
    /**
     * False until onAvailable fires, and false again after the last network's onLost or a failed
     * registration.
     */
    private val connected = AtomicBoolean(false)


    /**
     * Without the permission, this returns quietly and both fields keep their current values. If
     * registration throws, the fields are reset, the error goes to logger.debug, and the exception
     * is rethrown.
     */
    fun registerIfPermitted() = context.run {
        // only register network capabilities listener if permission was granted
        val perm = packageManager
            .checkPermission(Manifest.permission.ACCESS_NETWORK_STATE, packageName)

        if (perm == PackageManager.PERMISSION_GRANTED) {
            try {
                registerCallback()
            } catch (e: Exception) {
                logger.debug("Network callback registration failed", e)
                connected.set(false)
                lastCapabilities.set(null)
                throw e
            }
        }
    }

    private fun registerCallback() {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager


        // A request with two transport types matches networks that have either one.
        connectivityManager.registerNetworkCallback(
            NetworkRequest.Builder()
                .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
                .build(), object: ConnectivityManager.NetworkCallback() {
                // Networks seen as available, each mapped to null until onCapabilitiesChanged
                // reports capabilities for that network.
                private val activeNetworks = mutableMapOf<Network, NetworkCapabilities?>()

                override fun onAvailable(network: Network) {
                    super.onAvailable(network)
                    // If onAvailable repeats for a network already recorded, its stored
                    // capabilities are kept.
                    if (network !in activeNetworks) activeNetworks[network] = null
                    connected.set(true)
                }

                override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
                    super.onCapabilitiesChanged(network, networkCapabilities)
                    // The newest report wins, whichever network sent it.
                    activeNetworks[network] = networkCapabilities
                    lastCapabilities.set(networkCapabilities)
                }
                override fun onLost(network: Network) {
                    super.onLost(network)
                    activeNetworks.remove(network)
                    if (activeNetworks.isEmpty()) {
                        connected.set(false)
                        lastCapabilities.set(null)
                    } else {
                        // mutableMapOf keeps insertion order, so this picks the most recently
                        // added network that has capabilities. For example, after Wi-Fi is lost,
                        // cellular's capabilities are used, or null if cellular has not reported
                        // yet.
                        lastCapabilities.set(activeNetworks.values.lastOrNull { it != null })
                    }
                }
            }
        )
    }
}
