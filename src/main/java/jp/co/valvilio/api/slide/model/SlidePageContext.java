package jp.co.valvilio.api.slide.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Part of an API answer that the app passes along but does not read.
 */
public class SlidePageContext implements Parcelable {

    public static final Parcelable.Creator<SlidePageContext> CREATOR = new Parcelable.Creator<SlidePageContext>() {
        @Override
        public SlidePageContext createFromParcel(Parcel parcel) {
            return new SlidePageContext();
        }

        @Override
        public SlidePageContext[] newArray(int size) {
            return new SlidePageContext[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
