package tw.com.valvilio.rakuemon.service.model

import B8.b_2

/**
 * Both defaults let a missing field decode to an empty list and zero.
 */
data class GiftData(
    @b_2("giftList")
    val giftList: List<GiftListBean> = emptyList<GiftListBean>(),
    @b_2("totalCount")
    val totalCount: Int = 0
)
