package tw.com.valvilio.rakuemon.service.model

import serialization.JsonName

/**
 * Defaults let callers build a request with only one field set.
 */
data class MembershipRequest(

    @JsonName("syncRmsg")
    val syncRmsg: Boolean = false,

    @JsonName("rakutenMemberId")
    val rakutenMemberId: String = ""
)
