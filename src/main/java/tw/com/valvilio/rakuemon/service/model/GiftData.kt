/*
 * Gson-mapped page of gifts: the item list, empty by default, and a totalCount field that defaults
 * to zero.
 */
package tw.com.valvilio.rakuemon.service.model

import com.google.gson.annotations.SerializedName

data class GiftData(
    @SerializedName("giftList")
    val giftList: List<GiftListBean> = emptyList<GiftListBean>(),
    @SerializedName("totalCount")
    val totalCount: Int = 0
)
