/*
 * Registration status whose fields and parceling come from SlideBaseUserResponseCodeStatus; this
 * class adds only constructors and a CREATOR typed to this subclass.
 */
package jp.co.valvilio.api.slide.model;

import android.os.Parcel;
import android.os.Parcelable;

public class SlideUserAccountRegisterStatus extends SlideBaseUserResponseCodeStatus {


    /*
     * Parcelable
     */

    public SlideUserAccountRegisterStatus() {

    }

    public SlideUserAccountRegisterStatus(Parcel in) {
        // All reading is done by the superclass constructor.
        super(in);
    }

    public static final Parcelable.Creator<SlideUserAccountRegisterStatus> CREATOR = new Creator<SlideUserAccountRegisterStatus>() {
        @Override
        public SlideUserAccountRegisterStatus[] newArray(int size) {
            return new SlideUserAccountRegisterStatus[size];
        }

        @Override
        public SlideUserAccountRegisterStatus createFromParcel(Parcel in) {
            // Lets a Bundle rebuild this subtype rather than its parent.
            return new SlideUserAccountRegisterStatus(in);
        }
    };

}
