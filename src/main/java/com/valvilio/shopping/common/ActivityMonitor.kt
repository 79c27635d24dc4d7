/*
 * Tracks the most recently resumed Activity and defers work until one is resumed. runWhenResumed
 * runs a task at once when an activity is resumed, or else queues it; onActivityResumed records
 * the activity and drains the queue, and onActivityPaused clears the reference again. The activity
 * is held only through a WeakReference, so topActivity can be null even between resume and pause.
 * The queue is an unsynchronized list shared by runWhenResumed and the lifecycle callbacks, so
 * both must stay on the main thread.
 */
package com.valvilio.shopping.common

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.annotation.MainThread
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.lang.ref.WeakReference

/**
 * Utility to capture reference of current [Activity] on which app is running.
 */
class ActivityMonitor(application: Application) {
    @MainThread
    fun runWhenResumed(task: Runnable) {
        // Null both while no activity is resumed and after the held activity has been
        // garbage-collected; either way the task waits for the next resume.
        if (this.topActivity == null) {
            this.pendingTasks.add(task)
        } else {
            task.run()
        }
    }

    val topActivity: Activity?
        get() = this.topActivityRef?.get()

    private val activityLifecycleCallbacks =
        object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(
                activity: Activity,
                savedInstanceState: Bundle?,
            ) {
            }

            override fun onActivityStarted(activity: Activity) {
            }

            override fun onActivityResumed(activity: Activity) {
                // Set before draining so that a queued task calling runWhenResumed runs at once
                // instead of being queued again.
                topActivityRef = WeakReference(activity)
                if (pendingTasks.isNotEmpty()) {
                    // copy current tasks
                    val pending: List<Runnable> =
                        pendingTasks.toList()
                    pendingTasks.clear()
                    // run the task
                    for (task in pending) {
                        try {
                            task.run()
                        } catch (ex: Exception) {
                            FirebaseCrashlytics.getInstance().recordException(ex)
                        }
                    }
                }
            }

            override fun onActivityPaused(activity: Activity) {
                topActivityRef = null
            }

            override fun onActivityStopped(activity: Activity) {
            }

            override fun onActivitySaveInstanceState(
                activity: Activity,
                outState: Bundle,
            ) {
            }

            override fun onActivityDestroyed(activity: Activity) {
            }
        }
    private var topActivityRef: WeakReference<Activity>? = null
    private val pendingTasks: MutableList<Runnable> = ArrayList()

    /**
     * Runs after every property above is initialized, so no callback can reach a null
     * pendingTasks.
     */
    init {
        application.registerActivityLifecycleCallbacks(activityLifecycleCallbacks)
    }
}
