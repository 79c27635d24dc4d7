/*
 * Keeps a Custom Tabs service connection to the chosen browser open while the host activity is
 * resumed: it binds on resume and unbinds on pause. Once connected, the client is warmed up and
 * stored. createTabBuilder then uses it to open a session that announces likely URLs. Before a
 * connection exists, or when no browser was found, the builder gets a null session.
 */
package r10.one.auth.internal.browser

import android.content.ComponentName
import android.net.Uri
import android.os.Bundle

import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsIntent
import androidx.browser.customtabs.CustomTabsServiceConnection
import androidx.browser.customtabs.CustomTabsSession
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner

internal class CustomTabManager(
    private val activity: FragmentActivity,
    private val browserDescriptor: BrowserDescriptor?
) : LifecycleObserver, DefaultLifecycleObserver {

    private var connection: CustomTabsServiceConnection? = null
    private var tabsClient: CustomTabsClient? = null

    /**
     * Android delivers the lifecycle events up to the current state, so an already-resumed
     * activity triggers a bind at once.
     */
    init {
        activity.lifecycle.addObserver(this)
    }

    private fun bindCustomTabsService() {
        if (tabsClient == null) {
            connection = object : CustomTabsServiceConnection() {
                override fun onServiceDisconnected(componentName: ComponentName) {
                    setClient(null)
                }

                override fun onCustomTabsServiceConnected(
                    componentName: ComponentName,
                    customTabsClient: CustomTabsClient
                ) {
                    // Warmup lets the browser start its process ahead of the first launch.
                    customTabsClient.warmup(0)
                    setClient(customTabsClient)
                }

                private fun setClient(client: CustomTabsClient?) {
                    tabsClient = client
                }
            }
            // Without a detected browser no service is bound
            browserDescriptor?.let {
                CustomTabsClient.bindCustomTabsService(
                    activity,
                    it.packageName,
                    connection!!
                )
            }
        }
    }

    private fun createSession(vararg possibleUris: Uri): CustomTabsSession? {
        val client = tabsClient

        return if (client == null) {
            null
        } else {
            // newSession may return null, and then the builder gets no session. The first URI is
            // the likeliest target, and the rest are passed from index 1 as further candidates.
            client.newSession(null)?.also {
                if (possibleUris.isNotEmpty()) {
                    it.mayLaunchUrl(
                        possibleUris[0],
                        Bundle(),
                        possibleUris.toCustomTabUriBundle(1)
                    )
                }
            }
        }
    }

    fun createTabBuilder(vararg possibleUris: Uri): CustomTabsIntent.Builder =
        CustomTabsIntent.Builder(createSession(*possibleUris))

    private fun unbindCustomTabsService() {
        connection?.let {
            // The fields are cleared before unbinding, so the manager can rebind even if unbinding
            // throws.
            connection = null
            tabsClient = null

            try {
                // Throws IllegalArgumentException when nothing was bound, which happens when no
                // browser was detected.
                activity.unbindService(it)
            } catch (e: IllegalArgumentException) {
                // ignored
            }
        }
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        unbindCustomTabsService()
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        bindCustomTabsService()
    }

}
