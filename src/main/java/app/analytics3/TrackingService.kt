/*
 * On construction it registers broadcast receivers and lifecycle callbacks, picks the upload
 * endpoint from manifest metadata, and loads the tracker factories named in an
 * analytics.properties resource. Tracked events are filtered against blockedEvents. They are then
 * either sent to the AnalyticsManager instance on a coroutine or, while the AppSet id lookup is
 * pending, buffered in pendingEvents. When that lookup completes, the hold is lifted and
 * flushPendingEvents replays the buffer through trackEvent.
 */
package app.analytics3

import android.app.Application
import android.content.Context
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.os.Build
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import cert.AbstractRequestHandler
import com.google.android.gms.appset.AppSet
import com.valvilio.tech.mobile.analytics.AnalyticsManager
import com.valvilio.tech.mobile.analytics.Event
import com.valvilio.tech.mobile.analytics.LegacyEventReceiver
import com.valvilio.tech.mobile.analytics.RealRpCookieFetcher
import com.valvilio.tech.mobile.analytics.RpCookieFetcher
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.analytics3.AnalyticsLogger
import java.io.IOException
import java.net.HttpCookie
import java.util.Date
import java.util.Properties
import java.util.UUID
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean

class TrackingService(
    ctx: Context,
    /** [testMode] switches the dispatcher and queues a test event */
    testMode: Boolean
) : AbstractRequestHandler() {
    companion object {
        /**
         * Shared by every instance; trackEvent drops events whose names appear here, with a
         * special rule for _rem_visit.
         */
        val blockedEvents: ArrayList<String> = ArrayList()
    }

    private val cache: InfoStore = InfoStore(ctx)

    private val executor: ExecutorService = Executors.newSingleThreadExecutor()

    private val context = ctx.applicationContext
    private val logger: AnalyticsLogger = AnalyticsLogger()
    internal val trackers = ArrayList<MetaDataListener>()
    private val activityCallbacks: AppLaunchTracker = AppLaunchTracker(context)

    private val lazyTracker = lazy { AnalyticsManager.getInstance() }

    private val lazyCookieHelper = WebViewCookieSyncer().let { cookieSyncer -> lazy { cookieSyncer } }

    internal var sessionId: String = ""

    private val startTime = Date()

    var lastSessionId: String? = null
        protected set
    var lastEndpoint: String? = null
        protected set

    private var enabled = true

    private val pendingEvents = ArrayList<Event>(10)

    /** While set, tracked events are kept in [pendingEvents]. */
    private val holdEvents = AtomicBoolean(false)
    private val sending = AtomicBoolean(false)

    /** Dispatcher on which events are sent; replaced in test mode. */
    var dispatcher: CoroutineDispatcher = Dispatchers.IO
    private set

    private val cookieFetcher: RpCookieFetcher

    init {
        if (testMode) {
            // Unconfined starts each send coroutine in the calling thread, so in a test track runs
            // before trackEvent returns, up to the first suspension.
            dispatcher = Dispatchers.Unconfined
            pendingEvents.add(Event("test", null))
        }

        // Receive user and discover events sent by other SDK components
        val eventReceiver = EventBroadcastReceiver(cache)
        val eventFilter = IntentFilter()
        eventFilter.addAction("com.valvilio.esd.sdk.events.user.login")
        eventFilter.addAction("com.valvilio.esd.sdk.events.user.easyid")
        eventFilter.addAction("com.valvilio.esd.sdk.events.user.logout")
        eventFilter.addAction("com.valvilio.esd.sdk.events.discover.visitpreview")
        eventFilter.addAction("com.valvilio.esd.sdk.events.discover.redirectpreview")
        eventFilter.addAction("com.valvilio.esd.sdk.events.discover.showmorepreview")
        eventFilter.addAction("com.valvilio.esd.sdk.events.discover.tappreview")
        eventFilter.addAction("com.valvilio.esd.sdk.events.discover.visitpage")
        eventFilter.addAction("com.valvilio.esd.sdk.events.discover.redirectpage")
        eventFilter.addAction("com.valvilio.esd.sdk.events.discover.tappage")
        // This uses the local broadcast manager, so only broadcasts sent in this process through
        // the same manager reach the receiver.
        LocalBroadcastManager.getInstance(context).registerReceiver(eventReceiver, eventFilter)

        (context.applicationContext as Application).registerActivityLifecycleCallbacks(activityCallbacks.lifecycleCallbacks)

        val externalEventReceiver = LegacyEventReceiver()
        val externalEventFilter = IntentFilter()
        externalEventFilter.addAction("jp.co.valvilio.sdtd.analytics.ExternalEvent")
        LocalBroadcastManager.getInstance(context).registerReceiver(externalEventReceiver, externalEventFilter)

        sessionId = UUID.randomUUID().toString()

        // Find injectable endpoint from manifest
        val applicationInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.packageManager.getApplicationInfo(
                context.packageName,
                PackageManager.ApplicationInfoFlags.of(PackageManager.GET_META_DATA.toLong())
            )
        } else {
            context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
        }
        val metadata = applicationInfo.metaData
        // A missing metaData bundle or key, or an empty value, falls back to the built-in default
        // endpoint.
        var endpoint = metadata?.getString("com.valvilio.tech.mobile.analytics.RATEndpoint", "") ?: ""
        if (endpoint.isEmpty()) {
            endpoint = "https://events.example/"
        }
        cookieFetcher = RealRpCookieFetcher.getOrCreate(context, endpoint)

        // The flag is set before the listener is added, so events tracked during the lookup are
        // buffered rather than sent.
        holdEvents.set(true)

        // Events are held until the app set id lookup completes
        val appSetId = AppSet.getClient(context)
        // This runs whether the lookup succeeds or fails; its result is never read and serves only
        // as the signal to release held events.
        appSetId.appSetIdInfo.addOnCompleteListener {
            holdEvents.set(false)
            flushPendingEvents()
        }

        // Load tracker factories listed in analytics.properties
        val classLoader = TrackingService::class.java.classLoader!!
        val factories = HashSet<AppInfoProviderFactory>()
        // A missing resource or factories key yields an empty list, and an IOException is logged
        // and also yields an empty list.
        val factoryNames: List<String> = try {
            val stream = classLoader.getResourceAsStream("analytics.properties")
            val properties = Properties()
            if (stream != null) {
                properties.load(stream)
                stream.close()
            }
            val factoriesList: String? = properties.getProperty("factories", "")
            if (!factoriesList.isNullOrEmpty()) {
                factoriesList.split(",")
            } else {
                emptyList()
            }
        } catch (e: IOException) {
            AnalyticsLogger().debugWithException(e, "Failed to load factory names")
            emptyList()
        }
        // Each name is loaded exactly as split, with no trimming. Names that fail to load or
        // instantiate, or that are not AppInfoProviderFactory classes, are skipped without
        // logging.
        for (factoryName in factoryNames) {
            val factory = try {
                classLoader.loadClass(factoryName).newInstance() as? AppInfoProviderFactory
            } catch (e: ClassNotFoundException) {
                null
            } catch (e: ClassCastException) {
                null
            } catch (e: IllegalAccessException) {
                null
            } catch (e: InstantiationException) {
                null
            }
            if (factory != null) {
                factories.add(factory)
            }
        }
        // If two factories create trackers of the same class, addTracker throws and the exception
        // leaves the constructor.
        factories.forEach { factory -> addTracker(factory.createAppInfoProvider(context)) }
    }

    /** Adds a tracker; each tracker class may be added only once. */
    protected fun addTracker(tracker: MetaDataListener) {
        // Uniqueness is by runtime class, not by equality, so two differently configured instances
        // of one class are still rejected.
        if (trackers.any { tracker::class == it::class }) {
            throw IllegalArgumentException("Tracker is already added.")
        }
        trackers.add(tracker)
    }

    /** Set user 'userId' in local cache */
    fun setUserId(userId: String?) {
        cache.newEditor().editor.putString("userId", userId).apply()
    }

    private fun getCookieHelper():WebViewCookieSyncer{
        return lazyCookieHelper.value
    }
    override fun dispatch(callback: (HttpCookie?) -> Unit, failure: ((Exception) -> Unit)?) {
        cookieFetcher.fetchRpCookie(callback, failure)
    }

    /** Expires the ra_uid cookie for the cookie helper's url. */
    fun clearCookies() {
        val cookieHelper = getCookieHelper()
        val url = getCookieHelper().domainProvider.domain
        val cookieManager = cookieHelper.cookieManager
        if (url.isEmpty()) {
            return
        }
        cookieManager.setAcceptCookie(true)
        // max-age=0 makes the cookie expire at once, and flush then persists the change.
        cookieManager.setCookie(url, "ra_uid=;max-age=0")
        cookieManager.flush()
    }

    /** Tracks an event unless it is blocked; while events are held it is kept as pending. */
    fun trackEvent(event: Event) {
        // For example, _rem_visit with a ref_model parameter is dropped only when _rem_applink is
        // blocked. Any other event, including _rem_visit without ref_model, is dropped when its
        // own name is listed.
        val isRegModel = event.name == "_rem_visit" && event.parameters.contains("ref_model")
        val isAppLink = blockedEvents.contains("_rem_applink")
        if (isRegModel && isAppLink || !isRegModel && blockedEvents.contains(event.name)) {
            return
        }

        // The hold check and the add share the lock that flushPendingEvents takes, so no event is
        // buffered after a flush has cleared the list.
        synchronized(pendingEvents) {
            if (holdEvents.get()) {
                pendingEvents.add(event)
            } else {
                // Each send runs in a new scope, detached from the caller; a null AnalyticsManager
                // instance means the event is skipped.
                CoroutineScope(dispatcher).launch {
                    lazyTracker.value?.track(event)
                }
            }
        }
    }

    /** Process all pending events, put for sending. */
    internal fun flushPendingEvents() = synchronized(pendingEvents) {
        // trackEvent takes this same monitor again from inside the block; JVM monitors are
        // reentrant, so this does not deadlock.
        logger.debug(
            "Processing %d Pending Events \uD83C\uDF89!",
            pendingEvents.size
        )
        try {
            // When this is called from the AppSet listener, the hold is already cleared, so each
            // event goes to a send coroutine and the block list is applied again.
            pendingEvents.forEach { trackEvent(it) }
        } catch (e: Exception) {
            logger.warnWithException(
                e,
                "\uD83D\uDCA5 %d pending events were dropped from processing. This should not happen, " +
                        "please report it to the analytics SDK team https://wiki.example/x/Aw_JqQ",
                pendingEvents.size
            )
        }
        // The buffer is cleared whether or not the replay threw, so no event is replayed twice.
        pendingEvents.clear()
    }
}
