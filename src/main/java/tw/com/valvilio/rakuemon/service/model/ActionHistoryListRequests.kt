/*
 * Holds the Gson-mapped parameters of a paged action-history query, bounded by two time strings
 * and tied to a member ID; every field defaults to empty text or zero.
 */
package tw.com.valvilio.rakuemon.service.model

import com.google.gson.annotations.SerializedName

data class ActionHistoryListRequests(
    @SerializedName("actionTimeBefore")
    val actionTimeBefore: String = "",
    @SerializedName("actionTimeAfter")
    val actionTimeAfter: String = "",
    @SerializedName("pageIndex")
    val pageIndex: Int = 0,
    @SerializedName("pageSize")
    val pageSize: Int = 0,
    @SerializedName("rakutenMemberId")
    val rakutenMemberId: String = ""
)
