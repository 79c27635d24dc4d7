package jp.co.valvilio.sdtd.push.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.annotations.SerializedName;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import jp.co.valvilio.sdtd.push.UtilityProvider;

/**
 * {@link jp.co.valvilio.sdtd.push.io.CheckDenyTypeRequest}のレスポンス。
 */
public class CheckDenyTypeResponse implements Parcelable {

    private static final String LOG_TAG = CheckDenyTypeResponse.class.getSimpleName();
    /**
     * CREATOR
     */
    public static final Parcelable.Creator<CheckDenyTypeResponse> CREATOR = new Parcelable.Creator<CheckDenyTypeResponse>() {
        @Override
        public final CheckDenyTypeResponse createFromParcel(final Parcel in) {
            return new CheckDenyTypeResponse(in);
        }

        @Override
        public final CheckDenyTypeResponse[] newArray(final int size) {
            return new CheckDenyTypeResponse[size];
        }
    };
    /**
     * GSonでレスポンスのpushtypeフィールドと対応付けされている。
     */
    @SerializedName("pushtype")
    private final HashMap<String, DenyType> pushtype;

    /**
     * コンストラクタ。
     *
     * @param pushtype typeごとに拒否されているかどうかのフラグ
     */
    public CheckDenyTypeResponse(final Map<String, DenyType> pushtype) {
        this.pushtype = new HashMap<>(pushtype);
    }

    /**
     * Construct New Object from Parcel
     */
    public CheckDenyTypeResponse(Parcel in) {
        final Bundle inBundle = in.readBundle(getClass().getClassLoader());

        pushtype = (HashMap<String, DenyType>) inBundle.getSerializable("pushtype");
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
     * プッシュタイプごとの拒否状態を文字列で返す。
     *
     * @return プッシュタイプごとの拒否状態の文字列
     */
    @Deprecated
    public String getPushType() {
        return UtilityProvider.mapToString(pushtype);
    }

    /**
     * プッシュタイプごとの拒否状態を返す。
     *
     * @return プッシュタイプごとの拒否状態のマップ
     */
    public Map<String, DenyType> getPushTypeMap() {
        return new HashMap<>(pushtype);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        final Bundle outBundle = new Bundle();

        outBundle.putSerializable("pushtype", pushtype);

        out.writeBundle(outBundle);
    }

    public final static class Deserializer implements JsonDeserializer<CheckDenyTypeResponse> {

        @Override
        public final CheckDenyTypeResponse deserialize(JsonElement json, Type typeOfT,
                                                 JsonDeserializationContext context) throws JsonParseException {
            JsonObject obj = json.getAsJsonObject();

            JsonPrimitive jsonPushType = (JsonPrimitive) obj
                    .get("pushtype");
            String pushtypeString = jsonPushType.toString();

            // remove \" characters.
            pushtypeString = pushtypeString.substring(1, pushtypeString.length() - 1);

            CheckDenyTypeResponse response = new CheckDenyTypeResponse(UtilityProvider.stringToMap(pushtypeString));
            return response;
        }
    }
}
