/*
 * Response wrapper for account registration: Gson maps the JSON "results" object to a
 * SlideUserAccountRegisterStatus, and parceling nests that status in a Bundle under the same
 * "results" key. The Parcel constructor reads that key back, and CREATOR rebuilds the wrapper from
 * a Parcel through that constructor.
 */
package jp.co.valvilio.api.slide.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 会員登録Resultレスポンス
 *
 */
public class SlideUserAccountRegisterResult implements Parcelable {

    /**
     * 会員登録Statusオブジェクト
     */
    @SerializedName(value = "results")
    private SlideUserAccountRegisterStatus accountRegisterStatus;

    public SlideUserAccountRegisterStatus getAccountRegisterStatus() {
        // Null until Gson, the setter or the Parcel constructor sets it.
        return accountRegisterStatus;
    }

    public void setAccountRegisterStatus(SlideUserAccountRegisterStatus accountRegisterStatus) {
        this.accountRegisterStatus = accountRegisterStatus;
    }


    /*
     * Parcelable
     */

    public SlideUserAccountRegisterResult() {

    }

    public SlideUserAccountRegisterResult(Parcel in) {

        Bundle bundle = in.readBundle(getClass().getClassLoader());
        // The class loader is needed to rebuild the nested status; the result is null if "results"
        // is absent.
        accountRegisterStatus = bundle.getParcelable("results");
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flag) {

        Bundle bundle = new Bundle();
        // The status writes itself through the writeToParcel it inherits from
        // SlideBaseUserResponseCodeStatus.
        bundle.putParcelable("results", accountRegisterStatus);
        out.writeBundle(bundle);
    }

    public static final Parcelable.Creator<SlideUserAccountRegisterResult> CREATOR = new Creator<SlideUserAccountRegisterResult>() {
        @Override
        public SlideUserAccountRegisterResult[] newArray(int size) {
            return new SlideUserAccountRegisterResult[size];
        }

        @Override
        public SlideUserAccountRegisterResult createFromParcel(Parcel in) {
            // Delegates to the Parcel constructor, which reads back the single Bundle written
            // above.
            return new SlideUserAccountRegisterResult(in);
        }
    };

}
