package com.valvilio.tech.mobile.analytics.geo

import android.Manifest
import android.app.Application
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.valvilio.tech.mobile.analytics.geo.data.GeoTime
import com.valvilio.tech.mobile.analytics.geo.data.toGeoTime
import com.valvilio.tech.mobile.analytics.geo.utils.createStartWorkRequest
import com.valvilio.tech.mobile.analytics.geo.utils.createStopWorkRequest
import java.util.Date
import java.util.concurrent.Executors
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LocationWorkTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()
    private lateinit var workManager: WorkManager

    @Before
    fun setUp() {
        if (!WorkManager.isInitialized()) {
            WorkManager.initialize(
                context,
                androidx.work.Configuration.Builder()
                    .setExecutor(Executors.newSingleThreadExecutor())
                    .setTaskExecutor(Executors.newSingleThreadExecutor())
                    .setDefaultProcessName(context.packageName)
                    .build()
            )
        }
        workManager = WorkManager.getInstance(context)
        shadowOf(context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
    }

    private fun state(id: java.util.UUID): WorkInfo.State {
        val end = System.currentTimeMillis() + 10_000
        while (!workManager.getWorkInfoById(id).get()!!.state.isFinished && System.currentTimeMillis() < end) {
            shadowOf(android.os.Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        return workManager.getWorkInfoById(id).get()!!.state
    }

    private fun minutesUntilNext(uniqueName: String, done: java.util.UUID) =
        (workManager.getWorkInfosForUniqueWork(uniqueName).get().single { it.id != done }
            .also { assertEquals(WorkInfo.State.ENQUEUED, it.state) }.initialDelayMillis / 60_000).toInt()

    @Test
    fun theStartWorkRunsAndSchedulesTheNextStartAtItsTime() {
        val now = toGeoTime(Date())
        val inTwoHours = GeoTime((now.hrs + 2u) % 24u, now.min)
        val start = createStartWorkRequest(0, Accuracy.HIGH.value, 300, inTwoHours)
        workManager.enqueue(start).result.get()

        assertEquals(WorkInfo.State.SUCCEEDED, state(start.id))
        assertTrue(minutesUntilNext("rat_tracker_location_start", start.id) in 119..120)
    }

    @Test
    fun aStopTimeAlreadyPassedTodayIsScheduledForTomorrow() {
        val now = toGeoTime(Date())
        val anHourAgo = GeoTime((now.hrs + 23u) % 24u, now.min)
        val stop = createStopWorkRequest(0, anHourAgo)
        workManager.enqueue(stop).result.get()

        assertEquals(WorkInfo.State.SUCCEEDED, state(stop.id))
        assertTrue(minutesUntilNext("rat_tracker_location_stop", stop.id) in 1379..1380)
    }
}
