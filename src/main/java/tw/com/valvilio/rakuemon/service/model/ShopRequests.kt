package tw.com.valvilio.rakuemon.service.model

import B8.b_2

/**
 * pageIndex and pageSize default to 0; callers are expected to set both.
 */
data class ShopRequests(
    @b_2("orderCreateTimeBefore")
    val orderCreateTimeBefore: String = "",
    @b_2("pageIndex")
    val pageIndex: Int = 0,
    @b_2("pageSize")
    val pageSize: Int = 0,
    @b_2("rakutenMemberId")
    val rakutenMemberId: String = "",
    @b_2("syncRmsg")
    val syncRmsg: Boolean = false
)
