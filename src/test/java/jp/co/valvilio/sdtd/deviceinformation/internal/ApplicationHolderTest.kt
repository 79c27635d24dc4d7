package jp.co.valvilio.sdtd.deviceinformation.internal

import androidx.test.core.app.ApplicationProvider
import jp.co.valvilio.sdtd.deviceinformation.DeviceInformation
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ApplicationHolderTest {

    private fun awaitFingerprint(): String {
        val deadline = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < deadline) {
            synchronized(DeviceInformation.fingerprintBuilder) {
                if (DeviceInformation.fingerprintBuilder.isNotEmpty()) {
                    return DeviceInformation.fingerprintBuilder.toString()
                }
            }
            Thread.sleep(20)
        }
        throw AssertionError("no fingerprint computed")
    }

    @Test
    fun providerFromTheManifestKeepsTheAppAndComputesTheFingerprint() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        // The system creates the provider of the manifest before the app runs.
        Robolectric.setupContentProvider(ApplicationHolder::class.java, "com.valvilio.shopping.deviceinformation")
        assertSame(app, ApplicationHolder.getApplication())

        val fingerprint = awaitFingerprint()
        // SHA-256 in URL-safe Base64 without padding
        assertTrue(fingerprint, Regex("[A-Za-z0-9_-]{43}").matches(fingerprint))

        // The legacy DeviceInformation computes the same hash from the same device values.
        synchronized(DeviceInformation.fingerprintBuilder) {
            DeviceInformation.fingerprintBuilder.setLength(0)
        }
        assertEquals(fingerprint, DeviceInformation.getFingerprint())
    }
}
