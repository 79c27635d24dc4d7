/*
 * Holds five optional string fields of an action, each mapped by Gson to the JSON key in its
 * @SerializedName, with a getter and setter for each. As a data class it gets value equality over
 * all five fields, which LocationModel uses when comparing its action parameters.
 */
package app.location2

import com.google.gson.annotations.SerializedName

data class ActionParameters(
    @SerializedName("type")
    private var actionType: String? = null,

    @SerializedName("log")
    private var actionLog: String? = null,

    @SerializedName("id")
    private var actionId: String? = null,

    @SerializedName("duration")
    private var actionDuration: String? = null,

    @SerializedName("add_log")
    private var additionalLog: String? = null
) {
    fun getActionType(): String? {
        return actionType
    }

    fun getActionId(): String? {
        return actionId
    }

    fun getActionLog(): String? {
        return actionLog
    }

    fun getActionDuration(): String? {
        return actionDuration
    }

    fun getAdditionalLog(): String? {
        return additionalLog
    }

    fun setActionDuration(duration: String?) {
        actionDuration = duration
    }

    fun setActionId(id: String?) {
        actionId = id
    }

    fun setActionLog(log: String?) {
        actionLog = log
    }

    fun setActionType(type: String?) {
        actionType = type
    }

    fun setAdditionalLog(addLog: String?) {
        additionalLog = addLog
    }
}
