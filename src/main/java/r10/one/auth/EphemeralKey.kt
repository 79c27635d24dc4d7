package r10.one.auth

import android.net.Uri
import io.ktor.http.HttpMethod
import java.io.IOException
import java.security.MessageDigest
import java.security.SecureRandom
import r10.one.auth.internal.ByteWriter
import r10.one.auth.internal.Ed25519KeyPair
import r10.one.auth.internal.base64.base64UrlSafe

/**
 * Signs HTTP requests with an Ed25519 key pair; the public part (keyPair.x) travels inside the
 * signature header so the receiver can check the signature.
 */
class EphemeralKey internal constructor(private val keyPair: Ed25519KeyPair) {

    /**
     * Compose the message that is to be signed with the Ephemeral Key.
     *
     * @param contentType Content-Type of the HTTP request.
     *
     * @param httpMethod HTTP method e.g. POST, PUT, GET and DELETE.
     *
     * @param body HTTP message body.
     *
     * @param aad Additional bytes to sign along with the `body`.
     *
     * @param signatureHeader Signature header as produced by [getSignatureHeader].
     *
     * @param url HTTP URL.
     *
     * @return The bytes to be signed.
     */
    @Throws(IOException::class)
    internal fun composeMessageToBeSigned(
        contentType: String,
        httpMethod: String,
        body: String,
        aad: ByteArray? = null,
        signatureHeader: String,
        url: String
    ): ByteArray {
        // Only the path and the still-encoded query are signed; scheme, host and fragment are not
        // part of the message.
        val uri = Uri.parse(url)
        // A URL that parses to no path cannot be signed, so signing stops here instead of signing
        // an empty path.
        val path = uri?.path ?: throw NotImplementedError(
            "The service doesn't implement an artifact endpoint"
        )
        // The "?" is always written, even with no query, so "/a" and "/a?" give the same signed
        // bytes.
        val uriAndQuery = if (uri.encodedQuery.isNullOrEmpty()) "$path?"
            else "$path?${uri.encodedQuery}"
        // Body bytes use the platform default charset; the length written below is the byte count,
        // not the character count.
        val bodyBytes = body.toByteArray()
        // Field order is fixed: header, method, path and query, content type, each ended by a zero
        // byte, then two 8-byte lengths, then body and aad. Changing the order breaks verification
        // on the receiving side.
        return ByteWriter().apply {
            writeAscii(signatureHeader)
            writeZero()
            writeAscii(httpMethod)
            writeZero()
            writeAscii(uriAndQuery)
            writeZero()
            writeAscii(contentType)
            writeZero()
            // Writing both lengths before the data keeps the body and aad split unambiguous, e.g.
            // body "ab" with aad "c" differs from body "a" with aad "bc".
            writeLong(bodyBytes.size.toLong())
            // A null aad and an empty aad sign the same bytes: length 0 and nothing appended.
            writeLong(aad?.size?.toLong() ?: 0L)
            writeBytes(bodyBytes)
            aad?.let(::writeBytes)
        }.toByteArray()
    }

    /**
     * @param clientId Client ID included in the signature header.
     *
     * @param contentType Content-Type of the HTTP request.
     *
     * @param httpRequestBody HTTP message body.
     *
     * @param url HTTP URL.
     *
     * @return `Signature ` followed by the signature header and the signature value.
     */
    internal fun getSignature(
        clientId: String,
        contentType: String,
        httpRequestBody: String,
        url: String
    ): String {
        // The header is built once and used both inside the signed message and in the returned
        // string, so salt and timestamp match between the two.
        val signatureHeader = getSignatureHeader(clientId)
        val signatureValue =
            getSignatureValue(
                contentType,
                httpRequestBody,
                url,
                signatureHeader
            )
        // Result shape: "Signature 1a.<clientId>.<x>.<salt>.<ts>.<signature>".
        return "Signature $signatureHeader.$signatureValue"
    }

    /**
     * @param salt Signature salt, 16 random bytes encoded base64 URL safe by default.
     *
     * @param ts UNIX timestamp in seconds, hex encoded.
     *
     * @param clientId Client ID included in the signature header.
     */
    internal fun getSignatureHeader(
        clientId: String,
        salt: String = ByteArray(16).also { SecureRandom().nextBytes(it) }.base64UrlSafe(),
        ts: String = "%x".format(System.currentTimeMillis() / 1000)
    ): String {
        // Fields are joined with "." so none of them may contain a dot; clientId is inserted
        // unchecked. Example ts: 1700000000 seconds formats as "6553f100".
        return "1a.$clientId.${keyPair.x}.$salt.$ts"
    }

    /**
     * @param contentType Content-Type of the HTTP request.
     *
     * @param httpRequestBody HTTP message body.
     *
     * @param url HTTP URL.
     *
     * @param signatureHeader Signature header as produced by [getSignatureHeader].
     *
     * @param aad Additional bytes to sign along with the `body`.
     *
     * @return Digital signature base64 URL safe encoded string.
     */
    internal fun getSignatureValue(
        contentType: String,
        httpRequestBody: String,
        url: String,
        signatureHeader: String,
        aad: ByteArray = EMPTY_BYTE_ARRAY
    ): String {
        // The method is always GET here, whatever method the request really uses; the receiver
        // must rebuild the message with the same value.
        val messageBody = composeMessageToBeSigned(
            contentType,
            HttpMethod.Get.value,
            httpRequestBody,
            aad,
            signatureHeader,
            url
        )
        // The SHA-512 digest of the message is signed behind the WONDER prefix.
        val digest = MessageDigest.getInstance("SHA-512").digest(messageBody)
        // WONDER is 64 bytes and the SHA-512 digest is 64 bytes, so 128 bytes are signed.
        return signMessageBody(WONDER.plus(digest)).base64UrlSafe()
    }

    /**
     * @param messageBody Bytes to sign.
     *
     * @return The signature.
     */
    internal fun signMessageBody(messageBody: ByteArray): ByteArray {
        // Signs exactly the bytes given, with no hashing or prefix added.
        return keyPair.sign(messageBody)
    }

    /**
     * Shared by every instance; the bytes must never change, or existing verifiers reject every
     * signature.
     */
    companion object {
        val WONDER = byteArrayOf(
            22, -15, -8, -113, -22, 33, 95, -87,
            -84, 48, -69, 5, -45, -55, 5, -115,
            18, -51, 47, 96, -102, -124, -20, 18,
            37, -93, 8, 94, -46, -101, 105, 65,
            29, -127, -13, -56, -37, 95, -64, 5,
            103, -99, -67, 6, -19, 55, 2, 27,
            50, -112, -5, 11, -90, -70, -8, -62,
            91, -126, -56, -16, 95, -50, -18, 106
        )
    }
}
