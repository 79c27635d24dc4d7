/*
 * Registers and unregisters this device with a PNP push backend, and keeps local registration
 * state in a private SharedPreferences file. registerDevice, unregisterDevice, sendEvent and
 * setBadgeCount queue tasks through BackgroundTasks, with success and error callbacks that receive
 * this registrar. setTags and ensureUnregistered make their network calls directly and throw on
 * failure. Stored keys such as the hashed last token and the last user id let setTags skip
 * unchanged registrations and let ensureUnregistered compare the current token with what was
 * registered. createApi picks the rae or apic endpoint set from a client type that a cached value
 * can override.
 */
package push.pnp

import android.content.Context
import android.text.TextUtils

import com.google.firebase.messaging.FirebaseMessaging
import com.valvilio.shopping.notification.HistoryResultCallback
import com.valvilio.tech.mobile.push.PushManager
import com.valvilio.tech.mobile.push.api.PnpException
import com.valvilio.tech.mobile.push.model.RegistrationModel

import java.util.Date
import java.util.concurrent.FutureTask
import java.util.concurrent.TimeUnit

import org.json.JSONException
import org.json.JSONObject

import app.callback.ListenerAdapter
import androidx.core.app.NotificationManagerCompat
import app.notification.RecordSource
import app.notification.RegisterSuccessHandler
import app.push.model.MemberType
import app.push.model.RegisterDeviceParam
import app.util.PnpResponseValidator
import com.valvilio.tech.mobile.sdkutils.StringExtension as TokenHasher
import okhttp3.OkHttpClient as HttpClient
import app.api.ApiRequest
import app.api.PnpApi
import app.api.RegisterApiRequest
import app.api.UnregisterApiRequest

class PnpRegistrar(
        context: Context,
        pnpClientId: String,
        pnpClientSecret: String,
        raeDomain: String,
        apicDomain: String,
        gcmSenderId: String,
        firebaseInstanceId: FirebaseMessaging,
        pushDeviceTarget: PushDeviceTarget,
        okHttpClient: HttpClient
) : PnpRegistrarBase() {

  internal val clientId: String = pnpClientId
  internal var clientSecret: String = pnpClientSecret
  private var raeDomain: String = raeDomain
  private var apicDomain: String = apicDomain

  /**
   * Defaults to "rae"; init replaces it with a non-blank cached "client_type", and any other value
   * sends createApi down the apic branch.
   */
  private var clientType = "rae"
  /**
   * Sent only on the apic branch, where its value also becomes a segment of the register and
   * unregister paths.
   */
  private var memberType: MemberType = MemberType.NON_MEMBER

  private val deviceTarget: PushDeviceTarget = pushDeviceTarget

  internal val httpClient: HttpClient = okHttpClient

  /**
   * Each flag is set to true just before the matching background task is queued.
   */
  var isRegistering: Boolean = false
  var isUnregistering: Boolean = false

  var lastError: String? = null

  private val context2: Context
  internal val pushLogger: PushLogger = PushLogger(PushManager::class.java.simpleName)

  /**
   * Order matters here: pnpCache and firebaseMessaging are lateinit in the base class and must be
   * assigned before getBoolean, getString or fetchToken touch them.
   */
  init {
    this.context2 = context
    this.context = context
    this.pnpCache = context.getSharedPreferences(context.packageName + ".push",
            Context.MODE_PRIVATE)
    this.firebaseMessaging = firebaseInstanceId
    this.pnpClientId = pnpClientId

    // optimizeRegRequests keeps its default of true unless a value was stored; while it is true,
    // setTags checks whether app notifications are enabled.
    if (pnpCache.contains("is_optimize_reg_requests")) {
      optimizeRegRequests = getBoolean("is_optimize_reg_requests")
    }
    // The fetch is asynchronous; until it succeeds, getCurrentToken returns an empty string.
    fetchToken()

    if (pnpCache.contains("client_type")) {
      val clientType = getString("client_type")
      if (!clientType.isNullOrBlank()) {
        this.clientType = clientType
      }
    }

    // The callback is attached before the cookie task is scheduled 750 ms later; when the target
    // has no executor, no task is scheduled.
    deviceTarget.callback = DeviceTargetHolder(this)
    deviceTarget.executor?.schedule(CookieFetchTask(deviceTarget), 750, TimeUnit.MILLISECONDS)

    pushLogger.log("Instantiated")
  }

  /**
   * Logs first, then passes the exception to the failure handler if one was given.
   */
  internal fun reportError(
          e: Exception,
          errMessage: String,
          onFailure: RegisterFailureHandler?
  ) {
    pushLogger.logError(e, errMessage)
    onFailure?.invoke(e)
  }

  /**
   * Stores two different digests: TokenHasher.hash for the comparison in isAlreadyRegistered, and
   * hashToken for the previousDeviceId sent on the next registration. The hash flag is set to true
   * so later reads treat the stored token as hashed.
   */
  internal fun saveRegistration(token: String, userId: String?) {
    putString("fcm.last_registered_token", TokenHasher.hash(token))
    putString("fcm.previous_device_id", hashToken(token))
    putBoolean("rat.is_hash_enabled", true)
    putString("fcm.last_registered_user_id", userId)
  }

  /**
   * With the keys removed, isAlreadyRegistered fails for any token. The "yes" marker records that
   * an unregister happened, and ensureUnregistered reads it so it does not force another one.
   */
  internal fun clearRegistration() {
    putString("fcm.last_registered_token", null)
    putString("fcm.last_registered_user_id", null)
    putString("fcm.previous_device_id", null)
    putBoolean("rat.is_hash_enabled", true)
    putString("fcm.did_unregister_once", "yes")
  }

  /**
   * Tracks the auto-register event with the current token, then reports success with a null second
   * argument.
   */
  internal fun reportAutoRegistered(pushType: String, onSuccess: ResultCallback) {
    AddOnViewModel.track("_rem_push_auto_register",
            getCurrentToken(), clientId, pushType)
    pushLogger.log(String.format("Auto registered, pushtype sent with event = %s", pushType))
    onSuccess.invoke(true, null)
  }

  override fun setBadgeCount(
          token: String,
          badgeCount: Int?,
          onSuccess: HistoryResultCallback?,
          onFailure: FetchPushHistoryFailureHandler?
  ): FutureTask<*>? {
    // The fetch task runs in the background; the success and error callbacks wrap the given
    // handlers together with this registrar.
    return BackgroundTasks.runInBackground(PushedHistoryFetchTask(this, token, badgeCount),
            PushedHistorySuccessCallback(this, onSuccess),
            PushedHistoryErrorCallback(this, onFailure)
    )
  }

  /** Registers the device at PNP. */
  override fun registerDevice(
          token: String,
          userId: String?,
          onSuccess: RegisterSuccessHandler?,
          onFailure: RegisterFailureHandler?
  ): FutureTask<*>? {
    pushLogger.log("${Thread.currentThread()} : Registering device at PNP...")
    // The flag is raised before queuing, so callers see a registration in progress as soon as this
    // returns.
    isRegistering = true
    val cachingTask = CacheRegistrationTask(this, token, userId)
    return BackgroundTasks.runInBackground(cachingTask,
            RegisterSuccessCallback(this, userId, onSuccess),
            RegisterErrorCallback(this, onFailure)
    )
  }

  override fun sendEvent(
          token: String,
          appName: String?,
          eventType: String?,
          timeStamp: Date?,
          onSuccess: RecordSource?,
          onError: RecordFailureHandler?
  ): FutureTask<*>? {
    // A single PushCallback carries both listeners and is shared by the success adapter and the
    // error callback.
    val callbackBase = PushCallback(onSuccess, onError)
    return BackgroundTasks.runInBackground(SetHistoryStatusTask(this, appName, token, eventType, timeStamp),
            ListenerAdapter(1, this, callbackBase),
            SetHistoryStatusErrorCallback(this, callbackBase)
    )
  }

  /** Unregisters the device from PNP. */
  override fun unregisterDevice(
          token: String,
          onSuccess: UnregisterSuccessHandler?,
          onFailure: UnregisterFailureHandler?
  ): FutureTask<*>? {
    pushLogger.log("${Thread.currentThread()} : Unregistering device from PNP...")
    // Follows the same order as registerDevice: the flag is set first, then SaveTokenTask is
    // queued with wrapped handlers.
    isUnregistering = true
    return BackgroundTasks.runInBackground(SaveTokenTask(this, token),
            UnregisterSuccessCallback(this, onSuccess),
            UnregisterFailureCallback(this, onFailure)
    )
  }

  /** Loads registration parameters from the cache or from the registration store */
  fun loadRegistrationModel(): Boolean {
    pushLogger.log("${Thread.currentThread()} : RegisterParamsInCache: $cachedRegistrationModel")
    // The store is read only while the in-memory model is null, so later calls return without
    // reading it until updateAccessToken clears the model.
    if (cachedRegistrationModel == null) {
      cachedRegistrationModel = PushRegistrationStore.getCachedModel(context2)
    }
    pushLogger.log("${Thread.currentThread()} : RegisterParamsInCache: $cachedRegistrationModel")
    return cachedRegistrationModel != null
  }

  /** Create API according to client type */
  fun createApi(httpClient: HttpClient?, accessToken: String?, deviceToken: String?, gcmToken: String?): PnpApi {
    // The argument mapping is: accessToken goes to setGcmToken and gcmToken goes to setUserId.
    // setTags and ensureUnregistered pass their values in this order. The apic branch also uses
    // apicDomain and sends memberType.
    return if (clientType == "rae")
      PnpApi.Builder().setHttpClient(httpClient)
              .setDomain(raeDomain)
              .setClientId(clientId)
              .setClientSecret(clientSecret)
              .setGcmToken(accessToken)
              .setDeviceToken(deviceToken)
              .setUserId(gcmToken)
              .setClientType("rae").build()
    else
      PnpApi.Builder().setHttpClient(httpClient)
              .setDomain(apicDomain)
              .setClientId(clientId)
              .setClientSecret(clientSecret)
              .setGcmToken(accessToken)
              .setDeviceToken(deviceToken)
              .setUserId(gcmToken)
              .setClientType("apic")
              .setMemberType(memberType).build()
  }

  // Sends new tags or updates existing tags for this device at PNP
  // Returns the current FCM token
  @Throws(PnpException::class, JSONException::class)
  fun setTags(deviceToken: String?, accessToken: String?, tags: Map<String, Any>?): String? {

    // Empty when no token has been fetched yet; this same value is returned at the end.
    val idToken: String = getCurrentToken()
    val lastRegisteredIdToken: String? = getString("fcm.last_registered_token")

    // With app notifications blocked, an existing registration is removed and the call fails
    if (optimizeRegRequests && !NotificationManagerCompat.from(context).areNotificationsEnabled()) {
      // autoUnregister only queues background work, so the exception below is thrown without
      // waiting for it.
      if (isAlreadyRegistered(accessToken, idToken, lastRegisteredIdToken)) autoUnregister()
      throw IllegalStateException("App Notifications are blocked from Settings.")
    }

    // Skips the network call when the stored user id equals accessToken and the stored token
    // digest equals the digest of the current token.
    if (isAlreadyRegistered(accessToken, idToken, lastRegisteredIdToken)) {
      pushLogger.log("${Thread.currentThread()} : Device is already registered, so no further action is required")
      return idToken
    }

    val rpCookie = getString("rat.last_registered_rp_cookie")
    // rpCookie is null if none was ever stored.
    val opts: String = deviceTarget.createSetTagsRequest(rpCookie, tags)
    var previousDeviceId: String? = null
    if (lastRegisteredIdToken != null)
      // previousDeviceId is sent only when a token was registered before. With the hash flag on,
      // the stored hashToken digest is reused; with it off, the stored value is treated as a raw
      // token and hashed here. For example, after saveRegistration the flag is true, so the stored
      // digest is sent unchanged.
      previousDeviceId = if (getBoolean("rat.is_hash_enabled")) {
        getString("fcm.previous_device_id")
      } else {
        hashToken(lastRegisteredIdToken)
      }
    // The FCM token fills the gcm slot, and accessToken becomes the API user id, which is added
    // below as "userid".
    val api = createApi(httpClient, idToken, deviceToken, accessToken)
    val registerParam = RegisterDeviceParam(opts, previousDeviceId)
    val finalRequest: ApiRequest = RegisterApiRequest(api)
    // The path follows the client type that was built into api, so it always matches the domain
    // chosen in createApi.
    if (api.clientType == "rae") {
      finalRequest.setPath("engine/api/PNPAndroid/RegisterDevice/20160301")
    } else {
      finalRequest.setPath("pnp/" + api.memberType.value + "/register-android/api/register/android")
    }
    // Each parameter is added only when present, so a first registration sends no
    // previousDeviceId.
    api.userId?.let { finalRequest.addParam(it, "userid") }
    registerParam.opts?.let { finalRequest.addParam(it, "opts") }
    if (previousDeviceId != null) finalRequest.addParam(previousDeviceId, "previousDeviceId")
    val client = api.send(finalRequest)
    // A missing response or body is treated as an empty JSON object and still passed to the
    // validator.
    val responseString = client?.body?.string() ?: "{}"
    PnpResponseValidator.throwIfError(JSONObject(responseString))
    pushLogger.log("Proceed to call register API...")
    return idToken
  }

  /**
   * Does nothing when no registration model is cached or stored. The same handler is given to both
   * outcome callbacks, and the returned task is discarded.
   */
  fun autoUnregister(onSuccess: AutoUnregisterCallback? = null) {
    if (loadRegistrationModel()) {
      cachedRegistrationModel?.run {
        pushLogger.log("${Thread.currentThread()} : Trying to Auto Unregister...")
        BackgroundTasks.runInBackground(UnregisterTask(this@PnpRegistrar, this),
                AutoUnregisterSuccessCallback(this@PnpRegistrar, onSuccess),
                AutoUnregisterFailureCallback(this@PnpRegistrar, onSuccess)
        )
      }
    }
  }

  @Throws(PnpException::class, JSONException::class)
  fun ensureUnregistered(accessToken: String?) {
    val idToken: String = getCurrentToken()
    var registeredIdToken: String? = getString("fcm.last_registered_token")
    try {
      try {
        // When there is no record of a past unregister and no registered token, the current token
        // counts as registered. This makes the comparison below match, so an unregister request is
        // sent.
        if (getString("fcm.did_unregister_once") == null && registeredIdToken == null) {
          pushLogger.log("Current registration state is unknown: forcing un-registration")
          registeredIdToken = maybeHashToken(idToken)
        }
      } catch (e: ClassCastException) {
        if (getBoolean("fcm.did_unregister_once") || registeredIdToken != null) {
          // NOP
        } else {
          pushLogger.log("Current registration state is unknown: forcing un-registration")
          registeredIdToken = maybeHashToken(idToken)
        }
      }
    } catch (e: Throwable) {
      if (registeredIdToken == null) {
        pushLogger.log("Current registration state is unknown: forcing un-registration")
        maybeHashToken(idToken)
      }
      throw e
    }
    // Unregisters only when the current token, hashed if the flag is set, equals the registered
    // value; otherwise nothing is sent.
    if (TextUtils.equals(maybeHashToken(idToken), registeredIdToken)) {
      pushLogger.log("Unregistering FCM token $idToken")
      // Here accessToken fills the device-token slot, and no user id is set.
      val api = createApi(httpClient, idToken, accessToken, null)
      val request: ApiRequest = UnregisterApiRequest(api)
      if (api.clientType == "rae") {
        request.setPath("engine/api/PNPAndroid/UnregisterDevice/20160301")
      } else {
        request.setPath("pnp/" + api.memberType.value + "/unregister-android/api/unregister/android")
      }
      val client = api.send(request)
      val responseString = client?.body?.string() ?: "{}"
      val responseObj = JSONObject(responseString)
      // A statusCode of 400 is accepted without validation. Any other body goes to the validator,
      // including one with no statusCode, which optInt reads as 0.
      if (responseObj.optInt("statusCode") != 400) PnpResponseValidator.throwIfError(responseObj)
    } else {
      pushLogger.log("Not registered")
    }
  }

  /** Clears the cached registration model and updates the access token in the stored one */
  fun updateAccessToken(accessToken: String) {
    // Clearing the in-memory model makes the next loadRegistrationModel read the updated model
    // from the store.
    cachedRegistrationModel = null
    val model = PushRegistrationStore.getCachedModel(context2)
    // Does nothing when nothing is stored; otherwise every field except the access token is copied
    // into the new model.
    model?.run {
      val updatedModel = RegistrationModel(
              accessToken,
              pnpClientIdentifier,
              pnpClientSecret,
              userIdentifier,
              deviceToken,
              options
      )
      PushRegistrationStore.saveModel(context2, updatedModel)
    }
  }
}
