package jp.co.valvilio.sdtd.push.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * この端末のAPIから取得したHistory情報
 */
public class HistoryData implements Parcelable {
    /**
     * CREATOR
     */
    public static final Parcelable.Creator<HistoryData> CREATOR = new Parcelable.Creator<HistoryData>() {
        @Override
        public final HistoryData createFromParcel(Parcel source) {
            return new HistoryData(source);
        }

        @Override
        public final HistoryData[] newArray(int size) {
            return new HistoryData[size];
        }
    };

    /**
     * リクエストID
     */
    @SerializedName("requestId")
    private final String requestId;

    /**
     * デバイス名
     */
    @SerializedName("deviceName")
    private final String deviceName;

    /**
     * 登録日時
     */
    @SerializedName("registerDate")
    private final long registerDate;

    /**
     * 端末ID
     */
    @SerializedName("device")
    private final String device;

    /**
     * 既読未読
     */
    @SerializedName("status")
    private final HistoryReadStatusType status;

    /**
     * Json Dataの文字列
     */
    @SerializedName("data")
    private final String data;

    /**
     * Construct New Object from Parcel
     */
    public HistoryData(Parcel in) {
        final Bundle b = in.readBundle(getClass().getClassLoader());
        requestId = b.getString("requestId");
        deviceName = b.getString("deviceName");
        registerDate = b.getLong("registerDate");
        device = b.getString("device");
        status = (HistoryReadStatusType)b.getSerializable("status");
        data = b.getString("data");
    }

    /**
     * リクエストIDを返します
     *
     * @return リクエストID
     */
    public String getRequestId() {
        return requestId;
    }

    /**
     * デバイス名を返します
     *
     * @return デバイス名
     */
    public String getDeviceName() {
        return deviceName;
    }

    /**
     * レジスター時刻を返します
     *
     * @return レジスター時刻
     * @deprecated Replaced with {@link #getRegisterDate()}
     */
    @Deprecated
    public long getRegisterdate() {
        return registerDate;
    }

    /**
     * レジスター時刻を返します
     *
     * @return レジスター時刻
     */
    public long getRegisterDate() {
        return registerDate;
    }

    /**
     * デバイスを返します
     *
     * @return デバイス
     */
    public String getDevice() {
        return device;
    }

    /**
     * ステータスを返します
     *
     * @return ステータス
     * @deprecated Replaced with {@link #getStatusType()}
     */
    @Deprecated
    public String getStatus() {
        return status.name().toLowerCase();
    }

    /**
     * 既読かそうでないかを返します。
     *
     * @return 既読は{@link jp.co.valvilio.sdtd.push.model.HistoryReadStatusType#READ}
     * 未読は{@link jp.co.valvilio.sdtd.push.model.HistoryReadStatusType#UNREAD}
     */
    public HistoryReadStatusType getStatusType() {
        return status;
    }

    /**
     * Json Dataを取得します
     *
     * @return Json Data
     */
    public String getData() {
        return data;
    }



    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        final Bundle b = new Bundle();
        b.putString("requestId", requestId);
        b.putString("deviceName", deviceName);
        b.putLong("registerDate", registerDate);
        b.putString("device", device);
        b.putSerializable("status", status);
        b.putString("data", data);
        out.writeBundle(b);
    }
}
