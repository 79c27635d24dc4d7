package tw.com.valvilio.rakuemon.service.model

import com.google.gson.annotations.SerializedName

/**
 * Each field is serialized under the key given by its SerializedName name; pageIndex and pageSize have no
 * default and must be passed.
 */
data class GiftRequests(
    @SerializedName("exchangeable")
    val exchangeable: String = "",
    @SerializedName("pageIndex")
    val pageIndex: Int?,
    @SerializedName("pageSize")
    val pageSize: String?,
    @SerializedName("rakutenMemberId")
    val rakutenMemberId: String = "",
    @SerializedName("shopId")
    val shopId: Int = 0
)
