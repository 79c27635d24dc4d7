package jp.co.valvilio.api.ichiba.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import jp.co.valvilio.api.utils.ApiUtils;

/**
 * Request parameters for the selected-coupon list call. They are serialized to JSON by Gson and
 * are Parcelable so they can be cloned and passed between components.
 */
public class IchibaCouponSelectedListParam implements Parcelable, Cloneable {

    @SerializedName(value = "format")
    private String format;

    @SerializedName(value = "callback")
    private String callback;

    @SerializedName(value = "elements")
    private String elements;

    @SerializedName(value = "auth")
    private IchibaCouponSelectedListRequestAuth auth;

    @SerializedName(value = "systemIds")
    private String systemIds;

    @SerializedName(value = "featured")
    private IchibaCouponSelectedListRequestFeature featured;

    @SerializedName(value = "unfeatured")
    private IchibaCouponSelectedListRequestFeature unfeatured;

    @Override
    public Object clone() throws CloneNotSupportedException {
        // Deep copy by writing to a parcel and reading it back
        Parcel parcel = Parcel.obtain();
        writeToParcel(parcel, 0);
        // Rewinding is required, because reading from the end of the written data would find no
        // Bundle.
        parcel.setDataPosition(0);
        Object obj = CREATOR.createFromParcel(parcel);
        // The copy is already built at this point, so the pooled Parcel can be returned.
        parcel.recycle();
        return obj;
    }

    public IchibaCouponSelectedListParam() {
        super();
    }

    /**
     * Nested auth and feature objects are read back by key. The class loader passed to readBundle
     * lets the Bundle find their Parcelable classes.
     */
    public IchibaCouponSelectedListParam(Parcel in) {
        Bundle bundle = in.readBundle(getClass().getClassLoader());
        format = bundle.getString("format");
        callback = bundle.getString("callback");
        elements = bundle.getString("elements");
        // Yields null when no auth was set before parcelling.
        auth = bundle.getParcelable("auth");
        systemIds = bundle.getString("systemIds");
        featured = bundle.getParcelable("featured");
        unfeatured = bundle.getParcelable("unfeatured");
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Bundle bundle = new Bundle();
        bundle.putString("format", format);
        bundle.putString("callback", callback);
        bundle.putString("elements", elements);
        // Null nested objects are allowed and stay null after a round trip.
        bundle.putParcelable("auth", auth);
        bundle.putString("systemIds", systemIds);
        bundle.putParcelable("featured", featured);
        bundle.putParcelable("unfeatured", unfeatured);
        dest.writeBundle(bundle);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * @return the format
     */
    public String getFormat() {
        return format;
    }

    /**
     * Set the format.
     *
     * @param format the format to set
     */
    public void setFormat(String format) {
        this.format = format;
    }

    /**
     * @return response callback
     */
    public String getCallback() {
        return callback;
    }

    /**
     * Set the response callback.
     *
     * @param callback specify the name of callback function.
     */
    public void setCallback(String callback) {
        this.callback = callback;
    }

    /**
     * @return the coupon data elements to return.
     */
    public String getElements() {
        return elements;
    }

    /**
     * Set elements to return.
     *
     * @param elements the elements to return
     */
    public void setElements(String elements) {
        this.elements = elements;
    }

    /**
     * @return Authentication info
     */
    public IchibaCouponSelectedListRequestAuth getAuth() {
        return auth;
    }

    /**
     * Set authentication information.
     *
     * @param auth Authentication information
     */
    public void setAuth(IchibaCouponSelectedListRequestAuth auth) {
        this.auth = auth;
    }

    /**
     * @return IDs of the coupon groups to fetch.
     */
    public String getSystemIds() {
        return systemIds;
    }

    /**
     * Set IDs of coupon groups to fetch.
     *
     * @param systemIds IDs of coupon groups to fetch.
     */
    public void setSystemIds(String systemIds) {
        this.systemIds = systemIds;
    }

    /**
     * @return coupon refinement request data.
     */
    public IchibaCouponSelectedListRequestFeature getFeatured() {
        return featured;
    }

    /**
     * Set coupon refinement request data.
     *
     * @param featured coupon refinement request data.
     */
    public void setFeatured(IchibaCouponSelectedListRequestFeature featured) {
        this.featured = featured;
    }

    /**
     * @return Coupon refinement request data.
     */
    public IchibaCouponSelectedListRequestFeature getUnfeatured() {
        return unfeatured;
    }

    /**
     * Set coupon refinement request data.
     *
     * @param unfeatured Coupon refinement request data.
     */
    public void setUnfeatured(IchibaCouponSelectedListRequestFeature unfeatured) {
        this.unfeatured = unfeatured;
    }

    /**
     * Alias for {@link IchibaCouponSelectedListParam#setElements(String)}
     */
    public void setElements(List<String> elements) {
        setElements(ApiUtils.join(elements));
    }

    public static final Parcelable.Creator<IchibaCouponSelectedListParam> CREATOR = new Parcelable.Creator() {
        @Override
        public Object createFromParcel(Parcel in) {
            return new IchibaCouponSelectedListParam(in);
        }

        @Override
        public Object[] newArray(int size) {
            return new IchibaCouponSelectedListParam[size];
        }
    };
}
