/*
 * Describes the options for a mediation flow and carries them across Android process boundaries as
 * a Parcelable. writeToParcel flattens the fields in a fixed order, and Creator reads them back in
 * that same order. Each nullable field is written after an int presence flag, where 0 means null
 * and 1 means a value follows. Collections are written as a size followed by their elements. When
 * no failure intent is given, it defaults to the complete intent.
 */
package r10.one.auth

import android.app.PendingIntent
import android.os.Parcel
import android.os.Parcelable
import java.util.LinkedHashSet

/**
 * Immutable mediation options.
 *
 * @see [MediationOptionsBuilder]
 */
data class MediationOptions(
    val requestedAuthenticationMethod: String? = null,
    val forceAccount: ForceAccount? = null,
    val guestLogin: Boolean? = null,
    val requiredPrompts: Set<Prompt> = emptySet(),
    val locales: LinkedHashSet<String>? = null,
    val complete: PendingIntent,
    val failure: PendingIntent = complete
): Parcelable {
    /**
     * Reads fields in exactly the order writeToParcel writes them. Any change on one side must be
     * mirrored on the other, or every later read gets shifted data.
     */
    class Creator: Parcelable.Creator<MediationOptions> {
        override fun createFromParcel(parcel: Parcel): MediationOptions {
            val requestedAuthenticationMethod = parcel.readString()
            // A presence flag of 0 yields null. Otherwise the enum name is read and looked up with
            // valueOf, which throws if the name is unknown.
            val forceAccount = if (parcel.readInt() == 0) null else ForceAccount.valueOf(parcel.readString()!!)
            // Two ints are read, the presence flag and then the value. For example, [1, 0] gives
            // false and [0] gives null.
            val guestLogin = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val requiredPromptsSize = parcel.readInt()
            // An insertion-ordered set keeps the prompts in the order they were written.
            val requiredPrompts = LinkedHashSet<Prompt>(requiredPromptsSize).apply {
                repeat(requiredPromptsSize) {
                    add(Prompt.valueOf(parcel.readString()!!))
                }
            }
            val locales = if (parcel.readInt() == 0) null else {
                val localesSize = parcel.readInt()
                LinkedHashSet<String>(localesSize).apply {
                    repeat(localesSize) {
                        add(parcel.readString()!!)
                    }
                }
            }
            // The complete intent is read before the failure intent, matching the write order.
            // Both must be present, so the !! throws if either is missing.
            return MediationOptions(
                requestedAuthenticationMethod,
                forceAccount,
                guestLogin,
                requiredPrompts,
                locales,
                parcel.readParcelable<PendingIntent>(MediationOptions::class.java.classLoader)!!,
                parcel.readParcelable<PendingIntent>(MediationOptions::class.java.classLoader)!!,
            )
        }

        override fun newArray(size: Int): Array<MediationOptions?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.run {
            writeString(requestedAuthenticationMethod)
            if (forceAccount == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeString(forceAccount.name)
            }

            if (guestLogin == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(if (guestLogin) 1 else 0)
            }
            // Prompts have no presence flag, so an empty set writes only the size 0.
            writeInt(requiredPrompts.size)
            for (prompt in  requiredPrompts) {
                writeString(prompt.name)
            }
            if (locales == null) {
                writeInt(0)
            } else {
                // Writes the flag 1, then the size, then each tag. An empty non-null set becomes
                // [1, 0] and stays distinct from null, which is [0].
                writeInt(1)
                writeInt(locales.size)
                for (locale in locales) {
                    writeString(locale)
                }
            }
            writeParcelable(complete, flags)
            writeParcelable(failure, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MediationOptions> = Creator()
    }
}
