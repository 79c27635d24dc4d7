package tw.com.valvilio.rakuemon.service.model

import B8.b_2

/**
 * Each field is serialized under the key given by its b_2 name; pageIndex and pageSize have no
 * default and must be passed.
 */
data class GiftRequests(
    @b_2("exchangeable")
    val exchangeable: String = "",
    @b_2("pageIndex")
    val pageIndex: Int?,
    @b_2("pageSize")
    val pageSize: String?,
    @b_2("rakutenMemberId")
    val rakutenMemberId: String = "",
    @b_2("shopId")
    val shopId: Int = 0
)
