package tw.com.valvilio.rakuemon.service.model

import B8.b_2

/**
 * totalCount can exceed shopList.size when results come in pages.
 */
data class ShopListData(
    @b_2("shopList")
    val shopList: List<ShopListBean> = listOf(),
    @b_2("totalCount")
    val totalCount: Int = 0,
)
