/*
 * Describes one delivery option: company, id, name, two explanation texts, a shop charge list id
 * and the nested charge table info. Gson fills it from the annotated JSON names. For parceling,
 * every field, including the nested BookChargeListInfo, goes into one Bundle. The bundle keys
 * follow the Java field names, not the JSON names; for example, "dlvCmpny" travels as "company".
 */
package jp.co.valvilio.api.books.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class BookDelivery implements Parcelable {

    public static final Parcelable.Creator<BookDelivery> CREATOR = new Creator() {

        @Override
        public Object createFromParcel(Parcel source) {
            return new BookDelivery(source);
        }

        @Override
        public Object[] newArray(int size) {
            return new BookDelivery[size];
        }

    };

    @SerializedName("chargeListInfo")
    private final BookChargeListInfo chargeListInfo;
    @SerializedName("dlvCmpny")
    private final String company;
    @SerializedName("dlvId")
    private final String id;
    @SerializedName("dlvName")
    private final String name;
    @SerializedName("explain")
    private final String explanation;
    @SerializedName("mobileExplain")
    private final String mobileExplanation;
    @SerializedName("shopChargeListId")
    private final String shopChargeListId;

    /**
     * Builds an empty BookChargeListInfo, which in turn builds empty nested objects, so the whole
     * chain is non-null.
     */
    public BookDelivery() {
        this.chargeListInfo = new BookChargeListInfo();
        this.company = "";
        this.id = "";
        this.name = "";
        this.explanation = "";
        this.mobileExplanation = "";
        this.shopChargeListId = "";
    }

    public BookDelivery(Parcel in) {
        // This class's loader is passed so getParcelable can resolve BookChargeListInfo when the
        // bundle is unpacked.
        Bundle param = in.readBundle(this.getClass().getClassLoader());
        // Returns null if the key is missing, so the non-null chain that the default constructor
        // gives is not guaranteed here.
        this.chargeListInfo = param.getParcelable("chargeListInfo");
        this.company = param.getString("company");
        this.id = param.getString("id");
        this.name = param.getString("name");
        this.explanation = param.getString("explanation");
        this.mobileExplanation = param.getString("mobileExplanation");
        this.shopChargeListId = param.getString("shopChargeListId");
    }

    public BookChargeListInfo getChargeListInfo() {
        return this.chargeListInfo;
    }

    public String getCompany() {
        return this.company;
    }

    public String getId() {
        return this.id;
    }

    public String getName() {
        return this.name;
    }

    public String getExplanation() {
        return this.explanation;
    }

    public String getMobileExplanation() {
        return this.mobileExplanation;
    }

    public String getShopChargeListId() {
        return this.shopChargeListId;
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Keys must match those read in the Parcel constructor one for one.
     */
    public void writeToParcel(Parcel dest, int flags) {

        Bundle param = new Bundle();

        param.putParcelable("chargeListInfo", this.chargeListInfo);
        param.putString("company", this.company);
        param.putString("id", this.id);
        param.putString("name", this.name);
        param.putString("explanation", this.explanation);
        param.putString("mobileExplanation", this.mobileExplanation);
        param.putString("shopChargeListId", this.shopChargeListId);

        dest.writeBundle(param);
    }

}
