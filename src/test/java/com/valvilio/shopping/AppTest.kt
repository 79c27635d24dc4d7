package com.valvilio.shopping

import androidx.test.core.app.ApplicationProvider
import backend.BackendRule
import org.junit.Assert.assertSame
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppTest {
    companion object {
        /** The README's start command runs this test: the backend stand-in runs while the app starts. */
        @JvmField
        @ClassRule
        val backend = BackendRule()
    }

    @Test
    fun applicationFromTheManifestStarts() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        assertSame(app, App.get())
    }
}
