/*
 * Concrete status type for account verification; both constructors hand off to
 * SlideBaseUserResponseCodeStatus, which owns the fields and parcel reading.
 */
package jp.co.valvilio.api.slide.model;

import android.os.Parcel;
import android.os.Parcelable;

public class SlideUserAccountVerifyStatus extends SlideBaseUserResponseCodeStatus {
    public SlideUserAccountVerifyStatus() {
        super();
    }

    public SlideUserAccountVerifyStatus(Parcel in) {
        super(in);
    }

    /**
     * Declared here so unmarshalling by class name rebuilds this subclass rather than the base
     * type.
     */
    public static final Parcelable.Creator<SlideUserAccountVerifyStatus> CREATOR = new Parcelable.Creator<SlideUserAccountVerifyStatus>() {
        public SlideUserAccountVerifyStatus createFromParcel(final Parcel in) {
            return new SlideUserAccountVerifyStatus(in);
        }

        public SlideUserAccountVerifyStatus[] newArray(final int size) {
            return new SlideUserAccountVerifyStatus[size];
        }
    };
}
