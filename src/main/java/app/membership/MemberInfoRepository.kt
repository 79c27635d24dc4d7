/*
 * Loads a member profile in two network calls. A decrypted value serves as the API key for a token
 * request, and the token response then feeds a cookie request. The result is Any? because it is
 * either an ApiError, when the token call returns null, or whatever the cookie call returns.
 */
package app.membership

import Nf.a_2
import android.util.Base64
import app.membership2.RidTokenClient
import app.points2.ApcFetcher
import app.result.ApiError
import bg.b_2
import java.security.NoSuchAlgorithmException
import java.util.Calendar
import javax.crypto.Cipher
import javax.crypto.NoSuchPaddingException
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

class MemberInfoRepository(
    val membershipService: RidTokenClient,
    val gppLoginService: ApcFetcher
) {
    suspend fun loadMemberProfile(
        clientId: String,
        rftTokenKey: String,
        rftToken: String,
        guestId: String
    ): Any? {
        // clientId must be Base64 of ciphertext made with Decryptor's key and IV, or doFinal
        // throws; its plaintext becomes apiKey below.
        val decryptedRftToken = Decryptor.decrypt(clientId)
        val profileResponse = membershipService.fetchRidToken(
            clientUserAgent = rftToken,
            clientId = rftTokenKey,
            apiKey = decryptedRftToken,
        ) ?: return ApiError(Exception("Failed to get member info"))
        // The server-time argument is the device clock at call time, and guestId is passed through
        // as the encrypting key.
        return gppLoginService.fetchApcCookie(
            userAgent = rftToken,
            memberProfileResponse = profileResponse,
            gpointServerTime = Calendar.getInstance(),
            clientId = b_2.b("UTF-8", a_2(null, -1, true).b("MnpNVTBoZGFiRmFSMHhLVA")),
            signingKey = b_2.b("UTF-8", a_2(null, -1, true).b("MWFSeQ")),
            encryptingKey = guestId,
        )
    }

    object Decryptor {
        private const val Key: String = """<AES_KEY>"""
        private const val Iv: String = """<AES_IV>"""

        fun decrypt(encodedString: String): String {
            val decoded = Base64.decode(encodedString, Base64.NO_WRAP)
            val key = SecretKeySpec(Key.toByteArray(Charsets.UTF_8), "AES")
            val cipher = try {
                Cipher.getInstance("AES/CBC/PKCS7PADDING")
            } catch (e: NoSuchAlgorithmException) {
                throw RuntimeException(e)
            } catch (e: NoSuchPaddingException) {
                throw RuntimeException(e)
            }
            // The key and IV are the raw UTF-8 bytes of the constants, so the key must be 16, 24
            // or 32 bytes and the IV 16 bytes, or init throws.
            cipher.init(Cipher.DECRYPT_MODE, key, IvParameterSpec(Iv.toByteArray(Charsets.UTF_8)))
            return cipher.doFinal(decoded).toString(Charsets.UTF_8)
        }
    }

}
