/*
 * Pairs an item id with a quantity and lets Android pass that pair between components as a Parcel.
 * writeToParcel writes the string and then the int, and the Parcel constructor, reached through
 * CREATOR, reads them back in that same order.
 */
package tw.com.valvilio.rakuemon.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ExchangeCodeResponse implements Parcelable {

    private String itemId;
    private int quantity;

    public ExchangeCodeResponse() {
    }

    /**
     * Must read in exactly the order and types that writeToParcel writes. Swapping the two reads
     * would take a string where an int was written.
     */
    public ExchangeCodeResponse(Parcel in) {
        itemId = in.readString();
        quantity = in.readInt();
    }

    public ExchangeCodeResponse(String id, int quantity) {
        this.itemId = id;
        this.quantity = quantity;
    }

    /**
     * Android's Parcelable contract looks up this static field to rebuild instances. newArray
     * gives a typed array of the requested size with null slots.
     */
    public static final Creator<ExchangeCodeResponse> CREATOR = new Creator<ExchangeCodeResponse>() {
        @Override
        public ExchangeCodeResponse createFromParcel(Parcel in) {
            return new ExchangeCodeResponse(in);
        }

        @Override
        public ExchangeCodeResponse[] newArray(int size) {
            return new ExchangeCodeResponse[size];
        }
    };

    public String getItemId() {
        return itemId;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that the parcel holds no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(itemId);
        dest.writeInt(quantity);
    }
}
