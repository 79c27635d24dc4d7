package com.valvilio.shopping.home.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

/**
 * The POJO representing a banner item on the Home screen.
 */
public class BUPromoItem implements Parcelable {

    private String imageUrl;
    private String dataLink;

    public BUPromoItem() {

    }

    /**
     * The parcel holds one JSON string written by writeToParcel; reading order must match that
     * single writeString.
     */
    public BUPromoItem(Parcel in) {
        Gson gson = new Gson();
        // Parsed into a temporary instance and copied, since a constructor cannot assign this from
        // Gson.
        BUPromoItem ret = gson.fromJson(in.readString(), BUPromoItem.class);
        this.imageUrl = ret.imageUrl;
        this.dataLink = ret.dataLink;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Gson gson = new Gson();
        // The whole object goes in as one JSON string, so any new field is carried without
        // changing the parcel layout.
        dest.writeString(gson.a(this));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The {@link Parcelable.Creator} for this class.
     */
    public static final Parcelable.Creator<BUPromoItem> CREATOR = new Parcelable.Creator() {
        @Override
        public final Object createFromParcel(Parcel in) {
            return new BUPromoItem(in);
        }

        @Override
        public final Object[] newArray(int size) {
            return new BUPromoItem[size];
        }
    };

    /**
     * Overrides the default {@link Object#equals(Object)} method so that the data of the object
     * are compared instead of simply the reference.
     *
     * @param other The other {@link Object} to be compared with this object.
     *
     * @return {@code true} if the the two objects have similar data, {@code false} otherwise.
     */
    @Override
    public boolean equals(Object other) {
        if (other == null) {
            return false;
        }

        if (other == this) {
            return true;
        }

        if (!(other instanceof BUPromoItem)) {
            return false;
        }

        BUPromoItem otherPromoItem = (BUPromoItem) other;

        Gson gson = new Gson();
        // Equality compares the JSON forms, so two items with the same imageUrl and dataLink are
        // equal, including when both are null. hashCode is not overridden, so equal items may
        // still hash differently.
        return gson.a(this).toString().equals(gson.a(otherPromoItem).toString());
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getDataLink() {
        return dataLink;
    }

    public void setDataLink(String dataLink) {
        this.dataLink = dataLink;
    }

}
