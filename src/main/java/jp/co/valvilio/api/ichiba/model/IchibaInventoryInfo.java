package jp.co.valvilio.api.ichiba.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * IchibaInventoryInfo.class
 * Purpose: Model class for Ichiba Inventory Info
 */
public class IchibaInventoryInfo implements Parcelable {

    /**
     * The -1 defaults, and the "" defaults below, are what a new object holds and what Gson leaves
     * when a key is absent from the JSON. Gson only keeps them when it builds the object through
     * this no-arg constructor.
     */
    @SerializedName(value = "choiceIdHor")
    private int choiceIdHor = -1;

    @SerializedName(value = "choiceIdVer")
    private int choiceIdVer = -1;

    @SerializedName(value = "choiceNameHor")
    private String choiceNameHor = "";

    @SerializedName(value = "choiceNameVer")
    private String choiceNameVer = "";

    @SerializedName(value = "appointDays1")
    private int appointDays1 = -1;

    @SerializedName(value = "appointDays2")
    private int appointDays2 = -1;

    @SerializedName(value = "delvdateCaption1")
    private String delvdateCaption1 = "";

    @SerializedName(value = "delvdateCaption2")
    private String delvdateCaption2 = "";

    @SerializedName(value = "orderByVer")
    private int orderByVer = -1;

    @SerializedName(value = "orderByHor")
    private int orderByHor = -1;

    @SerializedName(value = "inventoryId")
    private int inventoryId = -1;

    @SerializedName(value = "childNoVer")
    private String childNoVer = "";

    @SerializedName(value = "childNoHor")
    private String childNoHor = "";

    /**
     * The JSON key is "isOrderMessage" while the field is orderMessage. No getter is shown for
     * this flag or for backOrderFlag, so only the setter and the parcel reach them.
     */
    @SerializedName(value = "isOrderMessage")
    private boolean orderMessage;

    /**
     * Unlike the other ints, inventory has no -1 default, so "not set" and a count of zero both
     * read as 0.
     */
    @SerializedName(value = "inventory")
    private int inventory;

    @SerializedName(value = "isBackOrderFlag")
    private boolean backOrderFlag;

    /**
     * IchibaInventoryInfo constructor
     */
    public IchibaInventoryInfo() {

    }

    /**
     * IchibaInventoryInfo constructor from Parcel
     * @param parcel Parcel to read the values from
     */
    public IchibaInventoryInfo(Parcel parcel) {
        // Every field is read back from one Bundle, so the key names here must match the ones used
        // in writeToParcel. Key order does not matter, but a renamed key on one side only leaves
        // that field at the Bundle default.
        Bundle bundle = parcel.readBundle(getClass().getClassLoader());
        // Bundle.getInt returns 0 for a missing key, not the -1 the field starts with. A parcel
        // written without this key therefore gives 0, and the "returns -1 if not set" rule on the
        // getters no longer holds.
        this.choiceIdHor = bundle.getInt("choiceIdHor");
        this.choiceIdVer = bundle.getInt("choiceIdVer");
        // Bundle.getString returns null for a missing key, which replaces the "" default. Callers
        // of the getters may then see null rather than an empty string.
        this.choiceNameHor = bundle.getString("choiceNameHor");
        this.choiceNameVer = bundle.getString("choiceNameVer");
        // The Bundle key is "isOrderMessage", the same as the JSON name, while the field is
        // orderMessage. Both sides of the parcel must keep the "is" prefix.
        this.orderMessage = bundle.getBoolean("isOrderMessage");
        this.appointDays1 = bundle.getInt("appointDays1");
        this.appointDays2 = bundle.getInt("appointDays2");
        this.delvdateCaption1 = bundle.getString("delvdateCaption1");
        this.delvdateCaption2 = bundle.getString("delvdateCaption2");
        this.inventory = bundle.getInt("inventory");
        // As with isOrderMessage, the key carries the "is" prefix that the field name drops.
        this.backOrderFlag = bundle.getBoolean("isBackOrderFlag");
        this.orderByVer = bundle.getInt("orderByVer");
        this.orderByHor = bundle.getInt("orderByHor");
        this.inventoryId = bundle.getInt("inventoryId");
        this.childNoVer = bundle.getString("childNoVer");
        this.childNoHor = bundle.getString("childNoHor");
    }

    /** {@inheritDoc} */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // A Bundle is written rather than raw values in sequence, so fields are matched by key and
        // not by position. Adding a field needs a matching put here and a get in the Parcel
        // constructor.
        Bundle bundle = new Bundle();
        bundle.putInt("choiceIdHor", choiceIdHor);
        bundle.putInt("choiceIdVer", choiceIdVer);
        // Putting a null string is allowed here, and it reads back as null, so a setter given null
        // carries null across the parcel.
        bundle.putString("choiceNameHor", choiceNameHor);
        bundle.putString("choiceNameVer", choiceNameVer);
        bundle.putBoolean("isOrderMessage", orderMessage);
        bundle.putInt("appointDays1", appointDays1);
        bundle.putInt("appointDays2", appointDays2);
        bundle.putString("delvdateCaption1", delvdateCaption1);
        bundle.putString("delvdateCaption2", delvdateCaption2);
        bundle.putInt("inventory", inventory);
        bundle.putBoolean("isBackOrderFlag", backOrderFlag);
        bundle.putInt("orderByVer", orderByVer);
        bundle.putInt("orderByHor", orderByHor);
        bundle.putInt("inventoryId", inventoryId);
        bundle.putString("childNoVer", childNoVer);
        bundle.putString("childNoHor", childNoHor);
        parcel.writeBundle(bundle);
    }

    /** {@inheritDoc} */
    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    /**
     * Parcelable Creator for IchibaInventoryInfo
     */
    public static final Parcelable.Creator<IchibaInventoryInfo> CREATOR = new Parcelable.Creator() {
        // The Creator is declared raw, so these methods return Object and Object[]. The cast to
        // IchibaInventoryInfo happens where the typed CREATOR is used.
        @Override
        public Object createFromParcel(Parcel source) {
            return new IchibaInventoryInfo(source);
        }

        @Override
        public Object[] newArray(int size) {
            return new IchibaInventoryInfo[size];
        }
    };
    
    /**
     * Gets the horizontal choice id
     * 
     * @return the choiceIdHor (returns -1 if not set)
     */
    public int getChoiceIdHor() {
        return choiceIdHor;
    }

    /**
     * Sets the horizontal choice id
     * 
     * @param choiceIdHor the choiceIdHor to set
     */
    public void setChoiceIdHor(int choiceIdHor) {
        this.choiceIdHor = choiceIdHor;
    }

    /**
     * Gets the horizontal choice name
     * 
     * @return the choiceNameHor (returns empty string if not set)
     */
    public String getChoiceNameHor() {
        return choiceNameHor;
    }

    /**
     * Sets the horizontal choice name
     * 
     * @param choiceNameHor the choiceNameHor to set
     */
    public void setChoiceNameHor(String choiceNameHor) {
        this.choiceNameHor = choiceNameHor;
    }

    /**
     * Gets the vertical choice name
     * 
     * @return the choiceNameVer (returns empty string if not set)
     */
    public String getChoiceNameVer() {
        return choiceNameVer;
    }

    /**
     * Sets the vertical choice name
     * 
     * @param choiceNameVer the choiceNameVer to set
     */
    public void setChoiceNameVer(String choiceNameVer) {
        this.choiceNameVer = choiceNameVer;
    }

    /**
     * Sets whether an order message is available
     * 
     * @param isOrderMessage the isOrderMessage to set
     */
    public void setOrderMessage(boolean isOrderMessage) {
        this.orderMessage = isOrderMessage;
    }

    /**
     * Gets the predicted shipping date
     * 
     * @return the appointDays1 (returns -1 if not set)
     */
    public int getAppointDays1() {
        return appointDays1;
    }

    /**
     * Sets the predicted shipping date
     * 
     * @param appointDays1 the appointDays1 to set
     */
    public void setAppointDays1(int appointDays1) {
        this.appointDays1 = appointDays1;
    }

    /**
     * Gets the predicted shipping date (maximum)
     * 
     * @return the appointDays2 (returns -1 if not set)
     */
    public int getAppointDays2() {
        return appointDays2;
    }

    /**
     * Sets the predicted shipping date (maximum)
     * 
     * @param appointDays2 the appointDays2 to set
     */
    public void setAppointDays2(int appointDays2) {
        this.appointDays2 = appointDays2;
    }

    /**
     * Gets the delivery date caption
     * 
     * @return the delvdateCaption1 (returns empty string if not set)
     */
    public String getDelvdateCaption1() {
        return delvdateCaption1;
    }

    /**
     * Sets the delivery date caption
     * 
     * @param delvdateCaption1 the delvdateCaption1 to set
     */
    public void setDelvdateCaption1(String delvdateCaption1) {
        this.delvdateCaption1 = delvdateCaption1;
    }

    /**
     * Gets the second delivery date caption
     * 
     * @return the delvdateCaption2 (returns empty string if not set)
     */
    public String getDelvdateCaption2() {
        return delvdateCaption2;
    }

    /**
     * Sets the second delivery date caption
     * 
     * @param delvdateCaption2 the delvdateCaption2 to set
     */
    public void setDelvdateCaption2(String delvdateCaption2) {
        this.delvdateCaption2 = delvdateCaption2;
    }

    /**
     * Gets the inventory count
     * 
     * @return the inventory (returns 0 if not set)
     */
    public int getInventory() {
        return inventory;
    }

    /**
     * Sets the inventory count
     * 
     * @param inventory the inventory to set
     */
    public void setInventory(int inventory) {
        this.inventory = inventory;
    }

    /**
     * Sets whether an item is a backorder
     * 
     * @param backOrderFlag the backOrderFlag to set
     */
    public void setBackOrderFlag(boolean backOrderFlag) {
        this.backOrderFlag = backOrderFlag;
    }

    /**
     * Gets the Y-axis display order
     * 
     * @return the orderByVer (returns -1 if not set)
     */
    public int getOrderByVer() {
        return orderByVer;
    }

    /**
     * Sets the Y-axis display order
     * 
     * @param orderByVer the orderByVer to set
     */
    public void setOrderByVer(int orderByVer) {
        this.orderByVer = orderByVer;
    }

    /**
     * Gets the X-axis display order
     * 
     * @return the orderByHor (returns -1 if not set)
     */
    public int getOrderByHor() {
        return orderByHor;
    }

    /**
     * Sets the X-axis display order
     * 
     * @param orderByHor the orderByHor to set
     */
    public void setOrderByHor(int orderByHor) {
        this.orderByHor = orderByHor;
    }

    /**
     * Gets the vertical choice id
     * 
     * @return the choiceIdVer (returns -1 if not set)
     */
    public int getChoiceIdVer() {
        return choiceIdVer;
    }

    /**
     * Sets the vertical choice id
     * 
     * @param choiceIdVer the choiceIdVer to set
     */
    public void setChoiceIdVer(int choiceIdVer) {
        this.choiceIdVer = choiceIdVer;
    }

    /**
     * Gets the inventory id
     * 
     * @return the inventoryId (returns -1 if not set)
     */
    public int getInventoryId() {
        return inventoryId;
    }

    /**
     * Sets the inventory id
     * 
     * @param inventoryId the inventoryId to set
     */
    public void setInventoryId(int inventoryId) {
        this.inventoryId = inventoryId;
    }

    /**
     * Gets the child no for vertical choice
     * 
     * @return the childNoVer (returns empty string if not set)
     */
    public String getChildNoVer() {
        return childNoVer;
    }

    /**
     * Sets the child no for vertical choice
     * 
     * @param childNoVer the childNoVer to set
     */
    public void setChildNoVer(String childNoVer) {
        this.childNoVer = childNoVer;
    }

    /**
     * Gets the child no for horizontal choice
     * 
     * @return the childNoHor (returns empty string if not set)
     */
    public String getChildNoHor() {
        return childNoHor;
    }

    /**
     * Sets the child no for horizontal choice
     * 
     * @param childNoHor the childNoHor to set
     */
    public void setChildNoHor(String childNoHor) {
        this.childNoHor = childNoHor;
    }
    
}
