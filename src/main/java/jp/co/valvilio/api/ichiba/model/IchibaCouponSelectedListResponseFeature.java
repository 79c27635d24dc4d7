package jp.co.valvilio.api.ichiba.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

import jp.co.valvilio.api.ichiba.util.IchibaDateUtils;

/**
 * A single coupon entry of the response. Dates are kept as strings exactly as they appear in the
 * JSON and are converted only in the accessors.
 */
public class IchibaCouponSelectedListResponseFeature implements Parcelable {

    @SerializedName(value = "name")
    private String name;

    @SerializedName(value = "type")
    private int type;

    @SerializedName(value = "systemId")
    private int systemId;

    /**
     * Gson builds this nested object, and the shop object, from the JSON; either stays null when
     * its key is absent.
     */
    @SerializedName(value = "item")
    private IchibaCouponSelectedListResponseUrlEntry item;

    /**
     * Stored as the raw string so that parcelling and Gson never need a Date adapter.
     */
    @SerializedName(value = "end")
    private String end;

    @SerializedName(value = "code")
    private String code;

    @SerializedName(value = "serviceId")
    private int serviceId;

    @SerializedName(value = "discount")
    private IchibaCouponSelectedListResponseDiscount discount;

    @SerializedName(value = "memberCond")
    private int memberCond;

    @SerializedName(value = "caption")
    private String caption;

    @SerializedName(value = "pcUrl")
    private String pcUrl;

    @SerializedName(value = "mbUrl")
    private String mbUrl;

    @SerializedName(value = "start")
    private String start;

    @SerializedName(value = "pageUrl")
    private String pageUrl;

    @SerializedName(value = "img")
    private String img;

    @SerializedName(value = "shop")
    private IchibaCouponSelectedListResponseUrlEntry shop;

    @SerializedName(value = "acquired")
    private String acquired;

    public IchibaCouponSelectedListResponseFeature() {
        super();
    }

    public IchibaCouponSelectedListResponseFeature(Parcel in) {
        // The date fields are read back as raw strings, so parsing happens again on every getter
        // call.
        Bundle bundle = in.readBundle(getClass().getClassLoader());
        name = bundle.getString("name");
        type = bundle.getInt("type");
        systemId = bundle.getInt("systemId");
        item = bundle.getParcelable("item");
        // Missing keys yield null strings, and IchibaDateUtils.parseDate then decides what
        // getStart returns.
        start = bundle.getString("start");
        end = bundle.getString("end");
        code = bundle.getString("code");
        serviceId = bundle.getInt("serviceId");
        discount = bundle.getParcelable("discount");
        memberCond = bundle.getInt("memberCond");
        caption = bundle.getString("caption");
        pcUrl = bundle.getString("pcUrl");
        mbUrl = bundle.getString("mbUrl");
        pageUrl = bundle.getString("pageUrl");
        img = bundle.getString("img");
        shop = bundle.getParcelable("shop");
        // Keys must match writeToParcel exactly; a mismatch leaves the field null without any
        // error.
        acquired = bundle.getString("acquired");
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Bundle bundle = new Bundle();
        bundle.putString("name", name);
        bundle.putInt("type", type);
        bundle.putInt("systemId", systemId);
        bundle.putParcelable("item", item);
        bundle.putString("start", start);
        bundle.putString("end", end);
        bundle.putString("code", code);
        bundle.putInt("serviceId", serviceId);
        bundle.putParcelable("discount", discount);
        bundle.putInt("memberCond", memberCond);
        bundle.putString("caption", caption);
        bundle.putString("pcUrl", pcUrl);
        bundle.putString("mbUrl", mbUrl);
        bundle.putString("pageUrl", pageUrl);
        bundle.putString("img", img);
        bundle.putParcelable("shop", shop);
        bundle.putString("acquired", acquired);
        dest.writeBundle(bundle);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * @return the name
     */
    public String getName() {
        return name;
    }

    /**
     * Set the name.
     *
     * @param name the name to set
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * @return the type
     */
    public int getType() {
        return type;
    }

    /**
     * Set the type.
     *
     * @param type the type to set
     */
    public void setType(int type) {
        this.type = type;
    }

    /**
     * @return the systemId
     */
    public int getSystemId() {
        return systemId;
    }

    /**
     * Set the systemId.
     *
     * @param systemId the systemId to set
     */
    public void setSystemId(int systemId) {
        this.systemId = systemId;
    }

    /**
     * @return the item
     */
    public IchibaCouponSelectedListResponseUrlEntry getItem() {
        return item;
    }

    /**
     * Set the item.
     *
     * @param item the item to set
     */
    public void setItem(IchibaCouponSelectedListResponseUrlEntry item) {
        this.item = item;
    }

    /**
     * @return the start
     */
    public Date getStart() { return IchibaDateUtils.parseDate(start); }

    /**
     * Set the start date.
     *
     * @param start the start time to set
     */
    public void setStart(Date start) {
        // If formatting gives null, the field is stored as an empty string instead, so it is never
        // set to null through this setter.
        String normalized = IchibaDateUtils.formatDate(start);
        this.start = (normalized == null) ? "" : normalized;
    }

    /**
     * @return the end
     */
    public Date getEnd() {
        // Returns whatever IchibaDateUtils.parseDate makes of the raw string, including a string
        // left null or empty.
        return IchibaDateUtils.parseDate(end);
    }

    /**
     * Set the end.
     *
     * @param end the end to set
     */
    public void setEnd(Date end) {
        // A null result from formatting is stored as an empty string, the same as in setStart.
        String normalized = IchibaDateUtils.formatDate(end);
        this.end = (normalized == null) ? "" : normalized;
    }

    /**
     * @return the code
     */
    public String getCode() {
        return code;
    }

    /**
     * Set the code.
     *
     * @param code the code to set
     */
    public void setCode(String code) {
        this.code = code;
    }

    /**
     * @return the serviceId
     */
    public int getServiceId() {
        return serviceId;
    }

    /**
     * Set the serviceId.
     *
     * @param serviceId the serviceId to set
     */
    public void setServiceId(int serviceId) {
        this.serviceId = serviceId;
    }

    /**
     * @return the discount
     */
    public IchibaCouponSelectedListResponseDiscount getDiscount() {
        return discount;
    }

    /**
     * Set the discount.
     *
     * @param discount the discount to set
     */
    public void setDiscount(IchibaCouponSelectedListResponseDiscount discount) {
        this.discount = discount;
    }

    /**
     * @return the memberCond
     */
    public int getMemberCond() {
        return memberCond;
    }

    /**
     * Set the memberCond.
     *
     * @param memberCond the memberCond to set
     */
    public void setMemberCond(int memberCond) {
        this.memberCond = memberCond;
    }

    /**
     * @return the caption
     */
    public String getCaption() {
        return caption;
    }

    /**
     * Set the caption.
     *
     * @param caption the caption to set
     */
    public void setCaption(String caption) {
        this.caption = caption;
    }

    /**
     * @return the pcUrl
     */
    public String getPcUrl() {
        return pcUrl;
    }

    /**
     * Set the pcUrl.
     *
     * @param pcUrl the pcUrl to set
     */
    public void setPcUrl(String pcUrl) {
        this.pcUrl = pcUrl;
    }

    /**
     * @return the mbUrl
     */
    public String getMbUrl() {
        return mbUrl;
    }

    /**
     * Set the mbUrl.
     *
     * @param mbUrl the mbUrl to set
     */
    public void setMbUrl(String mbUrl) {
        this.mbUrl = mbUrl;
    }

    /**
     * @return the pageUrl
     */
    public String getPageUrl() {
        return pageUrl;
    }

    /**
     * Set the pageUrl.
     *
     * @param pageUrl the pageUrl to set
     */
    public void setPageUrl(String pageUrl) {
        this.pageUrl = pageUrl;
    }

    /**
     * @return the img
     */
    public String getImg() {
        return img;
    }

    /**
     * Set the img.
     *
     * @param img the img to set
     */
    public void setImg(String img) {
        this.img = img;
    }

    /**
     * @return the shop
     */
    public IchibaCouponSelectedListResponseUrlEntry getShop() {
        return shop;
    }

    /**
     * Set the shop.
     *
     * @param shop the shop to set
     */
    public void setShop(IchibaCouponSelectedListResponseUrlEntry shop) {
        this.shop = shop;
    }

    /**
     * @return the acquired
     */
    public Date getAcquired() {
        // The acquired string is parsed afresh on each call, like the start and end dates.
        return IchibaDateUtils.parseDate(acquired);
    }

    /**
     * Set the acquire time.
     *
     * @param acquired time
     */
    public void setAcquired(Date acquired) {
        // A null result from formatting is kept as an empty string, so this field never holds null
        // after this setter.
        String normalized = IchibaDateUtils.formatDate(acquired);
        this.acquired = (normalized == null) ? "" : normalized;
    }

    public static final Parcelable.Creator<IchibaCouponSelectedListResponseFeature> CREATOR = new Parcelable.Creator() {
        @Override
        public Object createFromParcel(Parcel in) {
            return new IchibaCouponSelectedListResponseFeature(in);
        }

        @Override
        public Object[] newArray(int size) {
            return new IchibaCouponSelectedListResponseFeature[size];
        }
    };
}
