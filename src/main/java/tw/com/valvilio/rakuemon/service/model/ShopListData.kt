/*
 * Holds one page of ShopListBean records plus totalCount, which is separate from the list's size.
 */
package tw.com.valvilio.rakuemon.service.model

import com.google.gson.annotations.SerializedName

data class ShopListData(
    @SerializedName("shopList")
    val shopList: List<ShopListBean> = listOf(),
    @SerializedName("totalCount")
    val totalCount: Int = 0,
)
