/*
 * Points the app's HTTP and HTTPS traffic at a given host and port. It writes the JVM proxy
 * properties, then uses reflection on the LoadedApk receiver table to hand a proxy-change intent
 * directly to the app's own receivers whose class name contains ProxyChangeListener. A receiver on
 * the application context replays that intent after any later proxy-change broadcast whose info
 * differs. Reflection failures are printed and reported as false.
 */
package com.valvilio.shopping.common.androtils

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Proxy
import android.net.ProxyInfo
import android.util.ArrayMap

object GlobalProxySettings {
    /**
     * Set a proxy in the current jvm system properties (http and https)
     * as well as notify this application's proxy change listeners.
     */
    fun applyProxy(ctx: Context, host: String, port: Int): Boolean {
        // The system properties are written first and stay set even when the reflection step
        // fails.
        setSystemProperties(host, port)
        return try {
            setDirectProxy(ctx, host, port)
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    private fun setDirectProxy(context: Context, host: String, port: Int): Boolean {
        val info = ProxyInfo.buildDirectProxy(host, port)
        val proxyIntent = Intent(Proxy.PROXY_CHANGE_ACTION).apply {
            putExtra("keyExtraProxyInfo", info)
        }
        context.applicationContext.registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                val newProxy: ProxyInfo? = intent.getParcelableExtra("keyExtraProxyInfo")
                // A missing extra reads as null, which also differs from info and triggers the
                // replay.
                if (info != newProxy) {
                    notifyProxyChangeListeners(context, proxyIntent)
                }
            }
        }, IntentFilter(Proxy.PROXY_CHANGE_ACTION))
        return notifyProxyChangeListeners(context, proxyIntent)
    }

    @SuppressLint("SoonBlockedPrivateApi")
    private fun notifyProxyChangeListeners(context: Context, actionIntent: Intent): Boolean {
        val applicationCtx = context.applicationContext
        return try {
            // get the loaded apk of the application
            val loadedAPKField = applicationCtx.javaClass.getField("mLoadedApk")
            loadedAPKField.isAccessible = true

            val loadedApk = loadedAPKField[applicationCtx]

            val receiversField = Class.forName("android.app.LoadedApk")
                .getDeclaredField("mReceivers")
            receiversField.isAccessible = true

            // The code treats this as a map whose values are themselves maps, and it walks the
            // keys of those inner maps as receiver objects.
            val receivers = receiversField[loadedApk] as ArrayMap<*, *>

            receivers.values.forEach { value -> (value as ArrayMap<*, *>).keys.forEach { key ->
                key?.run {
                    val receiverClass: Class<*> = javaClass
                    // Matching is by class-name substring, so every registered receiver whose name
                    // contains this text is invoked synchronously on the calling thread.
                    if (receiverClass.name.contains("ProxyChangeListener")) {
                        val onReceiveMethod = receiverClass.getDeclaredMethod(
                            "onReceive",
                            Context::class.java, Intent::class.java
                        )
                        onReceiveMethod.invoke(this, applicationCtx, actionIntent)
                    }
                } ?: ""
            } }
            // It returns true even when no receiver matched.
            return true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    /**
     * Ports are stored as decimal strings, and these properties are process-wide.
     */
    private fun setSystemProperties(host: String, port: Int) {
        System.setProperty("http.proxyHost", host)
        System.setProperty("http.proxyPort", port.toString())
        System.setProperty("https.proxyHost", host)
        System.setProperty("https.proxyPort", port.toString())
    }

    @Throws(
        SecurityException::class,
        NoSuchFieldException::class,
        IllegalArgumentException::class,
        IllegalAccessException::class,
    )
    /**
     * The field is looked up only on the target's own class, not on its superclasses, and any of
     * the declared exceptions propagate to the caller.
     */
    private fun setDeclaredField(target: Any, fieldName: String, value: Any?) {
        val field = target.javaClass.getDeclaredField(fieldName)
        field.isAccessible = true
        field[target] = value
    }
}
