package jp.co.valvilio.api.slide.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Part of an API answer that the app passes along but does not read.
 */
public class SlideRecommendedItem implements Parcelable {

    public static final Parcelable.Creator<SlideRecommendedItem> CREATOR = new Parcelable.Creator<SlideRecommendedItem>() {
        @Override
        public SlideRecommendedItem createFromParcel(Parcel parcel) {
            return new SlideRecommendedItem();
        }

        @Override
        public SlideRecommendedItem[] newArray(int size) {
            return new SlideRecommendedItem[size];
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
