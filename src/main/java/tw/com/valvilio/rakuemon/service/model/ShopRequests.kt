/*
 * Paging and filter fields serialized by Gson under their annotated keys. pageIndex and pageSize
 * select the page, and every field has a default value.
 */
package tw.com.valvilio.rakuemon.service.model

import com.google.gson.annotations.SerializedName

data class ShopRequests(
    @SerializedName("orderCreateTimeBefore")
    val orderCreateTimeBefore: String = "",
    @SerializedName("pageIndex")
    val pageIndex: Int = 0,
    @SerializedName("pageSize")
    val pageSize: Int = 0,
    @SerializedName("rakutenMemberId")
    val rakutenMemberId: String = "",
    @SerializedName("syncRmsg")
    val syncRmsg: Boolean = false
)
