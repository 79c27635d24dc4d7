/*
 * Account details for the current user; all fields and parceling are inherited from
 * SlideBaseUserAccountStatus, and this class adds only constructors and a CREATOR that returns
 * this subtype.
 */
package jp.co.valvilio.api.slide.model;

import android.os.Parcel;
import android.os.Parcelable;

public class SlideUserAccountMeStatus extends SlideBaseUserAccountStatus {

    /*
     * Parcelable
     */

    public SlideUserAccountMeStatus() {

    }

    public SlideUserAccountMeStatus(Parcel in) {
        // All reading is handed to the superclass constructor.
        super(in);
    }

    public static final Parcelable.Creator<SlideUserAccountMeStatus> CREATOR = new Creator<SlideUserAccountMeStatus>() {
        @Override
        public SlideUserAccountMeStatus[] newArray(int size) {
            return new SlideUserAccountMeStatus[size];
        }

        @Override
        public SlideUserAccountMeStatus createFromParcel(Parcel in) {
            // This CREATOR lets a Bundle rebuild this subtype rather than its parent.
            return new SlideUserAccountMeStatus(in);
        }
    };

}
