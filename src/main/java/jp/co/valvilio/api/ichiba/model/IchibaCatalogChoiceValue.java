/*
 * Holds one choice value (an ID, a text value and a sort position) that Gson maps from JSON
 * through the @SerializedName keys, and that Android components pass around as a Parcelable.
 * Writing and reading both go through a single Bundle keyed by field name. The Parcel constructor
 * and writeToParcel must therefore use the same key strings, but the order of their put and get
 * calls does not matter.
 */
package jp.co.valvilio.api.ichiba.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class IchibaCatalogChoiceValue implements Parcelable {

    @SerializedName(value = "valueId")
    private int valueId;
    @SerializedName(value = "value")
    private String value = "";
    @SerializedName(value = "orderBy")
    private int orderBy;

    public IchibaCatalogChoiceValue() {
        super();
    }

    public IchibaCatalogChoiceValue(Parcel in) {
        // Bundle.getInt gives 0 and getString gives null for an absent key, so a bundle without
        // these keys leaves value null instead of the "" default.
        Bundle bundle = in.readBundle(getClass().getClassLoader());
        valueId = bundle.getInt("valueId");
        value = bundle.getString("value");
        orderBy = bundle.getInt("orderBy");
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Bundle bundle = new Bundle();
        bundle.putInt("valueId", valueId);
        bundle.putString("value", value);
        bundle.putInt("orderBy", orderBy);
        dest.writeBundle(bundle);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * @return the value ID
     */
    public int getValueId() {
        return valueId;
    }

    /**
     * Set the value ID.
     *
     * @param valueId the value ID to set
     */
    public void setValueId(int valueId) {
        this.valueId = valueId;
    }

    /**
     * @return the value
     */
    public String getValue() {
        return value;
    }

    /**
     * Set the value.
     *
     * @param value the value to set
     */
    public void setValue(String value) {
        this.value = value;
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
     * Android calls createFromParcel to rebuild an instance and newArray to allocate a typed array
     * of the requested size.
     */
    public static final Parcelable.Creator<IchibaCatalogChoiceValue> CREATOR = new Parcelable.Creator() {
        @Override
        public Object createFromParcel(Parcel in) {
            return new IchibaCatalogChoiceValue(in);
        }

        @Override
        public Object[] newArray(int size) {
            return new IchibaCatalogChoiceValue[size];
        }
    };

}
