/*
 * Gson model in which the JSON key itemList fills itemAndPresentList, read alongside totalCount.
 */
package tw.com.valvilio.rakuemon.service.model

import com.google.gson.annotations.SerializedName

data class ItemAndPresentData(
    @SerializedName("itemList")
    val itemAndPresentList: List<ItemAndPresentListBean> = emptyList(),
    @SerializedName("totalCount")
    val totalCount: Int = 0
)
