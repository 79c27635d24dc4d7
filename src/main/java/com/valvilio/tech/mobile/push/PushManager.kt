/*
 * Declares the public push API as an abstract class and keeps its single instance in the companion
 * object. initialize builds a PushManagerImpl from the credentials and domains and replaces any
 * earlier instance on every call. Until then, getInstance throws SdkNotInitializedException. The
 * companion also holds a process-wide error callback, which other classes such as PushDeviceTarget
 * invoke with a PnpException, and a switch for debug logging.
 */
package com.valvilio.tech.mobile.push

import android.content.Context
import com.valvilio.tech.mobile.push.model.HistoryData
import com.valvilio.tech.mobile.push.model.PushAPIParameters
import java.util.Date
import java.util.concurrent.Future

/**
 * The singleton of Push SDK.
 */
@Suppress("TooManyFunctions", "TooGenericExceptionThrown")
abstract class PushManager {

    /**
     * Thrown by getInstance when initialize has not yet run.
     */
    class SdkNotInitializedException(message: String) : RuntimeException(message)

    /**
     * Passed to the global error callback by PushDeviceTarget when the set-tags JSON cannot be
     * built; cause may be null.
     */
    class PnpException(
        message: String,
        cause: Throwable? = null
    ) : RuntimeException(message, cause)

    class PushTrackingException(message: String) : RuntimeException(message)

    enum class PushManagerAPIType {
        PushManagerAPITypeRAE,
        PushManagerAPITypeAPIC
    }

    abstract fun setApiType(apiType: PushManagerAPIType)

    abstract fun syncOptInOptOut()

    abstract fun setRegistrationRequestsOptimization(optimizeRegistrationRequests: Boolean)

    abstract fun registerPush(
        pushAPIParameters: PushAPIParameters,
        successCompletionListener: ((_: String) -> Unit)? = null,
        failureCompletionListener: ((exception: Exception) -> Unit)? = null
    ): Future<String>

    abstract fun register(
        token: String,
        listener: ((String) -> Unit)? = null,
        errorListener: ((Exception?) -> Unit)? = null
    ): Future<String>

    abstract fun register(
        token: String,
        userId: String?,
        options: Map<String, Any>?,
        listener: ((String) -> Unit)? = null,
        errorListener: ((Exception?) -> Unit)? = null
    ): Future<String>

    abstract fun unregister(
        token: String,
        listener: (() -> Unit)? = null,
        errorListener: ((Exception?) -> Unit)? = null
    ): Future<Void>

    abstract fun getPushedHistory(
        token: String,
        limit: Int?,
        page: Int?,
        pushType: String?,
        registerDateStart: Date?,
        registerDateEnd: Date?,
        listener: ((List<HistoryData>?) -> Unit)? = null,
        errorListener: ((Exception?) -> Unit)? = null
    ): Future<List<HistoryData>>

    abstract fun setRead(
        token: String,
        requestId: String?,
        pushType: String?,
        registerDateStart: Date?,
        registerDateEnd: Date?,
        listener: (() -> Unit)? = null,
        errorListener: ((Exception?) -> Unit)? = null
    ): Future<Void>

    abstract fun updateCredentials(pnpClientSecret: String, domain: String)

    companion object {
        // Null until initialize runs; each later initialize call replaces it.
        private var instance: PushManager? = null
        // Read directly by PushDeviceTarget.reportJsonError; while it is null, those errors are
        // only logged.
        internal var errorCallback: ((Exception) -> Unit)? = null

        // mockTarget defaults to null and is passed unchanged to PushManagerImpl.
        fun initialize(
            context: Context,
            pnpClientId: String,
            pnpClientSecret: String,
            raeDomain: String,
            gcmSenderId: String,
            apicDomain: String,
            mockTarget: PushDeviceTarget? = null
        ) {
            instance = PushManagerImpl(
                context,
                pnpClientId,
                pnpClientSecret,
                raeDomain,
                gcmSenderId,
                apicDomain,
                mockTarget
            )
        }

        @JvmStatic
        fun getInstance(): PushManager {
            return instance
                    ?: throw SdkNotInitializedException("Push SDK was not initialized.")
        }

        fun setDebug(debug: Boolean) {
            // PushLogger reads this flag only when a logger is constructed, so loggers created
            // before this call keep the earlier setting.
            PushLogger.setDebug(debug)
        }

        @JvmStatic
        fun getErrorCallback(): ((Exception) -> Unit)? = errorCallback

        @JvmStatic
        fun setErrorCallback(errorCallback: ((Exception) -> Unit)?) {
            // Qualified with the class name because the parameter shadows the companion property
            // of the same name.
            PushManager.errorCallback = errorCallback
        }
    }
}
