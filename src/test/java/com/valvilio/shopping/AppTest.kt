package com.valvilio.shopping

import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppTest {
    @Test
    fun applicationFromTheManifestStarts() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        assertSame(app, App.get())
    }
}
