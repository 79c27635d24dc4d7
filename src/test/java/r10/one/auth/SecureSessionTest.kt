package r10.one.auth

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import r10.one.auth.internal.JsonKeys
import r10.one.auth.internal.PublicKey
import r10.one.auth.internal.SecretKey

/** Stored sessions are sealed to the device key: readable with it, with no other. */
@RunWith(RobolectricTestRunner::class)
class SecureSessionTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    private fun keys(secret: SecretKey) = object : KeyProvider {
        override fun privateKey() = secret
        override fun publicKey(): PublicKey = secret.pk
    }

    @Test
    fun sealedValuesOpenOnlyWithTheirKey() {
        val key = SecretKey()
        val storage = SecureSession(app, keys(key))
        val token = """{"value":"refresh-token-value-longer-than-one-salsa-block-of-sixty-four-bytes","validUntil":1}"""

        storage.save("refresh_token", token)

        val stored = app.getSharedPreferences("r10.one.auth.id_sdk", 0).getString("refresh_token", null)
        assertNotEquals(token, stored)
        assertEquals(token, storage.fetch("refresh_token"))
        assertThrows(NullPointerException::class.java) { SecureSession(app, keys(SecretKey())).fetch("refresh_token") }
    }

    /** A server rejection keeps each requirement's factors, also for an entry that names no claims. */
    @Test
    fun rejectionKeepsFactorsAndEntriesWithoutClaims() {
        val token = JsonKeys.ignoreUnknownKeys.decodeFromString(ExchangeToken.serializer(),
            """{"rejection":{"require":[{"claims":["email"],"factors":["otp"]},{"factors":["password"]}]}}""")

        val require = token.rejection!!.require!!
        assertEquals(setOf("email"), require[0].claims)
        assertEquals(setOf("otp"), require[0].factors)
        assertEquals(null, require[1].claims)
        assertEquals(setOf("password"), require[1].factors)
    }
}
