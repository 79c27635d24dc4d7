/*
 * Membership request keyed by member ID; Gson writes each field under its SerializedName key.
 */
package tw.com.valvilio.rakuemon.service.model

import com.google.gson.annotations.SerializedName

data class MembershipRequest(

    @SerializedName("syncRmsg")
    val syncRmsg: Boolean = false,

    @SerializedName("rakutenMemberId")
    val rakutenMemberId: String = ""
)
