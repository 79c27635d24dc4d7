package jp.co.valvilio.sdtd.push.model;

import com.google.gson.annotations.SerializedName;

/**
 * プッシュ履歴のの既読状態列挙体です。
 */
public enum HistoryReadStatusType {
    /**
     * 既読
     */
    @SerializedName("read")
    READ,
    /**
     * 未読
     */
    @SerializedName("unread")
    UNREAD,
    @SerializedName("open")
    OPEN
}
