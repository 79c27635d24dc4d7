package tw.com.valvilio.rakuemon.service.model

import serialization.JsonName

/**
 * ItemAndPresentRequests class will include orderCreateTimeBefore , pageIndex, pageSize , rakutenMemberId, shopId and syncRmsg param.
 */

data class ItemAndPresentRequests(

    @JsonName("orderCreateTimeBefore")
    val orderCreateTimeBefore: String = "",

    @JsonName("pageIndex")
    val pageIndex: Int = 0,

    @JsonName("pageSize")
    val pageSize: String = "",

    @JsonName("rakutenMemberId")
    val rakutenMemberId: String = "",

    @JsonName("shopId")
    val shopId: Int = 0,

    @JsonName("syncRmsg")
    val syncRmsg: Boolean = false
)
