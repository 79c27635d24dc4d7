package jp.co.valvilio.sdtd.push.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * プッシュ通知履歴リクエストのレスポンス。
 */
public class HistoryResponse implements Parcelable {

    /**
     * CREATOR
     */
    public static final Parcelable.Creator<HistoryResponse> CREATOR = new Parcelable.Creator<HistoryResponse>() {
        @Override
        public final HistoryResponse createFromParcel(Parcel in) {
            return new HistoryResponse(in);
        }

        @Override
        public final HistoryResponse[] newArray(int size) {
            return new HistoryResponse[size];
        }
    };

    /**
     * GSonでレスポンスのhistoryDataタグに対応付けられている。
     */
    @SerializedName("historyData")
    private final ArrayList<HistoryData> historyData;

    public HistoryResponse(final List<HistoryData> historyData) {
        this.historyData = new ArrayList<>(historyData);
    }

    /**
     * Construct New Object from Parcel
     */
    private HistoryResponse(final Parcel in) {
        final Bundle b = in.readBundle(getClass().getClassLoader());
        historyData = (ArrayList<HistoryData>) b.getSerializable("historyData");
    }

    /**
     * API request success?
     *
     * @return isSuccess
     */
    @Deprecated
    public boolean isSuccess() {
        return true;
    }

    /**
     * return status code
     *
     * @return status code
     */
    @Deprecated
    public String getStatusCode() {
        return "200";
    }

    /**
     * This method return error message.
     *
     * @return error message
     */
    @Deprecated
    public String getErrorMessage() {
        return "";
    }

    /**
     * 履歴のサイズを返す。
     *
     * @deprecated Use getHistoryData().size()
     * @return 履歴リストのサイズ
     */
    @Deprecated
    public int getHistorySize() {
        return historyData.size();
    }

    /**
     * リクエストIDを返す。
     *
     * @deprecated Use getHistoryData().get(i).getRequestId()
     * @param index
     *            番目
     * @return リクエストID
     */
    @Deprecated
    public String getRequestId(int index) {
        return historyData.get(index).getRequestId();
    }

    /**
     * デバイス名を返す。
     *
     * @deprecated Use getHistoryData().get(i).getDeviceName()
     * @param index
     *            番目
     * @return デバイス名
     */
    @Deprecated
    public String getDeviceName(int index) {
        return historyData.get(index).getDeviceName();
    }

    /**
     * レジスター日付を返す
     *
     * @deprecated Use getHistoryData().get(i).getRegisterDate()
     * @param index
     *            番目
     * @return 登録日時
     */
    @Deprecated
    public long getRegisterdate(int index) {
        return historyData.get(index).getRegisterDate();
    }

    /**
     * デバイスを返す
     *
     * @deprecated Use getHistoryData().get(i).getDevice()
     * @param index
     *            番目
     * @return デバイス情報
     */
    @Deprecated
    public String getDevice(int index) {
        return historyData.get(index).getDevice();
    }

    /**
     * 既読状態を返す
     *
     * @deprecated Use getHistoryData().get(i).getStatus()
     * @param index
     *            番目
     * @return 既読状態の小文字名
     */
    @Deprecated
    public String getStatus(int index) {
        return historyData.get(index).getStatus();
    }

    /**
     * データを返す
     *
     * @deprecated Use getHistoryData().get(i).getData()
     * @param index
     *            番目
     * @return Json Data
     */
    @Deprecated
    public String getData(int index) {
        return historyData.get(index).getData();
    }

    /**
     * @return 履歴のリスト
     */
    public List<HistoryData> getHistoryData() {
        return new ArrayList<>(historyData);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel out, final int flags) {
        final Bundle b = new Bundle();
        b.putSerializable("historyData", historyData);
        out.writeBundle(b);
    }
}
