/*
 * Holds the optional inputs for a session request and moves them between Android components
 * through hand-written Parcelable code, while @Serializable also lets kotlinx serialization encode
 * it. writeToParcel and Creator.createFromParcel must stay in step field by field. Each nullable
 * object or set is preceded by an int flag, 0 for null and 1 for present. A present set then
 * writes its size followed by each string. Reordering or adding a field on one side without the
 * other shifts every later read.
 */
package r10.one.auth

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable
import kotlin.jvm.JvmField
import r10.one.auth.idtoken.IDToken

@Serializable
data class SessionRequest(
    val clientAssertion: ClientAssertion? = null,
    val clientAssertionProvider: ClientAssertionProvider? = null,
    val scope: Set<String>? = null,
    val preferredAccount: String? = null,
    val legacyCredential: LegacyCredential? = null,
    val idToken: IDToken? = null,
    val federatedToken: IDToken? = null,
    val requiredUserInfo: Set<String>? = null
) : Parcelable {
    /** The requested scope with "openid" added, or only "openid" when no scope is set. */
    fun scopeWithOpenId(): Set<String> = scope?.plus("openid") ?: DEFAULT_SCOPE

    override fun writeToParcel(out: Parcel, flags: Int) {
        if (clientAssertion == null) out.writeInt(0) else {
            out.writeInt(1)
            clientAssertion.writeToParcel(out, flags)
        }
        if (clientAssertionProvider == null) out.writeInt(0) else {
            out.writeInt(1)
            clientAssertionProvider.writeToParcel(out, flags)
        }
        // A present scope is written as flag, count, then strings in iteration order, so
        // {"email","profile"} becomes 1, 2, "email", "profile".
        if (scope == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeInt(scope.size)
            scope.forEach { out.writeString(it) }
        }
        // No presence flag is written here because writeString encodes null on its own, and
        // readString on the reading side mirrors it.
        out.writeString(preferredAccount)
        if (legacyCredential == null) out.writeInt(0) else {
            out.writeInt(1)
            legacyCredential.writeToParcel(out, flags)
        }
        if (idToken == null) out.writeInt(0) else {
            out.writeInt(1)
            idToken.writeToParcel(out, flags)
        }
        if (federatedToken == null) out.writeInt(0) else {
            out.writeInt(1)
            federatedToken.writeToParcel(out, flags)
        }
        if (requiredUserInfo == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeInt(requiredUserInfo.size)
            requiredUserInfo.forEach { out.writeString(it) }
        }
    }

    /**
     * Zero declares that the parcel carries no special objects such as file descriptors.
     */
    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<SessionRequest> {
        // Set entries are kept exactly as read from the parcel.
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): SessionRequest {
            // Reads follow exactly the order of writeToParcel. A flag of 0 yields null, and any
            // other value reads the object through its own creator.
            val clientAssertion = if (parcel.readInt() == 0) null else parcelableCreator<ClientAssertion>().createFromParcel(parcel)
            val clientAssertionProvider = if (parcel.readInt() == 0) null else parcelableCreator<ClientAssertionProvider>().createFromParcel(parcel)
            val scope = if (parcel.readInt() == 0) null else {
                val size = parcel.readInt()
                // The capacity comes from the written count, and insertion order keeps the
                // writer's iteration order.
                LinkedHashSet<String?>(size).also { set -> repeat(size) { set += parcel.readString() } }
            }
            val preferredAccount = parcel.readString()
            val legacyCredential = if (parcel.readInt() == 0) null else parcelableCreator<LegacyCredential>().createFromParcel(parcel)
            val idToken = if (parcel.readInt() == 0) null else parcelableCreator<IDToken>().createFromParcel(parcel)
            val federatedToken = if (parcel.readInt() == 0) null else parcelableCreator<IDToken>().createFromParcel(parcel)
            val requiredUserInfo = if (parcel.readInt() == 0) null else {
                val size = parcel.readInt()
                LinkedHashSet<String?>(size).also { set -> repeat(size) { set += parcel.readString() } }
            }
            return SessionRequest(clientAssertion, clientAssertionProvider, scope as Set<String>?, preferredAccount, legacyCredential, idToken, federatedToken, requiredUserInfo as Set<String>?)
        }

        override fun newArray(size: Int) = arrayOfNulls<SessionRequest>(size)
    }

    companion object {
        /**
         * Every field is null, so scopeWithOpenId on this instance returns DEFAULT_SCOPE.
         */
        val DEFAULT = SessionRequest()
        private val DEFAULT_SCOPE = setOf("openid")
        /**
         * JvmField exposes CREATOR as a static field, which is where the Android Parcelable
         * mechanism looks for the creator.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<SessionRequest> = Creator()
    }
}
