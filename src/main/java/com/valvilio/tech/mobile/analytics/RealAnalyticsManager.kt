/*
 * Routes analytics events to registered trackers and attaches per-event metadata taken from the
 * local cache, lifecycle state, location and device identifiers. Construction registers receivers
 * and lifecycle callbacks, starts a random session ID and requests the app set ID. When that
 * request completes, the advertising ID is fetched on the single-thread executor, loadingIds is
 * cleared and the queued events are replayed. While loadingIds is true, tracked events wait in
 * pendingEvents; otherwise each event launches a coroutine on coroutineContext that builds
 * metadata and offers the event to every tracker. Web cookie syncing runs only when trackWeb is
 * set and ID loading has finished.
 */
package com.valvilio.tech.mobile.analytics

import android.content.Context
import android.content.Intent
import androidx.annotation.VisibleForTesting
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.gms.appset.AppSet
import com.google.android.gms.appset.AppSetIdClient
import com.valvilio.tech.mobile.analytics.utils.AppInfo
import java.net.HttpCookie
import java.util.Date
import java.util.UUID
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

/**
 * Internal analytics manager that centralizes all [Tracker]s.
 * 1. Fetch Web Cookies and device Ids on the background thread
 * 2. Build Metadata information on the processing coroutine context
 * 3. Allow other SDKs process events
 */
internal class RealAnalyticsManager(
    ctx: Context,
    webCookie: WebCookieManager? = null,
    private val cache: LocalCache = LocalCache.getInstance(ctx),
    private val executor: ExecutorService = Executors.newSingleThreadExecutor(),
    isTest: Boolean = false,
    private val appClient: AppSetIdClient? = null,
    actLifecycleObserver: ActivityLifecycleObserver? = null,
    locManager: GeoLocationManager? = null
) : AnalyticsManager() {

    /**
     * Creates a fresh WebCookieManager; every other dependency takes its default.
     */
    constructor(ctx: Context, isTest: Boolean) : this(ctx, WebCookieManager(), isTest = isTest)

    /**
     * Every registration and client lookup below uses this application context, not the passed-in
     * ctx.
     */
    private var context = ctx.applicationContext

    private val logger = AnalyticsLogger()

    /**
     * Holds at most one tracker per runtime class, as addTracker enforces. startProcess and
     * setEndpoint walk it in insertion order.
     */
    private val trackers = ArrayList<Tracker>()

    private val lifecycleObserver =
        actLifecycleObserver ?: ActivityLifecycleObserver(context)

    /**
     * Created on first access. buildMetaData only reaches it when location tracking is on and the
     * lifecycle observer reports started, because the condition short-circuits.
     */
    private val locationManager by lazy {
        locManager ?: GeoLocationManager(context)
    }

    private val webCookieManager by lazy {
        webCookie ?: WebCookieManager()
    }

    /**
     * Replaced in init and by endSession. Metadata reads it when the coroutine runs, not when
     * track is called.
     */
    private var sessionId: String = ""

    /**
     * Set once at construction. endSession does not reset it, so a new session ID keeps the
     * original start date.
     */
    private val sessionStart = Date()

    @VisibleForTesting
    internal var advertisingId: String? = null

    @VisibleForTesting
    internal var appSetId: String? = null

    // flag that indicates if the last known location should be tracked
    private var trackLastKnownLocation: Boolean = true

    // These events are incoming before the appSetId and adId fetching initialization or listener completion
    internal val pendingEvents = ArrayList<Event>(10)

    // This is needed to prevent corner cases where trackEvent event calls has happened before appId and adId has fetched
    @VisibleForTesting
    internal val loadingIds = AtomicBoolean(false)

    // flag that indicates that the client application needs web tracking
    @VisibleForTesting
    internal val trackWeb = AtomicBoolean(false)

    // Dedicated processing coroutine context for the I/O work of event processing
    internal var coroutineContext: CoroutineContext = Dispatchers.IO

    @VisibleForTesting
    internal var rpCookieFetcher: RpCookieFetcher

    /**
     * Falls back to an empty string when AppInfo has no version.
     */
    private val appVersion: String
        get() = AppInfo.instance.version ?: ""

    init {
        if (isTest) {
            // Unconfined runs each launched job at once on the calling thread, so tests see
            // processing complete synchronously.
            coroutineContext = Dispatchers.Unconfined
            // The placeholder event is replayed through track by the first flushPendingEvents
            // call.
            pendingEvents.add(Event("test", null))
        }
        LegacySdkEventReceiver(cache).register(context)
        lifecycleObserver.registerLifecycleCallbacks(context)
        LegacyEventReceiver().register(context)

        sessionId = generateSessionId()

        rpCookieFetcher = RpCookieFetcher.create(context, ratEndpoint = AppMetaDataUtil.getRatEndpoint(context))
        // Sets loadingIds, so any event tracked from here until the advertising ID fetch finishes
        // is queued rather than processed.
        fetchAppSetId()

        // Loading 3rd party trackers
        val factories = Util.loadTrackerFactories(RealAnalyticsManager::class.java.classLoader!!)
        // A factory that produces a tracker class already present makes addTracker throw, which
        // aborts construction.
        factories.forEach { addTracker(it.createTracker(context)) }
    }

    override fun addTracker(tracker: Tracker) {
        // Duplicates are detected by exact runtime class, and require throws
        // IllegalArgumentException.
        require(trackers.none { it.javaClass == tracker.javaClass }) { "Tracker is already added." }
        trackers.add(tracker)
    }

    override fun setRatCookiesGlobally(shouldSetRatCookiesGlobally: Boolean) {
        rpCookieFetcher.getCookieStore().filterEnabled = shouldSetRatCookiesGlobally
    }

    override fun fetchRatCookies(callback: (HttpCookie?) -> Unit, fetchError: ((Exception) -> Unit)?) {
        rpCookieFetcher.fetchRpCookie(callback, fetchError)
    }

    override fun getDeviceIdentifier() = Ckp.getDeviceId()

    override fun endSession() {
        sessionId = generateSessionId()
    }

    override fun track(event: Event) {
        // A "_rem_visit" event carrying a "ref_model" parameter counts as an app link visit and is
        // checked against "_rem_applink" instead of its own name. For example, disabling
        // "_rem_applink" drops such visits, while plain "_rem_visit" events still pass.
        val isAppLinkVisit = event.name == "_rem_visit" && event.parameters.containsKey("ref_model")
        if (isAppLinkVisit && isEventDisabled("_rem_applink")) return

        if (!isAppLinkVisit && isEventDisabled(event.name)) return

        launchProcessingJob(event)
    }

    @VisibleForTesting
    fun launchProcessingJob(event: Event) {
        // Shares the lock with flushPendingEvents. Because JVM monitors are reentrant, replaying
        // events from inside the flush can re-enter this block on the same thread.
        synchronized(pendingEvents) {
            if (loadingIds.get()) {
                // Now we got an event but IDs fetching is in progress, so we need to skip sending and retry later
                pendingEvents.add(event)
            } else {
                // Each event gets its own scope that is not bound to any lifecycle, so jobs are
                // never cancelled by this class.
                CoroutineScope(coroutineContext).launch {
                    val metaData = buildMetaData()
                    logger.debug("⚙️ Processing event %s", event.name)
                    val processed = startProcess(event, metaData)
                    if (!processed) logger.debug("No tracker processed event: %s", event.name)
                }
            }
        }
    }

    private suspend fun buildMetaData() = withContext(coroutineContext) {
        val state = lifecycleObserver.state
        MetaData().also {
            it.loginMethod = MetaData.LoginMethod.fromValue(cache.loginMethod)
            it.logoutMethod = MetaData.LogoutMethod.fromValue(cache.logoutMethod)
            it.userId = cache.userId
            it.loggedIn = cache.isLoggedIn()
            it.advertisingId = advertisingId
            it.sessionId = sessionId
            it.sessionStart = sessionStart
            it.deviceId = Ckp.getDeviceId()
            it.appSetId = appSetId
            // Location is included only when all three checks hold; otherwise it is null.
            it.lastKnownLocation = if (trackLastKnownLocation && lifecycleObserver.isStarted() &&
                locationManager.isLocationReady()
            ) {
                locationManager.getLocationInfo().location
            } else {
                null
            }
            it.currentVersion = appVersion
            it.lastVersion = state.lastVersion
            it.lastVersionLaunches = state.lastVersionLaunches
            it.initialLaunch = state.initialLaunchDate
            it.lastLaunch = state.lastLaunchDate
            it.lastUpdate = state.lastUpdateDate
            it.currentActivity = state.currentPageRef

            it.origin = ""
            val activity = it.currentActivity?.get()
            // Origin is "external" only when the intent's source is non-empty, differs from the
            // launch activity name and the action is MAIN. For example, source "Other" with
            // launcher "Main" and ACTION_MAIN gives "external". A missing activity or intent gives
            // "internal".
            it.origin = if (activity != null && activity.intent != null) {
                val intent = activity.intent
                val launchActivity = lifecycleObserver.launchActivityName
                val source = Util.extractSource(intent)
                if (source.isNotEmpty() && launchActivity != source &&
                    Intent.ACTION_MAIN == intent.action
                ) "external" else "internal"
            } else {
                "internal"
            }
            it.easyId = cache.easyId
        }
    }

    private fun generateSessionId(): String {
        return UUID.randomUUID().toString()
    }

    /**
     * Checks whether the event is disabled and should be dropped silently. Events are disabled either
     * based on the `trackEventHandler` (if it is set) or based on the disabled event names list.
     */
    private fun isEventDisabled(eventName: String) =
        trackEventHandler?.let { !it.invoke(eventName) } ?: run {
            // Reached only when trackEventHandler is null. When a handler is set, its answer alone
            // decides the outcome and this list is ignored.
            disabledEvents.contains(eventName)
        }

    private fun setMemberIdentifierCache(isLoggedIn: Boolean, id: String? = null) {
        // Both login and login failure clear the stored login and logout methods and the previous
        // user ID. On failure, id is null, so the member ID is cleared too.
        cache.edit()
            .setLoggedIn(isLoggedIn)
            .setMemberId(id)
            .setLoginMethod(null)
            .setLogoutMethod(null)
            .setPreviousUserId(null)
            .save()
    }

    private fun fetchIdsInBackground() {
        // The advertising ID lookup blocks, so it runs on the single-thread executor instead of
        // the listener's thread.
        executor.submit { fetchAdvertisingId() }
    }

    fun fetchAppSetId() {
        loadingIds.set(true)
        val client = appClient ?: AppSet.getClient(context)
        val info = client.appSetIdInfo

        // Runs on success and on failure. On failure appSetId stays null, the error is logged and
        // reported, and the advertising ID is still fetched.
        info.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                // We have the app set ID value:
                appSetId = task.result.id
            } else {
                logger.errorWithCause(task.exception, "Retrieving Google App Set ID failed")

                errorCallback?.invoke(AnalyticsException("Retrieving Google App Set ID failed", task.exception))
            }
            // in either case, continue to getting the advertising ID...
            fetchIdsInBackground()
        }
    }

    private fun fetchAdvertisingId() {
        try {
            advertisingId = AdvertisingIdClient.getAdvertisingIdInfo(context).id
        } catch (exception: Exception) {
            logger.errorWithCause(exception, "Retrieving Google advertising ID failed")

            errorCallback?.invoke(AnalyticsException("Retrieving Google advertising ID failed", exception))
        } finally {
            // The flag must be cleared before flushing. Otherwise replayed events would see
            // loading still in progress and be queued again into the list being iterated.
            loadingIds.set(false)
            flushPendingEvents()
            // Performs the cookie sync that setWebTrackingEnabled and setCookieConfig skip while
            // IDs are loading.
            if (trackWeb.get()) {
                webCookieManager.syncCookies(null, Ckp.getDeviceId(), advertisingId)
            }
        }
    }

    /**
     * The list is cleared whether or not replay succeeds. If replay throws partway, the events not
     * yet replayed are dropped and reported through errorCallback.
     */
    fun flushPendingEvents() = synchronized(pendingEvents) {
        logger.debug("Processing %d Pending Events 🎉!", pendingEvents.size)
        try {
            // Replay goes through track, so disabled-event checks are applied again using the
            // settings in effect at replay time.
            pendingEvents.forEach { track(it) }
        } catch (exception: Exception) {
            logger.warnWithCause(
                exception,
                "💥 %d pending events were dropped from processing. " +
                        "This should not happen, please report it to the analytics SDK team " +
                        "https://wiki.example/analytics-sdk",
                pendingEvents.size
            )

            errorCallback?.invoke(AnalyticsException("Pending ${pendingEvents.size} events were dropped from processing", exception))
        }
        pendingEvents.clear()
    }

    private suspend fun startProcess(event: Event, currentMetaData: MetaData) =
        withContext(coroutineContext) {
            var isProcessed = false
            // Every tracker receives the event even after one has processed it; the result is true
            // if any tracker returned true.
            for (tracker in trackers) {
                // If any 'X' tracker has already processed event, we will not override it to non-processed status even if 'Y' tracker could not process.
                isProcessed = tracker.processEvent(event, currentMetaData) || isProcessed
            }
            isProcessed
        }

    override fun setLastKnownLocationTracking(trackLastKnownLocation: Boolean) {
        this.trackLastKnownLocation = trackLastKnownLocation
    }

    override fun setPageViewTrackingEnabled(enabled: Boolean) {
        lifecycleObserver.trackingEnabled = enabled
    }

    override fun setWebTrackingEnabled(trackWeb: Boolean) {
        this.trackWeb.set(trackWeb)
        // While IDs are still loading, the sync is left to fetchAdvertisingId's finally block.
        if (this.trackWeb.get() && !loadingIds.get()) {
            webCookieManager.syncCookies(null, Ckp.getDeviceId(), advertisingId)
        } else if (!this.trackWeb.get()) {
            // explicitly delete all cookies when 3PI disabled.
            flushEvents()
        }
    }

    override fun flushEvents() {
        // Clears cookies using a cleared copy of the current cookie config; queued events are not
        // touched.
        val updatedCookieConfig = webCookieManager.cookieConfig.toClearedConfig()
        webCookieManager.clearCookies(updatedCookieConfig)
    }

    override fun setCookieConfig(cookieConfig: WebCookieConfig?) {
        val config = cookieConfig ?: WebCookieManager.DEFAULT
        if (this.trackWeb.get() && !loadingIds.get()) {
            webCookieManager.syncCookies(config, Ckp.getDeviceId(), advertisingId)
        } else {
            // Without a sync, the config is only stored on the cookie manager.
            webCookieManager.cookieConfig = config
        }
    }

    override fun setEndpoint(url: String) {
        trackers.forEach {
            // Only InternalTracker instances receive the new endpoint; other trackers are left
            // unchanged.
            if (it is InternalTracker) {
                it.configure(context, url)
            }
        }
    }

    @VisibleForTesting
    override fun setMemberIdentifier(identifier: String) {
        // Store memberId and loggedIn flag in cache
        setMemberIdentifierCache(true, identifier)
        // The cache is updated first, so metadata built later for this event reads the logged-in
        // state.
        Event("_rem_login", null).track()
    }

    @VisibleForTesting
    override fun setMemberError(error: Exception?) {
        // Clear previous user session
        setMemberIdentifierCache(false)

        val loginErrorTrackEvent = HashMap<String, Any?>().apply {
            // A null error stores a null value under "idsdk_error".
            this["idsdk_error"] = error?.localizedMessage
        }
        Event("_rem_login_failure", loginErrorTrackEvent).track()
    }

    override fun setUserId(userId: String?) {
        cache.edit().setUserId(userId).save()
    }

    override fun setWebViewAppUserAgentEnabled(enabled: Boolean) {
        webViewUaEnabled = enabled
    }

    companion object {
        /**
         * The companion state is shared by every instance and is read on each track call.
         */
        internal val disabledEvents = ArrayList<String>()

        var errorCallback: ((Exception) -> Unit)? = null

        var trackEventHandler: ((String) -> Boolean)? = null

        internal var webViewUaEnabled = true

        /**
         * Replaces the whole list rather than merging with the previous entries.
         */
        fun setDisabledEventList(events: List<String>) {
            this.disabledEvents.clear()
            this.disabledEvents.addAll(events)
        }

        fun getAppUserAgentString(): String {
            // Produces "name/version"; a null version leaves a trailing slash, as in "MyApp/".
            return "${AppInfo.instance.name}/${AppInfo.instance.version ?: ""}"
        }
    }
}
