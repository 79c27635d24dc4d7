/*
 * Collects both fields, then build() returns a non-migrating LegacyCredential.
 */
package r10.one.auth

@SessionRequestDsl
class LegacyCredentialBuilder {
	lateinit var userId: String
	lateinit var password: String

	/**
	 * Throws if either property was never assigned.
	 */
	fun build() = LegacyCredential(userId, password)
}
