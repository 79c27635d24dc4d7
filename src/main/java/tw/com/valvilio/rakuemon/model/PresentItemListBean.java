/*
 * Holds name, imgUrl, orderItemId and quantity for one item and lets it travel as a Parcel. Like
 * ExchangedOrderItemListBean, it can also be held as a PickupItemsHistoryRecordUsage. Outside code
 * can build it from a Parcel only through the two-argument constructor, which CREATOR calls. The
 * private constructor does the actual reads.
 */
package tw.com.valvilio.rakuemon.model;

import android.os.Parcel;
import android.os.Parcelable;

import tw.com.valvilio.rakuemon.service.model.PickupItemsHistoryRecordUsage;

public class PresentItemListBean implements PickupItemsHistoryRecordUsage, Parcelable {

    private String name;
    private String imgUrl;
    private String orderItemId;
    private int quantity;

    // The int argument is ignored; it only delegates to the private Parcel constructor.
    public PresentItemListBean(int marker, Parcel in) {
        this(in);
    }

    /**
     * Reads name, imgUrl, orderItemId and then quantity, the same order writeToParcel uses. The
     * two methods must change together.
     */
    private PresentItemListBean(Parcel in) {
        this.name = in.readString();
        this.imgUrl = in.readString();
        this.orderItemId = in.readString();
        this.quantity = in.readInt();
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getName() {
        return name;
    }

    public String getOrderItemId() {
        return orderItemId;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrderItemId(String orderItemId) {
        this.orderItemId = orderItemId;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public static final Creator<PresentItemListBean> CREATOR = new Creator<PresentItemListBean>() {
        @Override
        public PresentItemListBean createFromParcel(Parcel in) {
            // The 0 only selects the public two-argument constructor, which performs the same
            // reads as the private one.
            return new PresentItemListBean(0, in);
        }

        @Override
        public PresentItemListBean[] newArray(int size) {
            return new PresentItemListBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order mirrors the private constructor's read order field for field.
        dest.writeString(name);
        dest.writeString(imgUrl);
        dest.writeString(orderItemId);
        dest.writeInt(quantity);
    }

}
