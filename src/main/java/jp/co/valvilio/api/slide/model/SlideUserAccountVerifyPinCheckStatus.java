/*
 * Concrete status type for the PIN-check result; the constructors delegate to
 * SlideBaseUserResponseCodeStatus, which supplies the fields and parcel reading, so this class
 * adds only its own type and creator.
 */
package jp.co.valvilio.api.slide.model;

import android.os.Parcel;
import android.os.Parcelable;

public class SlideUserAccountVerifyPinCheckStatus extends SlideBaseUserResponseCodeStatus {
    public SlideUserAccountVerifyPinCheckStatus() {
        super();
    }

    public SlideUserAccountVerifyPinCheckStatus(Parcel in) {
        super(in);
    }

    /**
     * Unmarshalling resolves CREATOR through this class, so the Parcel yields a
     * SlideUserAccountVerifyPinCheckStatus.
     */
    public static final Parcelable.Creator<SlideUserAccountVerifyPinCheckStatus> CREATOR = new Parcelable.Creator<SlideUserAccountVerifyPinCheckStatus>() {
        public SlideUserAccountVerifyPinCheckStatus createFromParcel(final Parcel in) {
            return new SlideUserAccountVerifyPinCheckStatus(in);
        }

        public SlideUserAccountVerifyPinCheckStatus[] newArray(final int size) {
            return new SlideUserAccountVerifyPinCheckStatus[size];
        }
    };
}
