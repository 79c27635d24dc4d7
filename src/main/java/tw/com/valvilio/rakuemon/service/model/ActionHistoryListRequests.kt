package tw.com.valvilio.rakuemon.service.model

import B8.b_2

/**
 * Every field has a default, so an instance can be built with no arguments; empty strings and zero
 * stand for unset values.
 */
data class ActionHistoryListRequests(
    @b_2("actionTimeBefore")
    val actionTimeBefore: String = "",
    @b_2("actionTimeAfter")
    val actionTimeAfter: String = "",
    @b_2("pageIndex")
    val pageIndex: Int = 0,
    @b_2("pageSize")
    val pageSize: Int = 0,
    @b_2("rakutenMemberId")
    val rakutenMemberId: String = ""
)
