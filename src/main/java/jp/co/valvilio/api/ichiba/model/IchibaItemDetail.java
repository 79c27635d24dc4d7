/*
 * Holds the detail record of one shop item as read from JSON by Gson, and lets it travel between
 * Android components as a Parcelable. Gson fills the fields by their @SerializedName keys.
 * writeToParcel packs every field into one Bundle under a string key, and the Parcel constructor,
 * reached through CREATOR, reads the same keys back, so a key added on one side must be added on
 * the other. Release and time-sale times are stored as strings and converted to and from Date by
 * IchibaDateUtils in their accessors. The englishItem field nests another instance of this same
 * class, which is parceled the same way.
 */
package jp.co.valvilio.api.ichiba.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import jp.co.valvilio.api.ichiba.util.IchibaDateUtils;

/**
 * 商品詳細情報
 *
 */
public class IchibaItemDetail implements Parcelable {
    /**
     * Gson reads this list from the "IchibaParties" key, but the parcel code stores it under
     * "parties". When Gson builds the object through the no-arg constructor, the empty-list
     * default means a reply without the key still yields a usable list.
     */
    @SerializedName(value = "IchibaParties")
    private List<IchibaPartyDetail> parties = new ArrayList<IchibaPartyDetail>();

    @SerializedName(value = "ichibaAsuraku")
    private List<String> asuraku = new ArrayList<String>();

    @SerializedName(value = "ichibaOverseas")
    private List<String> overseas = new ArrayList<String>();

    /**
     * The postage fields start at -1 rather than 0, so a JSON reply that omits them leaves -1. A
     * parcel round trip keeps whatever value is held, because all three are always written.
     */
    @SerializedName(value = "postage")
    private int postage = -1;

    @SerializedName(value = "postageSegment1")
    private int postageSegment1 = -1;

    @SerializedName(value = "postageSegment2")
    private int postageSegment2 = -1;

    /**
     * String fields default to "" so that an omitted JSON key gives an empty string. The plain
     * setters and the parcel reader can still put null here, because a null written with putString
     * comes back as null.
     */
    @SerializedName(value = "mobileCatchCopy")
    private String mobileCatchCopy = "";

    @SerializedName(value = "catchCopy")
    private String catchCopy = "";

    /**
     * Release and time-sale times stay in the string form that Gson reads and the parcel carries.
     * The Date accessors below convert them with IchibaDateUtils on each call.
     */
    @SerializedName(value = "releaseDate")
    private String releaseDate = "";

    @SerializedName(value = "timeSaleStartTime")
    private String timeSaleStartTime = "";

    @SerializedName(value = "timeSaleEndTime")
    private String timeSaleEndTime = "";

    /**
     * Starts as an empty catalog. The parcel reader assigns whatever was written, so a catalog set
     * to null stays null after a round trip.
     */
    @SerializedName(value = "catalog")
    private IchibaItemCatalog catalog = new IchibaItemCatalog();

    @SerializedName(value = "caption")
    private String caption = "";

    @SerializedName(value = "stepCaption")
    private String stepCaption = "";

    @SerializedName(value = "sizeLink")
    private String sizeLink = "";

    @SerializedName(value = "manageNumber")
    private String manageNumber = "";

    @SerializedName(value = "asurakuDelvId")
    private String asurakuDelvId = "";

    /**
     * From here on, primitive fields have no initializer, so an omitted JSON key leaves 0 or
     * false.
     */
    @SerializedName(value = "overseasDelvId")
    private int overseasDelvId;

    @SerializedName(value = "firstPrice")
    private int firstPrice;

    @SerializedName(value = "lastPrice")
    private int lastPrice;

    @SerializedName(value = "discountPrice")
    private int discountPrice;

    @SerializedName(value = "shippingCycle")
    private int shippingCycle;

    @SerializedName(value = "shippingTimes")
    private int shippingTimes;

    /**
     * The JSON and bundle keys keep the "is" prefix while the field name drops it. Both sides of
     * the parcel code use the prefixed key.
     */
    @SerializedName(value = "isShippingDateFlag")
    private boolean shippingDateFlag;

    @SerializedName(value = "isShippingWeekFlag")
    private boolean shippingWeekFlag;

    @SerializedName(value = "isShippingIntervalFlag")
    private boolean shippingIntervalFlag;

    @SerializedName(value = "isDetailFlag")
    private boolean detailFlag;

    /**
     * Stays null unless the JSON carries a "point" object. putParcelable and getParcelable carry a
     * null through a parcel unchanged.
     */
    @SerializedName(value = "point")
    private IchibaPointInvest point;

    @SerializedName(value = "limited")
    private boolean limited;

    @SerializedName(value = "includedTax")
    private boolean includedTax;

    @SerializedName(value = "maxUnits")
    private int maxUnits;

    @SerializedName(value = "type")
    private int type;

    @SerializedName(value = "noshiEnable")
    private boolean noshiEnable;

    @SerializedName(value = "isPanfButtonOn")
    private boolean panfButtonOn;

    @SerializedName(value = "availableForMobile")
    private boolean availableForMobile;

    @SerializedName(value = "shopId")
    private int shopId;

    @SerializedName(value = "includedCashOnDeliveryPostage")
    private boolean includedCashOnDeliveryPostage;

    @SerializedName(value = "depot")
    private boolean depot;

    @SerializedName(value = "layoutStyle")
    private int layoutStyle;

    @SerializedName(value = "detailSellType")
    private int detailSellType;

    @SerializedName(value = "timeSale")
    private boolean timeSale;

    @SerializedName(value = "isStockNotifyButtonOn")
    private boolean stockNotifyButtonOn;

    @SerializedName(value = "isAskButtonOn")
    private boolean askButtonOn;

    @SerializedName(value = "itemId")
    private int itemId;

    /**
     * Nested inventory data, null until Gson or a setter fills it. When the bundle is written, it
     * is parceled through IchibaItemInventory's own writeToParcel.
     */
    @SerializedName(value = "itemInventory")
    private IchibaItemInventory itemInventory;

    /**
     * Holds another detail of this same type, read from "IchibaEnglishItem". It is parceled under
     * "enItem", which recursively writes its own nested fields, and it is reached through
     * getEnItem and setEnItem.
     */
    @SerializedName(value = "IchibaEnglishItem")
    private IchibaItemDetail englishItem;

    @SerializedName(value = "price")
    private int price;

    @SerializedName(value = "isSaleButtonOn")
    private boolean saleButtonOn;

    @SerializedName(value = "includedPostage")
    private boolean includedPostage;

    /**
     * Rebuilds an instance from a Parcel written by writeToParcel. The field initializers run
     * first and are then overwritten by the bundle values, so the -1, "" and empty-list defaults
     * do not survive here: a key absent from the bundle gives 0, false or null instead.
     */
    public IchibaItemDetail(Parcel in) {
        // The class loader of this class is passed so the Bundle can instantiate the nested
        // Parcelable types (parties, point, catalog, inventory, English item) when it unpacks
        // them.
        Bundle bundle = in.readBundle(getClass().getClassLoader());

        overseasDelvId = bundle.getInt("overseasDelvId");
        firstPrice = bundle.getInt("firstPrice");
        lastPrice = bundle.getInt("lastPrice");
        discountPrice = bundle.getInt("discountPrice");
        shippingCycle = bundle.getInt("shippingCycle");
        shippingTimes = bundle.getInt("shippingTimes");
        shippingDateFlag = bundle.getBoolean("isShippingDateFlag");
        shippingWeekFlag = bundle.getBoolean("isShippingWeekFlag");
        shippingIntervalFlag = bundle.getBoolean("isShippingIntervalFlag");
        detailFlag = bundle.getBoolean("isDetailFlag");
        // Returns the ArrayList stored in the bundle, or null if the key is missing. The List
        // field takes it without a copy.
        parties = bundle.getParcelableArrayList("parties");
        point = bundle.getParcelable("point");
        asuraku = bundle.getStringArrayList("asuraku");
        overseas = bundle.getStringArrayList("overseas");
        limited = bundle.getBoolean("limited");
        includedTax = bundle.getBoolean("includedTax");
        maxUnits = bundle.getInt("maxUnits");
        type = bundle.getInt("type");
        postage = bundle.getInt("postage");
        postageSegment1 = bundle.getInt("postageSegment1");
        postageSegment2 = bundle.getInt("postageSegment2");
        noshiEnable = bundle.getBoolean("noshiEnable");
        mobileCatchCopy = bundle.getString("mobileCatchCopy");
        panfButtonOn = bundle.getBoolean("isPanfButtonOn");
        availableForMobile = bundle.getBoolean("availableForMobile");
        shopId = bundle.getInt("shopId");
        includedCashOnDeliveryPostage = bundle.getBoolean("includedCashOnDeliveryPostage");
        depot = bundle.getBoolean("depot");
        layoutStyle = bundle.getInt("layoutStyle");
        catchCopy = bundle.getString("catchCopy");
        detailSellType = bundle.getInt("detailSellType");
        releaseDate = bundle.getString("releaseDate");
        timeSale = bundle.getBoolean("timeSale");
        timeSaleStartTime = bundle.getString("timeSaleStartTime");
        timeSaleEndTime = bundle.getString("timeSaleEndTime");
        stockNotifyButtonOn = bundle.getBoolean("isStockNotifyButtonOn");
        // Replaces the default empty catalog with whatever was written, including null.
        catalog = bundle.getParcelable("catalog");
        caption = bundle.getString("caption");
        stepCaption = bundle.getString("stepCaption");
        askButtonOn = bundle.getBoolean("isAskButtonOn");
        itemId = bundle.getInt("itemId");
        itemInventory = bundle.getParcelable("itemInventory");
        sizeLink = bundle.getString("sizeLink");
        // The key "enItem" must match the one used in writeToParcel. It differs from both the
        // field name and the JSON name.
        englishItem = bundle.getParcelable("enItem");
        price = bundle.getInt("price");
        saleButtonOn = bundle.getBoolean("isSaleButtonOn");
        includedPostage = bundle.getBoolean("includedPostage");
        manageNumber = bundle.getString("manageNumber");
        asurakuDelvId = bundle.getString("asurakuDelvId");
    }

    /**
     * Keeps the field initializers, so objects built by Gson or by callers start from -1 postage,
     * empty strings and empty lists.
     */
    public IchibaItemDetail() {
    }

    /**
     * Android looks up this static CREATOR to rebuild instances from a Parcel. Its newArray method
     * lets the platform allocate typed arrays of this class.
     */
    public static final Parcelable.Creator<IchibaItemDetail> CREATOR = new Parcelable.Creator<IchibaItemDetail>() {
        @Override
        public IchibaItemDetail createFromParcel(Parcel in) {
            return new IchibaItemDetail(in);
        }

        @Override
        public IchibaItemDetail[] newArray(int size) {
            return new IchibaItemDetail[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Values go through a keyed Bundle instead of sequential Parcel writes, so the put order
        // here need not match the get order in the constructor. Only the key strings and value
        // types must agree.
        Bundle bundle = new Bundle();

        bundle.putInt("overseasDelvId", overseasDelvId);
        bundle.putInt("firstPrice", firstPrice);
        bundle.putInt("lastPrice", lastPrice);
        bundle.putInt("discountPrice", discountPrice);
        bundle.putInt("shippingCycle", shippingCycle);
        bundle.putInt("shippingTimes", shippingTimes);
        bundle.putBoolean("isShippingDateFlag", shippingDateFlag);
        bundle.putBoolean("isShippingWeekFlag", shippingWeekFlag);
        bundle.putBoolean("isShippingIntervalFlag", shippingIntervalFlag);
        bundle.putBoolean("isDetailFlag", detailFlag);
        // Each list is copied into an ArrayList because these Bundle methods take only ArrayList.
        // A null list would make the copy constructor throw NullPointerException, so setParties,
        // setAsuraku and setOverseas must not have been given null before parceling.
        bundle.putParcelableArrayList("parties", new ArrayList<>(parties));
        bundle.putParcelable("point", point);
        bundle.putStringArrayList("asuraku", new ArrayList<>(asuraku));
        bundle.putStringArrayList("overseas", new ArrayList<>(overseas));
        bundle.putBoolean("limited", limited);
        bundle.putBoolean("includedTax", includedTax);
        bundle.putInt("maxUnits", maxUnits);
        bundle.putInt("type", type);
        bundle.putInt("postage", postage);
        bundle.putInt("postageSegment1", postageSegment1);
        bundle.putInt("postageSegment2", postageSegment2);
        bundle.putBoolean("noshiEnable", noshiEnable);
        bundle.putString("mobileCatchCopy", mobileCatchCopy);
        bundle.putBoolean("isPanfButtonOn", panfButtonOn);
        bundle.putBoolean("availableForMobile", availableForMobile);
        bundle.putInt("shopId", shopId);
        bundle.putBoolean("includedCashOnDeliveryPostage", includedCashOnDeliveryPostage);
        bundle.putBoolean("depot", depot);
        bundle.putInt("layoutStyle", layoutStyle);
        bundle.putString("catchCopy", catchCopy);
        bundle.putInt("detailSellType", detailSellType);
        bundle.putString("releaseDate", releaseDate);
        bundle.putBoolean("timeSale", timeSale);
        bundle.putString("timeSaleStartTime", timeSaleStartTime);
        bundle.putString("timeSaleEndTime", timeSaleEndTime);
        bundle.putBoolean("isStockNotifyButtonOn", stockNotifyButtonOn);
        bundle.putParcelable("catalog", catalog);
        bundle.putString("caption", caption);
        bundle.putString("stepCaption", stepCaption);
        bundle.putBoolean("isAskButtonOn", askButtonOn);
        bundle.putInt("itemId", itemId);
        bundle.putParcelable("itemInventory", itemInventory);
        bundle.putString("sizeLink", sizeLink);
        // The nested detail goes under "enItem". When no English version is set, null is written
        // here and read back as null.
        bundle.putParcelable("enItem", englishItem);
        bundle.putInt("price", price);
        bundle.putBoolean("isSaleButtonOn", saleButtonOn);
        bundle.putBoolean("includedPostage", includedPostage);
        bundle.putString("manageNumber", manageNumber);
        bundle.putString("asurakuDelvId", asurakuDelvId);

        // The whole state goes into the parcel as a single bundle, which the Parcel constructor
        // reads back with readBundle.
        dest.writeBundle(bundle);
    }

    public int getOverseasDelvId() {
        return overseasDelvId;
    }

    public void setOverseasDelvId(int overseasDelvId) {
        this.overseasDelvId = overseasDelvId;
    }

    public int getFirstPrice() {
        return firstPrice;
    }

    public void setFirstPrice(int firstPrice) {
        this.firstPrice = firstPrice;
    }

    public int getLastPrice() {
        return lastPrice;
    }

    public void setLastPrice(int lastPrice) {
        this.lastPrice = lastPrice;
    }

    public int getDiscountPrice() {
        return discountPrice;
    }

    public void setDiscountPrice(int discountPrice) {
        this.discountPrice = discountPrice;
    }

    public int getShippingCycle() {
        return shippingCycle;
    }

    public void setShippingCycle(int shippingCycle) {
        this.shippingCycle = shippingCycle;
    }

    public int getShippingTimes() {
        return shippingTimes;
    }

    public void setShippingTimes(int shippingTimes) {
        this.shippingTimes = shippingTimes;
    }

    /**
     * @param shippingDateFlag the shippingDateFlag to set
     */
    public void setShippingDateFlag(boolean shippingDateFlag) {
        this.shippingDateFlag = shippingDateFlag;
    }

    /**
     * @param shippingWeekFlag the shippingWeekFlag to set
     */
    public void setShippingWeekFlag(boolean shippingWeekFlag) {
        this.shippingWeekFlag = shippingWeekFlag;
    }

    /**
     * @param shippingIntervalFlag the shippingIntervalFlag to set
     */
    public void setShippingIntervalFlag(boolean shippingIntervalFlag) {
        this.shippingIntervalFlag = shippingIntervalFlag;
    }

    /**
     * @param detailFlag the detailFlag to set
     */
    public void setDetailFlag(boolean detailFlag) {
        this.detailFlag = detailFlag;
    }

    public List<IchibaPartyDetail> getParties() {
        return parties;
    }

    /**
     * Stores the caller's list itself, so later changes to that list show here. A null argument
     * makes writeToParcel throw.
     */
    public void setParties(List<IchibaPartyDetail> parties) {
        this.parties = parties;
    }

    public IchibaPointInvest getPoint() {
        return point;
    }

    public void setPoint(IchibaPointInvest point) {
        this.point = point;
    }

    public List<String> getAsuraku() {
        return asuraku;
    }

    /**
     * Stores the given list without copying. It must be non-null by the time writeToParcel runs.
     */
    public void setAsuraku(List<String> asuraku) {
        this.asuraku = asuraku;
    }

    public List<String> getOverseas() {
        return overseas;
    }

    /**
     * Stores the given list without copying. It must be non-null by the time writeToParcel runs.
     */
    public void setOverseas(List<String> overseas) {
        this.overseas = overseas;
    }

    /**
     * @param limited the limited to set
     */
    public void setLimited(boolean limited) {
        this.limited = limited;
    }

    /**
     * @param includedTax the includedTax to set
     */
    public void setIncludedTax(boolean includedTax) {
        this.includedTax = includedTax;
    }

    /**
     * @return the maxUnits
     */
    public int getMaxUnits() {
        return maxUnits;
    }

    /**
     * @param maxUnits the maxUnits to set
     */
    public void setMaxUnits(int maxUnits) {
        this.maxUnits = maxUnits;
    }

    /**
     * @return the type
     */
    public int getType() {
        return type;
    }

    /**
     * @param type the type to set
     */
    public void setType(int type) {
        this.type = type;
    }

    /**
     * @return the postage
     */
    public int getPostage() {
        return postage;
    }

    /**
     * @param postage the postage to set
     */
    public void setPostage(int postage) {
        this.postage = postage;
    }

    /**
     * @param postageSegment1 the postageSegment1 to set
     */
    public void setPostageSegment1(int postageSegment1) {
        this.postageSegment1 = postageSegment1;
    }

    public int getPostageSegment1() {
        return postageSegment1;
    }

    public int getPostageSegment2() {
        return postageSegment2;
    }

    /**
     * @param postageSegment2 the postageSegment2 to set
     */
    public void setPostageSegment2(int postageSegment2) {
        this.postageSegment2 = postageSegment2;
    }

    /**
     * @param noshiEnable the noshiEnable to set
     */
    public void setNoshiEnable(boolean noshiEnable) {
        this.noshiEnable = noshiEnable;
    }

    public String getMobileCatchCopy() {
        return mobileCatchCopy;
    }

    /**
     * @param mobileCatchCopy the mobileCatchCopy to set
     */
    public void setMobileCatchCopy(String mobileCatchCopy) {
        this.mobileCatchCopy = mobileCatchCopy;
    }

    /**
     * @param panfButtonOn the panfButtonOn to set
     */
    public void setPanfButtonOn(boolean panfButtonOn) {
        this.panfButtonOn = panfButtonOn;
    }

    /**
     * @param availableForMobile the availableForMobile to set
     */
    public void setAvailableForMobile(boolean availableForMobile) {
        this.availableForMobile = availableForMobile;
    }

    public int getShopId() {
        return shopId;
    }

    /**
     * @param shopId the shopId to set
     */
    public void setShopId(int shopId) {
        this.shopId = shopId;
    }

    /**
     * @param includedCashOnDeliveryPostage the includedCashOnDeliveryPostage to set
     */
    public void setIncludedCashOnDeliveryPostage(boolean includedCashOnDeliveryPostage) {
        this.includedCashOnDeliveryPostage = includedCashOnDeliveryPostage;
    }

    /**
     * @param depot the depot to set
     */
    public void setDepot(boolean depot) {
        this.depot = depot;
    }

    public int getLayoutStyle() {
        return layoutStyle;
    }

    /**
     * @param layoutStyle the layoutStyle to set
     */
    public void setLayoutStyle(int layoutStyle) {
        this.layoutStyle = layoutStyle;
    }

    /**
     * @return the catchCopy
     */
    public String getCatchCopy() {
        return catchCopy;
    }

    /**
     * @param catchCopy the catchCopy to set
     */
    public void setCatchCopy(String catchCopy) {
        this.catchCopy = catchCopy;
    }

    /**
     * @return the detailSellType
     */
    public int getDetailSellType() {
        return detailSellType;
    }

    /**
     * @param detailSellType the detailSellType to set
     */
    public void setDetailSellType(int detailSellType) {
        this.detailSellType = detailSellType;
    }

    /**
     * @return the releaseDate
     */
    public Date getReleaseDate() {
        // Converts the stored string with IchibaDateUtils.parseItemDate on every call. Nothing is
        // cached, so a string set by Gson or a parcel changes the result directly.
        return IchibaDateUtils.parseItemDate(releaseDate);
    }

    /**
     * @param releaseDate the releaseDate to set
     */
    public void setReleaseDate(Date releaseDate) {
        // Formats the date back into the stored string. When formatItemDate returns null, the
        // field becomes "" rather than null, matching the initializer's empty-string state.
        String releaseDateStr = IchibaDateUtils.formatItemDate(releaseDate);
        this.releaseDate = (releaseDateStr != null ? releaseDateStr : "");
    }

    /**
     * @param timeSale the timeSale to set
     */
    public void setTimeSale(boolean timeSale) {
        this.timeSale = timeSale;
    }

    /**
     * @return the timeSaleStartTime
     */
    public Date getTimeSaleStartTime() {
        // Parsed the same way as the release date, from the string kept in timeSaleStartTime.
        return IchibaDateUtils.parseItemDate(timeSaleStartTime);
    }

    /**
     * @param timeSaleStartTime the timeSaleStartTime to set
     */
    public void setTimeSaleStartTime(Date timeSaleStartTime) {
        // Applies the same null-to-empty rule as setReleaseDate.
        String timeSaleStartTimeStr = IchibaDateUtils.formatItemDate(timeSaleStartTime);
        this.timeSaleStartTime = (timeSaleStartTimeStr != null ? timeSaleStartTimeStr : "");
    }

    /**
     * @return the timeSaleEndTime
     */
    public Date getTimeSaleEndTime() {
        // Parsed with parseItemDate from the stored timeSaleEndTime string on each call.
        return IchibaDateUtils.parseItemDate(timeSaleEndTime);
    }

    /**
     * @param timeSaleEndTime the timeSaleEndTime to set
     */
    public void setTimeSaleEndTime(Date timeSaleEndTime) {
        // Applies the same null-to-empty rule as setReleaseDate.
        String timeSaleEndTimeStr = IchibaDateUtils.formatItemDate(timeSaleEndTime);
        this.timeSaleEndTime = (timeSaleEndTimeStr != null ? timeSaleEndTimeStr : "");
    }

    /**
     * @param stockNotifyButtonOn the stockNotifyButtonOn to set
     */
    public void setStockNotifyButtonOn(boolean stockNotifyButtonOn) {
        this.stockNotifyButtonOn = stockNotifyButtonOn;
    }

    /**
     * @return the catalog
     */
    public IchibaItemCatalog getCatalog() {
        return catalog;
    }

    /**
     * @param catalog the catalog to set
     */
    public void setCatalog(IchibaItemCatalog catalog) {
        // Accepts null. A null catalog is then parceled and read back as null, not as an empty
        // catalog.
        this.catalog = catalog;
    }

    /**
     * @return the caption
     */
    public String getCaption() {
        return caption;
    }

    /**
     * @param caption the caption to set
     */
    public void setCaption(String caption) {
        this.caption = caption;
    }

    /**
     * @return the stepCaption
     */
    public String getStepCaption() {
        return stepCaption;
    }

    /**
     * @param stepCaption the stepCaption to set
     */
    public void setStepCaption(String stepCaption) {
        this.stepCaption = stepCaption;
    }

    /**
     * @param askButtonOn the askButtonOn to set
     */
    public void setAskButtonOn(boolean askButtonOn) {
        this.askButtonOn = askButtonOn;
    }

    /**
     * @return the itemId
     */
    public int getItemId() {
        return itemId;
    }

    /**
     * @param itemId the itemId to set
     */
    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

    /**
     * @return the itemInventory
     */
    public IchibaItemInventory getItemInventory() {
        return itemInventory;
    }

    /**
     * @param itemInventory the itemInventory to set
     */
    public void setItemInventory(IchibaItemInventory itemInventory) {
        this.itemInventory = itemInventory;
    }

    /**
     * @return the sizeLink
     */
    public String getSizeLink() {
        return sizeLink;
    }

    /**
     * @param sizeLink the sizeLink to set
     */
    public void setSizeLink(String sizeLink) {
        this.sizeLink = sizeLink;
    }

    /**
     * @return the englishItem
     */
    public IchibaItemDetail getEnItem() {
        // Named getEnItem although the field is englishItem and the JSON key is
        // "IchibaEnglishItem". It returns the nested instance itself, possibly null.
        return englishItem;
    }

    /**
     * @param englishItem the englishItem to set
     */
    public void setEnItem(IchibaItemDetail englishItem) {
        this.englishItem = englishItem;
    }

    /**
     * @return the price
     */
    public int getPrice() {
        return price;
    }

    /**
     * @param price the price to set
     */
    public void setPrice(int price) {
        this.price = price;
    }

    /**
     * @param saleButtonOn the saleButtonOn to set
     */
    public void setSaleButtonOn(boolean saleButtonOn) {
        this.saleButtonOn = saleButtonOn;
    }

    /**
     * @param includedPostage the includedPostage to set
     */
    public void setIncludedPostage(boolean includedPostage) {
        this.includedPostage = includedPostage;
    }

    /**
     * @return the manageNumber
     */
    public String getManageNumber() {
        return manageNumber;
    }

    /**
     * @param manageNumber the manageNumber to set
     */
    public void setManageNumber(String manageNumber) {
        this.manageNumber = manageNumber;
    }

    /**
     * @return the asurakuDelvId
     */
    public String getAsurakuDelvId() {
        return asurakuDelvId;
    }

    /**
     * @param asurakuDelvId the asurakuDelvId to set
     */
    public void setAsurakuDelvId(String asurakuDelvId) {
        this.asurakuDelvId = asurakuDelvId;
    }

}
