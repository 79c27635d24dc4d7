/*
 * Holds the inventory data of one item as read by Gson, and passes it through Android parcels.
 * writeToParcel stores each field in a Bundle under a string key, and the Parcel constructor,
 * reached through CREATOR, reads the same keys back, so the two key sets must stay identical.
 * IchibaItemDetail nests one instance of this class and parcels it along with itself.
 */
package jp.co.valvilio.api.ichiba.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品在庫情報
 *
 */
public class IchibaItemInventory implements Parcelable {
    /**
     * inventoryDisp, nokori and inventoryAxis default to -1, and that value stays when the JSON
     * omits them. inventoryFlag has no initializer and so defaults to 0.
     */
    @SerializedName(value = "inventoryDisp")
    private int inventoryDisp = -1;

    @SerializedName(value = "horizontalName")
    private String horizontalName = "";

    /**
     * Read from the JSON key "inventoryInfoItems" but parceled under "inventoryList". The two
     * names are independent.
     */
    @SerializedName(value = "inventoryInfoItems")
    private List<IchibaInventoryInfo> inventoryList = new ArrayList<IchibaInventoryInfo>();

    @SerializedName(value = "nokori")
    private int nokori = -1;

    @SerializedName(value = "verticalName")
    private String verticalName = "";

    @SerializedName(value = "inventoryFlag")
    private int inventoryFlag;

    @SerializedName(value = "inventoryAxis")
    private int inventoryAxis = -1;

    /**
     * The initializers run before this body and are then overwritten, so a missing bundle key
     * yields 0 or null rather than -1 or "".
     */
    public IchibaItemInventory(Parcel in) {
        // This class's loader lets the Bundle instantiate the nested IchibaInventoryInfo entries.
        final Bundle bundle = in.readBundle(getClass().getClassLoader());

        this.inventoryDisp = bundle.getInt("inventoryDisp");
        this.inventoryFlag = bundle.getInt("inventoryFlag");
        this.horizontalName = bundle.getString("horizontalName");
        this.inventoryList = bundle.getParcelableArrayList("inventoryList");
        this.nokori = bundle.getInt("nokori");
        this.verticalName = bundle.getString("verticalName");
        this.inventoryAxis = bundle.getInt("inventoryAxis");
    }

    public IchibaItemInventory() {

    }

    public static final Parcelable.Creator<IchibaItemInventory> CREATOR = new Parcelable.Creator<IchibaItemInventory>() {
        @Override
        public IchibaItemInventory createFromParcel(Parcel in) {
            return new IchibaItemInventory(in);
        }

        @Override
        public IchibaItemInventory[] newArray(int size) {
            return new IchibaItemInventory[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Keyed Bundle entries make the put order here independent of the get order in the
        // constructor.
        final Bundle bundle = new Bundle();

        bundle.putInt("inventoryDisp", inventoryDisp);
        bundle.putInt("inventoryFlag", inventoryFlag);
        bundle.putString("horizontalName", horizontalName);
        // The list is copied into an ArrayList, as putParcelableArrayList requires. A null
        // inventoryList makes the copy constructor throw NullPointerException.
        bundle.putParcelableArrayList("inventoryList", new ArrayList<>(inventoryList));
        bundle.putInt("nokori", nokori);
        bundle.putString("verticalName", verticalName);
        bundle.putInt("inventoryAxis", inventoryAxis);

        dest.writeBundle(bundle);
    }

    public int getInventoryDisp() {
        return inventoryDisp;
    }

    /**
     * @param inventoryDisp the inventoryDisp to set
     */
    public void setInventoryDisp(int inventoryDisp) {
        this.inventoryDisp = inventoryDisp;
    }

    /**
     * @return the inventoryFlag
     */
    public int getInventoryFlag() {
        return inventoryFlag;
    }

    /**
     * @param inventoryFlag the inventoryFlag to set
     */
    public void setInventoryFlag(int inventoryFlag) {
        this.inventoryFlag = inventoryFlag;
    }

    /**
     * @return the horizontalName
     */
    public String getHorizontalName() {
        return horizontalName;
    }

    /**
     * @param horizontalName the horizontalName to set
     */
    public void setHorizontalName(String horizontalName) {
        this.horizontalName = horizontalName;
    }

    public List<IchibaInventoryInfo> getInventoryList() {
        return inventoryList;
    }

    /**
     * Stores the caller's list without copying. Passing null here makes a later writeToParcel
     * throw.
     */
    public void setInventoryList(List<IchibaInventoryInfo> inventoryList) {
        this.inventoryList = inventoryList;
    }

    /**
     * @return the nokori
     */
    public int getNokori() {
        return nokori;
    }

    /**
     * @param nokori the nokori to set
     */
    public void setNokori(int nokori) {
        this.nokori = nokori;
    }

    /**
     * @return the verticalName
     */
    public String getVerticalName() {
        return verticalName;
    }

    /**
     * @param verticalName the verticalName to set
     */
    public void setVerticalName(String verticalName) {
        this.verticalName = verticalName;
    }

    /**
     * @return the inventoryAxis
     */
    public int getInventoryAxis() {
        return inventoryAxis;
    }

    /**
     * @param inventoryAxis the inventoryAxis to set
     */
    public void setInventoryAxis(int inventoryAxis) {
        this.inventoryAxis = inventoryAxis;
    }

}
