/*
 * Builds and reads nested tokens: createSignedClaimsJwt puts string claims into an HS256 signed
 * JWT, encryptInnerJwt wraps that token's compact form as the payload of an encrypted JWT, and
 * decryptAndValidateJwt undoes both layers and checks the signature. Encryption and decryption
 * share the two constraint fields, so both directions accept only A128KW key wrapping with
 * AES_128_CBC_HMAC_SHA_256 content encryption. The inner token is signed only when its compact
 * serialization is read, which encryptInnerJwt does, so signing errors also surface there.
 */
package com.valvilio.authentication.gppLogin.jwt

import com.valvilio.authentication.utils.Utils
import java.security.Key
import org.jose4j.jwa.AlgorithmConstraints
import org.jose4j.jwe.ContentEncryptionAlgorithmIdentifiers
import org.jose4j.jwe.JsonWebEncryption
import org.jose4j.jwe.KeyManagementAlgorithmIdentifiers
import org.jose4j.jws.AlgorithmIdentifiers
import org.jose4j.jws.JsonWebSignature
import org.jose4j.jwt.JwtClaims
import org.jose4j.jwt.consumer.InvalidJwtException
import org.jose4j.jwt.consumer.JwtConsumerBuilder

class JWETokenHelper {
  /**
   * Permits A128KW alone; the decrypting consumer reuses it, so tokens wrapped with any other
   * algorithm are rejected.
   */
  private val keyAlgorithmConstraints: AlgorithmConstraints =
    AlgorithmConstraints(AlgorithmConstraints.ConstraintType.PERMIT, KeyManagementAlgorithmIdentifiers.A128KW)
  private val contentAlgorithmConstraints: AlgorithmConstraints =
    AlgorithmConstraints(AlgorithmConstraints.ConstraintType.PERMIT, ContentEncryptionAlgorithmIdentifiers.AES_128_CBC_HMAC_SHA_256)

  fun encryptInnerJwt(innerJwt: JsonWebSignature, key: Key): JsonWebEncryption? {
    try {
      val jwe = JsonWebEncryption()
      jwe.payload = innerJwt.compactSerialization
      jwe.contentTypeHeaderValue = "JWT"
      jwe.algorithmHeaderValue = KeyManagementAlgorithmIdentifiers.A128KW
      jwe.encryptionMethodHeaderParameter = ContentEncryptionAlgorithmIdentifiers.AES_128_CBC_HMAC_SHA_256
      jwe.setAlgorithmConstraints(keyAlgorithmConstraints)
      jwe.setContentEncryptionAlgorithmConstraints(contentAlgorithmConstraints)
      jwe.key = key
      // Reading the serialization performs the encryption now, so key or algorithm errors are
      // thrown inside this try rather than later at the caller.
      val serializedJwe = jwe.compactSerialization
      Utils.log("Serialized Encrypted JWE length: ${serializedJwe.length}")
      Utils.log("JWE Payload created")
      return jwe
    } catch (e: Exception) {
      Utils.log("JWE exception $e")
    }
    return null
  }

  fun createSignedClaimsJwt(
    data: Map<String, String?>,
    key: Key,
    iss: String
  ): JsonWebSignature {
    val claims = JwtClaims()
    claims.issuer = iss
    // Entries with null values are dropped, and a data key of "iss" overwrites the issuer set
    // above.
    data.forEach {
      it.value?.let { value -> claims.setStringClaim(it.key, value) }
    }

    val serializedClaims = claims.toJson()
    val jws = JsonWebSignature()
    jws.payload = serializedClaims
    jws.algorithmHeaderValue = AlgorithmIdentifiers.HMAC_SHA256
    jws.key = key
    return jws
  }

  fun decryptAndValidateJwt(jwe: String, jweKey: Key, jwsKey: Key?): JwtClaims? {
    try {
      // The consumer decrypts with jweKey, then verifies the inner signature with jwsKey, allowing
      // only HS256 and 5 seconds of clock skew for time claims.
      val consumer = JwtConsumerBuilder()
        .setAllowedClockSkewInSeconds(5)
        .setDecryptionKey(jweKey)
        .setVerificationKey(jwsKey)
        .setJwsAlgorithmConstraints(
          AlgorithmConstraints(
            AlgorithmConstraints.ConstraintType.PERMIT,
            AlgorithmIdentifiers.HMAC_SHA256
          )
        )
        .setJweAlgorithmConstraints(keyAlgorithmConstraints)
        .setJweContentEncryptionAlgorithmConstraints(contentAlgorithmConstraints)
        .build()
      val jwtClaims: JwtClaims = consumer.processToClaims(jwe)
      Utils.log("JWT validation succeeded")
      return jwtClaims
    } catch (e: InvalidJwtException) {
      Utils.log("Invalid JWT $e")
    } catch (e: Exception) {
      Utils.log("Error $e")
    }

    return null
  }
}
