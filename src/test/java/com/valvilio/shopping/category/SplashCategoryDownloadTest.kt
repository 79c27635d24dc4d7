package com.valvilio.shopping.category

import android.Manifest
import android.content.Intent
import android.os.Looper
import backend.BackendRule
import backend.idleUntil
import com.valvilio.shopping.App
import com.valvilio.shopping.applaunch.SplashActivity
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The launcher's startup work downloads the category tree in the background (job 2.10): it enqueues the category
 * download, which stores the mall's top categories the backend serves.
 */
@RunWith(RobolectricTestRunner::class)
class SplashCategoryDownloadTest {
    companion object {
        @JvmField
        @ClassRule
        val backend = BackendRule()
    }

    @Test
    fun splashDownloadsTheCategoryTree() {
        // a new process has no tree yet
        MallCategoryRepository.rootCategory = null
        val app = App.get()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION)
        Robolectric.buildActivity(SplashActivity::class.java, Intent(app, SplashActivity::class.java)).setup()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

        // the root's download, as the splash enqueued it
        val work = generateSequence { shadowOf(app).nextStartedService }
            .first { it.component?.className == CategoryJobService::class.java.name }
        assertEquals(0, work.getIntExtra("category_id", -1))
        Robolectric.buildService(CategoryJobService::class.java, work).create().startCommand(0, 1)

        idleUntil { MallCategoryRepository.hasRootChildren() }
        assertEquals(listOf("Food & Drink", "Electronics", "Sports & Outdoor"),
            MallCategoryRepository.rootCategory!!.children.map { it.name?.value })
    }
}
