/*
 * Describes one image by its alt text, URL and sort position, filled by Gson from JSON keys named
 * like the fields and passed between Android components as a Parcelable. Each field is packed into
 * one Bundle under its own name, so writeToParcel and the Parcel constructor stay in step only
 * while their key strings match.
 */
package jp.co.valvilio.api.ichiba.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class IchibaCatalogImage implements Parcelable {

    @SerializedName(value = "orderBy")
    private int orderBy;

    @SerializedName(value = "imageAlt")
    private String imageAlt = "";

    @SerializedName(value = "imageUrl")
    private String imageUrl = "";

    public IchibaCatalogImage() {
        super();
    }

    public IchibaCatalogImage(Parcel in) {
        // The class loader of this class is handed to readBundle for unpacking the bundle's
        // contents. A missing string key reads back as null, which replaces the "" defaults.
        Bundle bundle = in.readBundle(getClass().getClassLoader());
        orderBy = bundle.getInt("orderBy");
        imageAlt = bundle.getString("imageAlt");
        imageUrl = bundle.getString("imageUrl");
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Bundle bundle = new Bundle();
        bundle.putInt("orderBy", orderBy);
        // imageAlt and imageUrl start as "", but a setter can store null, and putString keeps that
        // null, so it comes back as null after parcelling.
        bundle.putString("imageAlt", imageAlt);
        bundle.putString("imageUrl", imageUrl);
        dest.writeBundle(bundle);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * @return the imageUrl
     */
    public String getImageUrl() {
        return imageUrl;
    }

    /**
     * Set the imageUrl.
     *
     * @param imageUrl the imageUrl to set
     */
    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    /**
     * @return the orderBy
     */
    public int getOrderBy() {
        return orderBy;
    }

    /**
     * Set the orderBy.
     *
     * @param orderBy the orderBy to set
     */
    public void setOrderBy(int orderBy) {
        this.orderBy = orderBy;
    }

    /**
     * @return the imageAlt
     */
    public String getImageAlt() {
        return imageAlt;
    }

    /**
     * Set the imageAlt.
     *
     * @param imageAlt the imageAlt to set
     */
    public void setImageAlt(String imageAlt) {
        this.imageAlt = imageAlt;
    }


    public static final Parcelable.Creator<IchibaCatalogImage> CREATOR = new Parcelable.Creator() {
        @Override
        public Object createFromParcel(Parcel in) {
            return new IchibaCatalogImage(in);
        }

        @Override
        public Object[] newArray(int size) {
            return new IchibaCatalogImage[size];
        }
    };

}
