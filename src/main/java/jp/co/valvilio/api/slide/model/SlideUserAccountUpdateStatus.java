/*
 * Gives the account-update result its own concrete status type, while the fields and parcel
 * reading come from SlideBaseUserResponseCodeStatus, to which both constructors delegate.
 */
package jp.co.valvilio.api.slide.model;

import android.os.Parcel;
import android.os.Parcelable;

public class SlideUserAccountUpdateStatus extends SlideBaseUserResponseCodeStatus {
    public SlideUserAccountUpdateStatus() {
        super();
    }

    public SlideUserAccountUpdateStatus(Parcel in) {
        super(in);
    }

    /**
     * Android looks this field up to rebuild the object, so unmarshalling produces this subclass
     * rather than the base type.
     */
    public static final Parcelable.Creator<SlideUserAccountUpdateStatus> CREATOR = new Parcelable.Creator<SlideUserAccountUpdateStatus>() {
        public SlideUserAccountUpdateStatus createFromParcel(final Parcel in) {
            return new SlideUserAccountUpdateStatus(in);
        }

        public SlideUserAccountUpdateStatus[] newArray(final int size) {
            return new SlideUserAccountUpdateStatus[size];
        }
    };
}
