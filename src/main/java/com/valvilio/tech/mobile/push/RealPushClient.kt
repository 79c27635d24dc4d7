/*
 * Registers and unregisters this device with a PNP push backend, fetches access tokens for it, and
 * reads or updates pushed-message history. Every backend call builds a new PnpClient through
 * createPnpClient, which targets the rae or apic domain according to selectedClient.
 * selectedClient is restored from the "client_type" preference at construction and changed by
 * setSelectedClient. Blocking work goes to PushUtil.submitTask together with a success handler and
 * an error handler, and failures are reported through logAndNotifyError. Registration state is
 * kept in preferences and in a cached RegistrationModel, which autoRegister and autoUnregister
 * replay; refreshAccessToken reuses what the last fetchAccessToken stored.
 */
package com.valvilio.tech.mobile.push

import android.content.Context
import android.text.TextUtils
import android.util.Base64
import androidx.annotation.VisibleForTesting
import androidx.annotation.WorkerThread
import com.google.firebase.messaging.FirebaseMessaging
import com.valvilio.tech.mobile.push.api.PnpClient
import com.valvilio.tech.mobile.push.api.requester.TokenRequester
import com.valvilio.tech.mobile.push.model.GetPushedHistoryParam
import com.valvilio.tech.mobile.push.model.HistoryData
import com.valvilio.tech.mobile.push.model.MemberType
import com.valvilio.tech.mobile.push.model.PushAPIParameters
import com.valvilio.tech.mobile.push.model.RegistrationModel
import app.push.model.RegisterDeviceParam
import com.valvilio.tech.mobile.sdkutils.StringExtension
import okhttp3.OkHttpClient
import java.util.Date
import java.util.concurrent.Callable
import java.util.concurrent.Future

/**
 * The primary constructor takes firebaseMessaging second. pnpClientSecret, raeDomain and
 * apicDomain are vars so that initPnpClient can replace them after construction.
 */
internal class RealPushClient @VisibleForTesting constructor(
    private val context: Context,
    firebaseMessaging: FirebaseMessaging,
    private val pnpClientId: String,
    private var pnpClientSecret: String,
    private var raeDomain: String,
    private var apicDomain: String,
    gcmSenderId: String,
    private val pushDeviceTarget: PushDeviceTarget,
    private val okHttpClient: OkHttpClient
) : PushClientBase() {

    /**
     * Takes the same values with firebaseMessaging moved after gcmSenderId and forwards them
     * unchanged to the primary constructor.
     */
    constructor(
        context: Context,
        pnpClientId: String,
        pnpClientSecret: String,
        raeDomain: String,
        apicDomain: String,
        gcmSenderId: String,
        firebaseMessaging: FirebaseMessaging,
        pushDeviceTarget: PushDeviceTarget,
        okHttpClient: OkHttpClient
    ) :
            this(
                context,
                firebaseMessaging,
                pnpClientId,
                pnpClientSecret,
                raeDomain,
                apicDomain,
                gcmSenderId,
                pushDeviceTarget,
                okHttpClient
            )

    /**
     * Set by fetchAccessToken. It decides whether requestAccessToken adds a "Bearer " prefix and
     * is passed to apic PnpClients and to the TokenRequester.
     */
    private var memberType: MemberType = MemberType.NON_MEMBER
    /**
     * Null until fetchAccessToken runs, so a refreshAccessToken made before that passes null to
     * the TokenRequester.
     */
    private var exchangeToken: String? = null
    /**
     * Log messages are tagged with PushManager's simple name, not with this class's name.
     */
    private val logger = PushLogger(PushManager::class.java.simpleName)

    /**
     * Set to true when setTags submits its work and reset by both the success handler and the
     * error handler.
     */
    @VisibleForTesting
    internal var registerInProgress = false

    @VisibleForTesting
    internal var unregisterInProgress = false

    /**
     * Only the exact value "rae" selects the rae branch; any other string makes createPnpClient
     * and initPnpClient use the apic settings.
     */
    @VisibleForTesting
    internal var selectedClient = "rae"

    /**
     * initialize runs before the FCM token fetch is started. A saved client type replaces the
     * "rae" default only when it is non-blank, and RP cookies are then fetched for the push device
     * target.
     */
    init {
        initialize(
            context, firebaseMessaging, gcmSenderId, pnpClientId
        )
        fetchFcmToken()
        if (hasPref("client_type")) {
            val clientType: String? = getPrefString("client_type")
            if (!clientType.isNullOrBlank()) {
                selectedClient = clientType
            }
        }

        fetchRpCookies(pushDeviceTarget)
        logger.debug("Instantiated")
    }

    /**
     * Loads the model from CacheStore only when none is held in memory, so a successful check also
     * fills registrationModel for the caller to read.
     */
    fun hasCachedRegistration(): Boolean {
        logger.debug(Thread.currentThread().toString() + " : RegisterParamsInCache: " + registrationModel)
        if (registrationModel == null) {
            registrationModel = CacheStore.getRegistrationModel(context)
        }
        logger.debug(Thread.currentThread().toString() + " : RegisterParamsInCache: " + registrationModel)
        return registrationModel != null
    }

    @WorkerThread
    fun cacheRegistrationRequest(accessToken: String?, userId: String?, options: Map<String, Any?>?) {
        logger.debug("${Thread.currentThread()} : cacheRequest() called with: userId = $userId, options = $options ")
        logger.debug("registrationModel = $registrationModel")
        registrationModel = RegistrationModel(
            accessToken,
            pnpClientId,
            pnpClientSecret,
            userId,
            fcmToken,
            options
        )
        logger.debug("registrationModel = $registrationModel")
        // registrationModel is a mutable property and cannot be smart-cast, so let reads it once
        // before it is saved.
        registrationModel?.let {
            CacheStore.saveRegistrationModel(
                context,
                it
            )
        }
    }

    private fun createPnpClient(
        httpClient: OkHttpClient?,
        deviceId: String?,
        token: String?,
        userId: String?
    ): PnpClient {
        // Both branches set the same fields. Only the apic client also gets the current
        // memberType, and each passes its own client type string.
        return if (selectedClient == "rae") {
            PnpClient.Builder()
                .withOkHttpClient(httpClient)
                .withDomain(raeDomain)
                .withClientId(pnpClientId)
                .withClientSecret(pnpClientSecret)
                .withDeviceId(deviceId)
                .withAccessToken(token)
                .withUserId(userId)
                .withClientType("rae")
                .build()
        } else {
            PnpClient.Builder()
                .withOkHttpClient(httpClient)
                .withDomain(apicDomain)
                .withClientId(pnpClientId)
                .withClientSecret(pnpClientSecret)
                .withDeviceId(deviceId)
                .withAccessToken(token)
                .withUserId(userId)
                .withClientType("apic")
                .withMemberType(memberType)
                .build()
        }
    }

    /**
     * Always targets apicDomain, even when selectedClient is "rae".
     */
    private fun createTokenRequester(exchangeToken: String?, memberType: MemberType): TokenRequester {
        return TokenRequester.Builder()
            .withOkHttpClient(okHttpClient)
            .withDomain(apicDomain)
            .withExchangeToken(exchangeToken)
            .withMemberType(memberType)
            .build()
    }

    /**
     * With no exchange token, the client id and secret become a Basic credential and the member
     * type is NON_MEMBER. For example, id "a" and secret "b" give "Basic YTpi". With an exchange
     * token, that token is used as given and the member type is MEMBER.
     */
    fun fetchAccessToken(
        pushAPIParameters: PushAPIParameters,
        listener: ((String) -> Unit)?,
        errorListener: ((Exception) -> Unit)?
    ): Future<String> {

        // The token and member type are stored before the task is submitted, so refreshAccessToken
        // can replay them later.
        exchangeToken = pushAPIParameters.exchangeToken
        if (exchangeToken == null) {
            memberType = MemberType.NON_MEMBER
            exchangeToken = "Basic ${encodeBasicCredentials(pushAPIParameters.clientId, pushAPIParameters.clientSecret)}"
        } else {
            memberType = MemberType.MEMBER
        }

        return PushUtil.submitTask({
            requestAccessToken()
        }, {
            logger.debug("Successfully fetch access token.")
            listener?.invoke(it)
        }, {
            logAndNotifyError(it, "Failed to fetch access token.", errorListener)
        })
    }

    /**
     * Asks again for an access token with the exchange token and member type of the last
     * fetchAccessToken.
     */
    fun refreshAccessToken(listener: (String) -> Unit, errorListener: (Exception) -> Unit): Future<String> =
        PushUtil.submitTask({
            // The caller's listener is handed straight to submitTask, so unlike fetchAccessToken
            // no success line is logged.
            requestAccessToken()
        }, listener, {
            logAndNotifyError(it, "Failed to fetch access token.", errorListener)
        })

    /**
     * Requests a token from the apic domain with the stored exchange token. A MEMBER token is
     * returned unchanged; any other member type gets a prefix, so "xyz" becomes "Bearer xyz".
     */
    private fun requestAccessToken() : String{
        val accessToken = createTokenRequester(
            exchangeToken, memberType
        ).getAccessToken()

        return if (memberType == MemberType.MEMBER) {
            accessToken
        } else {
            "Bearer $accessToken"
        }
    }

    /**
     * The id and secret are joined as "id:secret". A null in either appears as the text "null"
     * because of Kotlin string templates. The pair is then encoded as URL-safe Base64 without
     * padding or line breaks.
     */
    private fun encodeBasicCredentials(clientId: String?, clientSecret: String?): String {
        return Base64.encodeToString(
            StringExtension.toBytes("$clientId:$clientSecret"),
            Base64.NO_PADDING or Base64.NO_WRAP or Base64.URL_SAFE
        )
    }

    /**
     * If fetching the push type fails, the event is still tracked with an empty push type, so the
     * listener reports success in both cases.
     */
    private fun getPushTypeAndTrackAutoReg(token: String?, listener: (Boolean, Exception?) -> Unit) {
        PushUtil.submitTask(
            {
                fetchPushType(token)
            },
            {
                trackAutoRegistration(it, listener)
            },
            {
                trackAutoRegistration("", listener)
            }
        )
    }

    /**
     * Uses the current FCM token as the device id and the last registered user id, then reads the
     * "pushtype" field from the deny-type JSON.
     */
    private fun fetchPushType(token: String?) =
        createPnpClient(okHttpClient, fcmToken, token, getPrefString("fcm.last_registered_user_id"))
            .getDenyType().json.getString("pushtype")

    /**
     * Returns the stored token whenever an unregister flag or a stored token exists. Otherwise it
     * returns the hash of the current token, which makes performUnregistration's comparison match
     * and forces a backend unregister.
     */
    private fun resolveRegisteredFcmToken(lastFcmToken: String?, currFcmToken: String): String? {
        // The unregister flag may be stored either as a string or as a boolean.
        val didUnregister: String? = try {
            getPrefString("fcm.did_unregister_once")
        } catch (e: ClassCastException) {
            // Reaching this means the flag was stored as a boolean. true maps to "yes", and false
            // maps to null so it counts as never unregistered.
            if (getPrefBoolean("fcm.did_unregister_once")) "yes" else null
        }
        return if (didUnregister != null || lastFcmToken != null) {
            lastFcmToken
        } else {
            logger.debug("Current registration state is unknown: forcing un-registration")
            hashFcmToken(currFcmToken)
        }
    }

    /**
     * The error is logged first, then sent to the global PushManager.errorCallback wrapped in a
     * PnpException, and finally passed unwrapped to the caller's listener.
     */
    private fun logAndNotifyError(exception: Exception, message: String, listener: ((Exception) -> Unit)?) {
        logger.errorWithCause(exception, message)
        PushManager.errorCallback?.invoke(PushManager.PnpException(message, exception))
        listener?.invoke(exception)
    }

    /**
     * False when nothing is stored. Otherwise the stored value is compared with hashFcmToken of
     * the current token.
     */
    fun isRegisteredTokenCurrent(): Boolean {
        return !getPrefString("fcm.last_registered_token").isNullOrBlank() &&
                TextUtils.equals(
                    getPrefString("fcm.last_registered_token"),
                    hashFcmToken(fcmToken)
                )
    }

    fun isRegisterInProgress(): Boolean {
        return registerInProgress
    }

    fun isUnregisterInProgress(): Boolean {
        return unregisterInProgress
    }

    /**
     * result is the FCM token that performRegistration returned. Its StringExtension.hash is
     * stored, together with the previous device id derived from it and the user id.
     */
    private fun saveRegistrationState(result: String, userId: String?) {
        putPrefString("fcm.last_registered_token", StringExtension.hash(result))
        putPrefString("fcm.previous_device_id", previousDeviceId(result))
        putPrefBoolean("rat.is_hash_enabled", true)
        putPrefString("fcm.last_registered_user_id", userId)
    }

    /**
     * The unregister flag is written as the string "yes", which resolveRegisteredFcmToken reads as
     * a string.
     */
    private fun clearRegistrationState() {
        putPrefString("fcm.last_registered_token", null)
        putPrefString("fcm.last_registered_user_id", null)
        putPrefString("fcm.previous_device_id", null)
        putPrefBoolean("rat.is_hash_enabled", true)
        putPrefString("fcm.did_unregister_once", "yes")
    }

    @WorkerThread
    private fun performRegistration(
        accessToken: String?,
        userId: String?,
        options: Map<String, Any?>?
    ): String {
        // The token is read once into a local, so the same value is compared, sent as the device
        // id and returned.
        val fcmToken = fcmToken
        val lastFcmToken: String? = getPrefString("fcm.last_registered_token")
        // This check runs only when optimization is enabled. The throw sends the task to its error
        // handler even though the autoUnregister it may start has not finished yet.
        if (optimizeRegistrationRequests && !areNotificationsEnabled()) {
            // Notifications are blocked from Settings: unregister if still registered with the
            // same parameters, then fail.
            if (isSameRegistration(userId, fcmToken, lastFcmToken)) {
                autoUnregister()
            }

            throw IllegalStateException("App Notifications are blocked from Settings.")
        }

        // Skip Registration when same parameters are passed to registerDevice()
        if (isSameRegistration(userId, fcmToken, lastFcmToken)) {
            logger.debug("${Thread.currentThread()} : Device is already registered, so no further action is required")
            // No network call is made here, but the caller's success handler still saves the
            // registration state again.
            return fcmToken
        }

        // Tags come from the options plus the last RP cookie. A previous device id is sent only
        // when a registered token was stored.
        val params = RegisterDeviceParam(
            pushDeviceTarget.buildSetTagsJson(options, getPrefString("rat.last_registered_rp_cookie")),
            if (lastFcmToken != null) getPreviousDeviceId(lastFcmToken) else null
        )

        // The FCM token is used as the PnpClient device id.
        createPnpClient(okHttpClient, fcmToken, accessToken, userId).registerDevice(params)
        logger.debug("Proceed to call register API...")
        return fcmToken
    }

    private fun setHistoryStatusAsync(
        token: String,
        requestId: String?,
        read: Boolean,
        pushType: String?,
        registerDateStart: Date?,
        registerDateEnd: Date?,
        callback: PushCallback
    ): Future<Void> {
        // An explicit Callable<Void> is used because setHistoryStatusOnPnp returns Void? as null,
        // not Unit.
        return PushUtil.submitTask(Callable<Void> {
            setHistoryStatusOnPnp(
                requestId,
                read,
                token,
                pushType,
                registerDateStart,
                registerDateEnd
            )
        }, { _: Void? ->
            logger.debug("Successfully set history status.")
            callback.successListener?.invoke()
        }, {
            logAndNotifyError(it, "Failed to set history status.", callback.errorListener)
        })
    }

    private fun setHistoryStatusOnPnp(
        requestId: String?,
        read: Boolean,
        accessToken: String?,
        pushType: String?,
        registerDateStart: Date?,
        registerDateEnd: Date?
    ): Void? {
        logger.debug("Setting history status for $requestId to ${if (read) "read" else "unread"}")
        val pnp = createPnpClient(okHttpClient, fcmToken, accessToken, getPrefString("fcm.last_registered_user_id"))
        // The read flag only chooses between the read and unread endpoints; the other arguments
        // are passed through unchanged.
        if (read) {
            pnp.setHistoryStatusRead(requestId, pushType, registerDateStart, registerDateEnd)
        } else {
            pnp.setHistoryStatusUnread(requestId, pushType, registerDateStart, registerDateEnd)
        }
        return null
    }

    /**
     * Always reports success to the listener after tracking the event with the current FCM token
     * and client id.
     */
    private fun trackAutoRegistration(pushType: String, listener: (Boolean, Exception?) -> Unit) {
        PushAnalytics.trackAutoRegister("_rem_push_auto_register", fcmToken, pnpClientId, pushType)
        logger.debug("Auto registered, pushtype sent with event = $pushType")
        listener.invoke(true, null)
    }

    private fun fetchPushedHistory(
        token: String,
        limit: Int?,
        page: Int?,
        pushType: String?,
        registerDateStart: Date?,
        registerDateEnd: Date?
    ): List<HistoryData> {
        // Null filters are passed to the builder unchanged, and the result is queried as the last
        // registered user.
        return createPnpClient(okHttpClient, fcmToken, token, getPrefString("fcm.last_registered_user_id"))
            .getPushedHistory(
                GetPushedHistoryParam.Builder()
                    .withLimit(limit)
                    .withPage(page)
                    .withPushType(pushType)
                    .withRegisterDateStart(registerDateStart)
                    .withRegisterDateEnd(registerDateEnd)
                    .build()
            ).getHistoryData()
    }

    override fun getHistory(
        token: String,
        limit: Int?,
        page: Int?,
        pushType: String?,
        registerDateStart: Date?,
        registerDateEnd: Date?,
        listener: ((List<HistoryData>) -> Unit)?,
        errorListener: ((Exception) -> Unit)?
    ): Future<List<HistoryData>> {
        return PushUtil.submitTask({
            fetchPushedHistory(
                token,
                limit,
                page,
                pushType,
                registerDateStart,
                registerDateEnd
            )
        }, {
            logger.debug("Successfully fetched pushed history.")
            listener?.invoke(it)
        }, {
            logAndNotifyError(it, "Failed to fetch pushed history.", errorListener)
        })
    }

    /**
     * When there is no cached model, the method returns without ever calling the listener. On
     * success it saves state and then tracks the push type. On failure it starts a new FCM token
     * fetch if the current token preference is blank, then reports false.
     */
    fun autoRegister(listener: (Boolean, Exception?) -> Unit) {
        if (hasCachedRegistration()) {
            // The property is read again here, and the method returns quietly if it became null
            // after the check.
            val model = registrationModel ?: return
            logger.debug("${Thread.currentThread()} : Trying to Auto Register...")
            PushUtil.submitTask({
                // register device with FCM token
                registerDeviceWithModel(model)
            }, {
                saveRegistrationState(it, model.userIdentifier)
                getPushTypeAndTrackAutoReg(model.accessToken, listener)
            }, {
                logger.errorWithCause(it, "Auto register failed.")
                val token = getPrefString("fcm.current_token")
                if (token.isNullOrBlank()) {
                    fetchFcmToken()
                }
                listener.invoke(false, it)
            })
        }
    }

    private fun registerDeviceWithModel(model: RegistrationModel): String {
        return performRegistration(model.accessToken, model.userIdentifier, model.options)
    }

    /**
     * On success it clears the preference state but keeps registrationModel and the cache file,
     * unlike unregisterDevice. The listener is optional and is not called when no model is cached.
     */
    fun autoUnregister(listener: ((Boolean, Exception?) -> Unit)? = null) {
        if (hasCachedRegistration()) {
            val model: RegistrationModel = registrationModel ?: return
            logger.debug("${Thread.currentThread()} : Trying to Auto Unregister...")
            PushUtil.submitTask({
                // unregister device request
                unregisterDeviceWithModel(model)
            }, {
                // reset registration state
                PushAnalytics.trackAutoRegister("_rem_push_auto_unregister", fcmToken, pnpClientId)
                clearRegistrationState()
                listener?.invoke(true, null)
                logger.debug("Auto unregister succeed.")
            }, {
                logger.errorWithCause(it, "Auto unregister failed.")
                listener?.invoke(false, it)
            })
        }
    }

    private fun unregisterDeviceWithModel(model: RegistrationModel): Void? {
        return performUnregistration(model.accessToken)
    }

    @WorkerThread
    private fun performUnregistration(accessToken: String?): Void? {
        // unregister device request
        val fcmToken = fcmToken
        val lastFcmToken: String? = getPrefString("fcm.last_registered_token")
        val token = resolveRegisteredFcmToken(lastFcmToken, fcmToken)
        if (TextUtils.equals(hashFcmToken(fcmToken), token)) {
            logger.debug("Unregistering FCM token $fcmToken")
            // No user id is sent with the unregister request.
            createPnpClient(okHttpClient, fcmToken, accessToken, null).unregisterDevice()
        } else {
            logger.debug("Not registered")
        }
        return null
    }

    /**
     * token is the access token. The cache file is deleted before the unregister request, so it is
     * gone even if that request fails.
     */
    private fun clearCacheAndUnregister(token: String): Void? {
        // delete cache and unregister
        CacheStore.deleteCacheFile(context)
        return performUnregistration(token)
    }

    /**
     * Only the in-memory model is dropped. The next hasCachedRegistration reloads it from
     * CacheStore with the updated access token.
     */
    fun clearRegistrationCache(accessToken: String) {
        registrationModel = null
        CacheStore.updateAccessToken(context, accessToken)
    }

    /**
     * Persisted under "is_optimize_reg_requests" in addition to the in-memory field that
     * performRegistration checks.
     */
    override fun setRegistrationRequestsOptimization(optimizeRegistrationRequests: Boolean) {
        this.optimizeRegistrationRequests = optimizeRegistrationRequests
        putPrefBoolean("is_optimize_reg_requests", optimizeRegistrationRequests)
    }

    /**
     * Persisted so that the init block restores this choice the next time an instance is built.
     */
    fun setSelectedClient(client: String) {
        selectedClient = client
        putPrefString("client_type", client)
    }

    /**
     * Updates only the domain of the client selected now, so when switching backends,
     * setSelectedClient must be called first.
     */
    override fun initPnpClient(pnpClientSecret: String, domain: String) {
        this.pnpClientSecret = pnpClientSecret
        if (selectedClient == "rae") {
            raeDomain = domain
        } else {
            apicDomain = domain
        }
    }

    /**
     * Marks a registration as in progress, then on the worker caches the request and registers. On
     * success it saves the registration state. On failure it starts a new FCM token fetch if the
     * current token preference is blank.
     */
    override fun setTags(
        token: String,
        userId: String?,
        options: Map<String, Any?>?,
        listener: ((String) -> Unit)?,
        errorListener: ((Exception) -> Unit)?
    ): Future<String> {
        logger.debug("${Thread.currentThread()} : Registering device at PNP...")
        registerInProgress = true
        return PushUtil.submitTask({
            registerDeviceRequest(token, userId, options)
        }, {
            saveRegistrationState(it, userId)
            logger.debug("${Thread.currentThread()} : Device has registered at PNP.")
            registerInProgress = false
            listener?.invoke(it)
        }, {
            logAndNotifyError(it, "Failed to register device at PNP.", errorListener)
            registerInProgress = false
            val currentToken = getPrefString("fcm.current_token")
            if (currentToken.isNullOrBlank()) {
                fetchFcmToken()
            }
        })
    }

    private fun registerDeviceRequest(
        accessToken: String?,
        userId: String?,
        options: Map<String, Any?>?
    ): String {
        // The request is cached before registering, so autoRegister can replay it even when this
        // attempt throws.
        cacheRegistrationRequest(accessToken, userId, options)
        return performRegistration(accessToken, userId, options)
    }

    override fun registerDevice(
        token: String,
        listener: ((String) -> Unit)?,
        errorListener: ((Exception) -> Unit)?
    ): Future<String> {
        // Registers with no user id and no tag options.
        return setTags(token, null, null, listener, errorListener)
    }

    override fun deleteHistory(
        token: String,
        requestId: String?,
        pushType: String?,
        registerDateStart: Date?,
        registerDateEnd: Date?,
        listener: (() -> Unit)?,
        errorListener: ((Exception) -> Unit)?
    ): Future<Void> {
        // Goes through the same path as a history status update with read set to true.
        return setHistoryStatusAsync(
            token,
            requestId = requestId,
            read = true,
            pushType,
            registerDateStart,
            registerDateEnd,
            PushCallback(listener, errorListener)
        )
    }

    /**
     * On success it clears the preference state and the in-memory model. On failure those are
     * kept, although clearCacheAndUnregister has already deleted the cache file.
     */
    override fun unregisterDevice(
        token: String,
        listener: (() -> Unit)?,
        errorListener: ((Exception) -> Unit)?
    ): Future<Void> {
        logger.debug("${Thread.currentThread()} : Unregistering device from PNP...")
        unregisterInProgress = true
        return PushUtil.submitTask(Callable<Void> {
            clearCacheAndUnregister(token)
        }, { _: Void? ->
            clearRegistrationState()
            registrationModel = null
            logger.debug("${Thread.currentThread()} : Unregistered from PNP.")
            unregisterInProgress = false
            listener?.invoke()
        }, {
            logAndNotifyError(it, "Failed to unregister from PNP.", errorListener)
            unregisterInProgress = false
        })
    }
}
