/*
 * Describes one item line and lets it travel between Android components as a Parcel. The line
 * carries name, imgUrl, quantity, promotional dates, current and origin unit prices, currency code
 * and giver name. It also implements PickupItemsHistoryRecordUsage, as PresentItemListBean does,
 * so either bean can be held under that one type. Its only constructor rebuilds an instance from a
 * Parcel, and writeToParcel writes the ten fields in the same sequence that constructor reads
 * them.
 */
package tw.com.valvilio.rakuemon.model;

import android.os.Parcel;
import android.os.Parcelable;

import tw.com.valvilio.rakuemon.service.model.PickupItemsHistoryRecordUsage;

public class ExchangedOrderItemListBean implements PickupItemsHistoryRecordUsage, Parcelable {

    private String orderItemId;
    private String name;
    private String imgUrl;
    private int quantity;
    private String promotionalStartDate;
    private String promotionalEndDate;
    /**
     * A double, so arithmetic on it carries binary rounding: 0.1 + 0.2 gives 0.30000000000000004.
     * This class only stores the value.
     */
    private double unitPrice;
    /**
     * Kept apart from unitPrice; no code here relates the two.
     */
    private double originUnitPrice;
    private String currencyCode;
    private String giverName;

    /**
     * Reads ten values in a fixed order: orderItemId, name, imgUrl, quantity, the two promotional
     * dates, unitPrice, originUnitPrice, currencyCode, giverName. Any field added or moved must
     * change writeToParcel the same way, or every later read shifts, for example reading
     * quantity's int as part of a string.
     */
    public ExchangedOrderItemListBean(Parcel in) {
        this.orderItemId = in.readString();
        this.name = in.readString();
        this.imgUrl = in.readString();
        this.quantity = in.readInt();
        this.promotionalStartDate = in.readString();
        this.promotionalEndDate = in.readString();
        this.unitPrice = in.readDouble();
        this.originUnitPrice = in.readDouble();
        this.currencyCode = in.readString();
        this.giverName = in.readString();
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public String getGiverName() {
        return giverName;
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

    public double getOriginUnitPrice() {
        return originUnitPrice;
    }

    public String getPromotionalEndDate() {
        return promotionalEndDate;
    }

    public String getPromotionalStartDate() {
        return promotionalStartDate;
    }

    public int getQuantity() {
        return quantity;
    }

    public double getUnitPrice() {
        return unitPrice;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public void setGiverName(String giverName) {
        this.giverName = giverName;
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

    public void setOriginUnitPrice(double originUnitPrice) {
        this.originUnitPrice = originUnitPrice;
    }

    public void setPromotionalEndDate(String promotionalEndDate) {
        this.promotionalEndDate = promotionalEndDate;
    }

    public void setPromotionalStartDate(String promotionalStartDate) {
        this.promotionalStartDate = promotionalStartDate;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setUnitPrice(double unitPrice) {
        this.unitPrice = unitPrice;
    }

    /**
     * Android's Parcelable contract reads this field to rebuild instances. createFromParcel
     * delegates to the Parcel constructor, and newArray returns a typed array with null slots.
     */
    public static final Creator<ExchangedOrderItemListBean> CREATOR = new Creator<ExchangedOrderItemListBean>() {
        @Override
        public ExchangedOrderItemListBean createFromParcel(Parcel in) {
            return new ExchangedOrderItemListBean(in);
        }

        @Override
        public ExchangedOrderItemListBean[] newArray(int size) {
            return new ExchangedOrderItemListBean[size];
        }
    };

    @Override
    public int describeContents() {
        // Returning 0 declares that no file descriptors or other special objects are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order must mirror the Parcel constructor's read order exactly.
        dest.writeString(orderItemId);
        dest.writeString(name);
        dest.writeString(imgUrl);
        dest.writeInt(quantity);
        dest.writeString(promotionalStartDate);
        dest.writeString(promotionalEndDate);
        dest.writeDouble(unitPrice);
        dest.writeDouble(originUnitPrice);
        dest.writeString(currencyCode);
        dest.writeString(giverName);
    }

}
