package r10.one.auth.session

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.os.Handler
import android.os.IBinder
import android.os.Looper

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicReference
import java.lang.ref.WeakReference

import r10.one.auth.getError
import r10.one.auth.getPendingSession
import r10.one.auth.internal.openid.authorization.AuthorizationManagementActivity

internal class MediationResponseService : Service() {

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onDestroy() {
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {

        if (intent == null) {
            return START_REDELIVER_INTENT
        }

        val error = intent.getError()
        if (error != null) {
            completable.get()?.complete(MediationFailed(error))
            return START_REDELIVER_INTENT
        }

        val pendingSession = intent.getPendingSession()
        if (pendingSession != null) {
            completable.get()?.complete(MediationSucceeded(pendingSession))
        }

        return START_REDELIVER_INTENT
    }

    companion object {

        @Suppress("StaticFieldLeak")
        private val completable = AtomicReference<CompletableDeferred<MediationResponse>?>()
        private val atomicObserver = AtomicReference<ActivityLifecycleObserver?>()
        private val atomicActivityWeakRef = AtomicReference<WeakReference<FragmentActivity>?>()

        private fun cancelActiveSession(activity: FragmentActivity?) {
            val completable = completable.get()
            if (!(completable?.isCompleted ?: true) && !(completable?.isCancelled ?: true)) {
                completable?.cancel(CancellationException("Another mediation has been started"))
            }
            activity
                ?.let { removeActivityLifecycleObserver(it, atomicObserver.get()) }
        }

        /**
         * Listen activity status, in order to cancel the pending mediation when the user
         * comes back to the activity while an authorization is still running.
         *
         * @param activity to be observed for status updates.
         * @return instance of the activity lifecycle observer that was subscribed.
         */
        private fun observeActivityLifecycle(activity: FragmentActivity): ActivityLifecycleObserver {
            return ActivityLifecycleObserver(activity)
                .also { observer ->
                    Handler(Looper.getMainLooper()).post {
                        activity.lifecycle.addObserver(observer)
                    }
                }
        }

        /**
         * Remove the previous set activity lifecycle observer, if any.
         *
         * @param fragmentActivity to which the observer was added.
         * @param observer instance to be removed.
         */
        private fun removeActivityLifecycleObserver(
            fragmentActivity: FragmentActivity?,
            observer: ActivityLifecycleObserver?,
        ) {
            if (fragmentActivity != null && observer != null) {
                Handler(Looper.getMainLooper()).post {
                    fragmentActivity.lifecycle.removeObserver(observer)
                }
            }
            atomicObserver.set(null)
            atomicActivityWeakRef.set(null)
        }

        /**
         * Start listening to intents from the mediation auth flow for a given
         * FragmentActivity instance until the final mediation response is delivered.
         *
         * @param activity Instance of the running FragmentActivity.
         * @return Instance of MediationResponsePromise, containing the pending intent through
         * which the service receives the final status, and the promise that will be
         * completed after the mediation is finished.
         */
        fun listenForMediationResponse(activity: FragmentActivity): MediationResponsePromise {
            // if there was a previous mediation pending, cancel it in order to start a new one
            val currentActivity = atomicActivityWeakRef.get()?.get() ?: activity
            cancelActiveSession(currentActivity)

            atomicActivityWeakRef.set(WeakReference(activity))

            val promise = CompletableDeferred<MediationResponse>().also {
                completable.set(it)
            }

            atomicObserver.set(observeActivityLifecycle(activity))

            val pendingIntent = PendingIntent.getService(
                activity,
                0,
                Intent(activity, MediationResponseService::class.java),
                PendingIntent.FLAG_MUTABLE,
            )

            return MediationResponsePromise(
                pendingIntent,
                promise
            )
        }

        /**
         * Listen Activity lifecycle updates to cancel the active mediation when the user comes
         * back to the application's Activity while an authorization is still running.
         */
        class ActivityLifecycleObserver(activity: FragmentActivity) : DefaultLifecycleObserver {

            private val activityWeakRef = WeakReference(activity)
            private var atomicWasStopped = AtomicReference(false)

            override fun onStart(owner: LifecycleOwner) {
                if (atomicWasStopped.get()) {
                    // cancel the pending mediation if the activity becomes active again without
                    // having received a final response
                    if (AuthorizationManagementActivity.isOMNIAuthRunning() == true) {
                        CoroutineScope(Dispatchers.Main).launch {
                            cancelActiveSession(activityWeakRef.get())
                        }
                        atomicWasStopped.set(false)
                    }
                }
            }

            override fun onStop(owner: LifecycleOwner) {
                atomicWasStopped.set(true)
            }
        }
    }
}
