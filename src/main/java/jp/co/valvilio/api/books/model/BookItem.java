/*
 * Models one cart line: identifiers, name, image URL, item code, inventory data, included-charge
 * strings, points, price and units. Gson fills the final fields from the annotated JSON names, and
 * BookCart carries a list of these. For parceling, every field goes into one Bundle. Several keys
 * ("number", "code", "id", "imageUrl", "name", "key") differ from both the field and the JSON
 * names, so writeToParcel and the Parcel constructor must change together. The nested BookItemCode
 * is itself a Bundle-backed parcelable.
 */
package jp.co.valvilio.api.books.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class BookItem implements Parcelable {

    public static final Parcelable.Creator<BookItem> CREATOR = new Creator() {

        @Override
        public Object createFromParcel(Parcel source) {
            return new BookItem(source);
        }

        @Override
        public Object[] newArray(int size) {
            return new BookItem[size];
        }

    };

    @SerializedName("itemNo")
    private final String itemNo;
    @SerializedName("dlvAppId")
    private final String dlvAppId;
    @SerializedName("dlvAppExplan")
    private final String dlvAppExplan;
    @SerializedName("inventoryId")
    private final String inventoryId;
    /**
     * Kept as the raw int from JSON; getInventoryFlag turns it into a boolean.
     */
    @SerializedName("inventoryFlag")
    private final int inventoryFlag;
    /**
     * The JSON holds an object here rather than a plain string, and Gson maps it into
     * BookItemCode.
     */
    @SerializedName("itemCode")
    private final BookItemCode itemCode;
    @SerializedName("itemId")
    private final String itemId;
    @SerializedName("managedNo")
    private final String managedNo;
    @SerializedName("itemImageURL")
    private final String itemImageUrl;
    @SerializedName("itemName")
    private final String itemName;
    @SerializedName("itemKey")
    private final String itemKey;
    @SerializedName("includedDelivery")
    private final String includedDelivery;
    @SerializedName("includedPostageOrPrice")
    private final String includedPostageOrPrice;
    @SerializedName("includedTax")
    private final String includedTax;
    @SerializedName("point")
    private final int point;
    /**
     * price and units are separate values; this class never multiplies them into a line total.
     */
    @SerializedName("price")
    private final int price;
    @SerializedName("units")
    private final int units;

    /**
     * An empty BookItemCode keeps getCode() non-null on a fresh item.
     */
    public BookItem() {
        this.itemNo = "";
        this.dlvAppId = "";
        this.dlvAppExplan = "";
        this.inventoryId = "";
        this.inventoryFlag = 0;
        this.itemCode = new BookItemCode();
        this.itemId = "";
        this.managedNo = "";
        this.itemImageUrl = "";
        this.itemName = "";
        this.itemKey = "";
        this.includedDelivery = "";
        this.includedPostageOrPrice = "";
        this.includedTax = "";
        this.point = 0;
        this.price = 0;
        this.units = 0;
    }

    public BookItem(Parcel in) {
        // The loader is needed so the nested BookItemCode can be rebuilt from the bundle.
        Bundle param = in.readBundle(this.getClass().getClassLoader());
        this.itemNo = param.getString("number");
        this.dlvAppId = param.getString("dlvAppId");
        this.dlvAppExplan = param.getString("dlvAppExplan");
        this.inventoryId = param.getString("inventoryId");
        this.inventoryFlag = param.getInt("inventoryFlag");
        // Yields null if "code" is missing, so getCode() is non-null only after the default
        // constructor or when the key was written.
        this.itemCode = param.getParcelable("code");
        this.itemId = param.getString("id");
        this.managedNo = param.getString("managedNo");
        this.itemImageUrl = param.getString("imageUrl");
        this.itemName = param.getString("name");
        this.itemKey = param.getString("key");
        this.includedDelivery = param.getString("includedDelivery");
        this.includedPostageOrPrice = param.getString("includedPostageOrPrice");
        this.includedTax = param.getString("includedTax");
        this.point = param.getInt("point");
        this.price = param.getInt("price");
        this.units = param.getInt("units");
    }

    public String getNumber() {
        return this.itemNo;
    }

    public String getDlvAppId() {
        return this.dlvAppId;
    }

    public String getDlvAppExplan() {
        return this.dlvAppExplan;
    }

    public String getInventoryId() {
        return this.inventoryId;
    }

    public boolean getInventoryFlag() {
        // True only for exactly 1; 0, 2 or -1 all give false.
        return this.inventoryFlag == 1;
    }

    public BookItemCode getCode() {
        return this.itemCode;
    }

    public String getId() {
        return this.itemId;
    }

    public String getManagedNo() {
        return this.managedNo;
    }

    public String getImageUrl() {
        return this.itemImageUrl;
    }

    public String getName() {
        return this.itemName;
    }

    public String getKey() {
        return this.itemKey;
    }

    public String getIncludedDelivery() {
        return this.includedDelivery;
    }

    public String getIncludedPostageOrPrice() {
        return this.includedPostageOrPrice;
    }

    public String getIncludedTax() {
        return this.includedTax;
    }

    public int getPoint() {
        return this.point;
    }

    public int getPrice() {
        return this.price;
    }

    public int getUnits() {
        return this.units;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {

        Bundle param = new Bundle();

        param.putString("number", this.itemNo);
        param.putString("dlvAppId", this.dlvAppId);
        param.putString("dlvAppExplan", this.dlvAppExplan);
        param.putString("inventoryId", this.inventoryId);
        param.putInt("inventoryFlag", this.inventoryFlag);
        // The nested parcelable is stored inside the bundle and read back with getParcelable under
        // the same "code" key.
        param.putParcelable("code", this.itemCode);
        param.putString("id", this.itemId);
        param.putString("managedNo", this.managedNo);
        param.putString("imageUrl", this.itemImageUrl);
        param.putString("name", this.itemName);
        param.putString("key", this.itemKey);
        param.putString("includedDelivery", this.includedDelivery);
        param.putString("includedPostageOrPrice", this.includedPostageOrPrice);
        param.putString("includedTax", this.includedTax);
        param.putInt("point", this.point);
        param.putInt("price", this.price);
        param.putInt("units", this.units);

        dest.writeBundle(param);
    }

}
