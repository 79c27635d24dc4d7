/*
 * Contract for a signer that exposes its public key and returns a signature over given bytes.
 */
package r10.one.auth

public interface Ed25519Signer {
    public val publicKey: ByteArray

    public fun sign(data: ByteArray): ByteArray
}
