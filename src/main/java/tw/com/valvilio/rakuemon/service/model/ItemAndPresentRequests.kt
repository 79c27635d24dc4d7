package tw.com.valvilio.rakuemon.service.model

import com.google.gson.annotations.SerializedName

/**
 * ItemAndPresentRequests class will include orderCreateTimeBefore , pageIndex, pageSize , rakutenMemberId, shopId and syncRmsg param.
 */

data class ItemAndPresentRequests(

    @SerializedName("orderCreateTimeBefore")
    val orderCreateTimeBefore: String = "",

    @SerializedName("pageIndex")
    val pageIndex: Int = 0,

    @SerializedName("pageSize")
    val pageSize: String = "",

    @SerializedName("rakutenMemberId")
    val rakutenMemberId: String = "",

    @SerializedName("shopId")
    val shopId: Int = 0,

    @SerializedName("syncRmsg")
    val syncRmsg: Boolean = false
)
