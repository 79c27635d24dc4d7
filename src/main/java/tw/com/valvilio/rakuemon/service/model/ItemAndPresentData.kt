package tw.com.valvilio.rakuemon.service.model

import B8.b_2

/**
 * Missing itemList or totalCount fall back to an empty list and zero.
 */
data class ItemAndPresentData(
    @b_2("itemList")
    val itemAndPresentList: List<ItemAndPresentListBean> = emptyList(),
    @b_2("totalCount")
    val totalCount: Int = 0
)
