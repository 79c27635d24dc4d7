/*
 * Holds one cost-per-click item that Gson fills from the JSON keys in the annotations, and exposes
 * it through the IchibaItem interface so callers can treat it like other item kinds. It crosses
 * Android components by packing every field into one Bundle in writeToParcel; the Parcel
 * constructor, which CREATOR calls, unpacks the same keys. Interface members that this data does
 * not carry return fixed values: UNKNOWN for tax type and availability, and NaN for the review
 * average. The item URL is the ad URL, and the image URL is the medium image.
 */
package jp.co.valvilio.api.ichiba.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import jp.co.valvilio.api.ichiba.model.type.AvailabilityType;
import jp.co.valvilio.api.ichiba.model.type.CreditcardType;
import jp.co.valvilio.api.ichiba.model.type.PostageType;
import jp.co.valvilio.api.ichiba.model.type.TaxType;

/**
 * Model item CPC (Cost Per Click) element.
 */
public class IchibaCPCItem implements Parcelable, IchibaItem {

  /**
   * The Android framework finds CREATOR by name, so it must stay public and static; it builds each
   * instance through the Parcel constructor.
   */
  public static final Creator<IchibaCPCItem> CREATOR = new Parcelable.Creator<IchibaCPCItem>() {
    public IchibaCPCItem createFromParcel(Parcel in) {
      return new IchibaCPCItem(in);
    }

    public IchibaCPCItem[] newArray(int size) {
      return new IchibaCPCItem[size];
    }
  };

  /**
   * The empty-string and enum defaults apply to instances made by the no-arg constructor, which is
   * what Gson uses, until a value is set or read in.
   */
  @SerializedName(value = "shopName")
  private String shopName = "";

  @SerializedName(value = "shopUrl")
  private String shopUrl = "";

  @SerializedName(value = "shopCode")
  private String shopCode = "";

  @SerializedName(value = "shopId")
  private long shopId;

  @SerializedName(value = "itemName")
  private String itemName = "";

  @SerializedName(value = "itemId")
  private long itemId;

  @SerializedName(value = "adUrl")
  private String adUrl;

  @SerializedName(value = "smallImageUrl")
  private String smallImageUrl;

  @SerializedName(value = "mediumImageUrl")
  private String mediumImageUrl;

  @SerializedName(value = "largeImageUrl")
  private String largeImageUrl;

  @SerializedName(value = "itemPrice")
  private int itemPrice = 0;

  /**
   * The value -1 stays when nothing sets a review count; it is written to and read from the bundle
   * like any other field, so it survives a parcel round trip.
   */
  @SerializedName(value = "reviewCount")
  private int reviewCount = -1;

  @SerializedName(value = "pointRateStr")
  private String pointRateStr;

  @SerializedName(value = "postage")
  private PostageType postage = PostageType.UNKNOWN;

  @SerializedName(value = "creditCard")
  private CreditcardType creditCard = CreditcardType.UNKNOWN;

  public IchibaCPCItem() {
  }

  /**
   * Reads the Bundle that writeToParcel produced, so each key here must match the key used there.
   * A missing key yields null for strings and 0 for numbers, not the field defaults. The class
   * loader lets the Bundle resolve the enum classes stored as Serializable.
   */
  public IchibaCPCItem(Parcel parcel) {
    Bundle bundle = parcel.readBundle(getClass().getClassLoader());

    this.shopName = bundle.getString("shopName");
    this.shopUrl = bundle.getString("shopUrl");
    this.shopCode = bundle.getString("shopCode");
    this.shopId = bundle.getLong("shopId");
    this.itemName = bundle.getString("itemName");
    this.itemId = bundle.getLong("itemId");
    this.adUrl = bundle.getString("adUrl");
    this.smallImageUrl = bundle.getString("smallImageUrl");
    this.mediumImageUrl = bundle.getString("mediumImageUrl");
    this.largeImageUrl = bundle.getString("largeImageUrl");
    this.itemPrice = bundle.getInt("itemPrice");
    this.reviewCount = bundle.getInt("reviewCount");
    this.pointRateStr = bundle.getString("pointRateStr");
    // The enums travel as Serializable values, so reading them back needs a cast to the enum type.
    // The credit card key is the lowercase "creditcard" in both the reader and the writer.
    this.postage = (PostageType) bundle.getSerializable("postage");
    this.creditCard = (CreditcardType) bundle.getSerializable("creditcard");
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // Because the fields are packed into one keyed Bundle, read order need not follow write order;
    // only the key names must agree with the constructor.
    Bundle bundle = new Bundle();

    bundle.putString("shopName", shopName);
    bundle.putString("shopUrl", shopUrl);
    bundle.putString("shopCode", shopCode);
    bundle.putLong("shopId", shopId);
    bundle.putString("itemName", itemName);
    bundle.putLong("itemId", itemId);
    bundle.putString("adUrl", adUrl);
    bundle.putString("smallImageUrl", smallImageUrl);
    bundle.putString("mediumImageUrl", mediumImageUrl);
    bundle.putString("largeImageUrl", largeImageUrl);
    bundle.putInt("itemPrice", itemPrice);
    bundle.putInt("reviewCount", reviewCount);
    bundle.putString("pointRateStr", pointRateStr);
    bundle.putSerializable("postage", postage);
    bundle.putSerializable("creditcard", creditCard);

    // The flags argument is not used; the same Bundle is written whatever the flags are.
    dest.writeBundle(bundle);
  }

  @Override
  public String getShopName() {
    return shopName;
  }

  @Override
  public String getShopCode() {
    return shopCode;
  }

  @Override
  public String getShopUrl() {
    return shopUrl;
  }

  @Override
  public TaxType getTaxType() {
    // This type carries no tax data, so it always reports UNKNOWN.
    return TaxType.UNKNOWN;
  }

  @Override
  public String getImageUrl() {
    // Only the medium image is exposed through the interface; the small and large images are
    // reached through this class's own getters.
    return mediumImageUrl;
  }

  @Override
  public String getItemName() {
    return itemName;
  }

  @Override
  public long getItemId() {
    return itemId;
  }

  @Override
  public int getItemPrice() {
    return itemPrice;
  }

  @Override
  public String getItemUrl() {
    // The item URL is the ad URL, so a caller that opens the item goes through the ad link.
    return getAdUrl();
  }

  @Override
  public PostageType getPostage() {
    return postage;
  }

  @Override
  public CreditcardType getCreditCard() {
    return creditCard;
  }

  @Override
  public AvailabilityType getAvailability() {
    return AvailabilityType.UNKNOWN;
  }

  @Override
  public double getReviewAverage() {
    // A constant NaN means no average is available. Callers must test it with Double.isNaN,
    // because NaN == NaN is false.
    return Double.NaN;
  }

  @Override
  public int getReviewCount() {
    return reviewCount;
  }

  @Override
  public String getItemCode() {
    // Joins the shop code and the item id with a colon. For example, shopCode "abc" and itemId 123
    // give "abc:123". A null shopCode becomes "null:123" through Java string concatenation.
    return shopCode + ":" + itemId;
  }

  public String getLargeImageUrl() {
    return largeImageUrl;
  }

  public String getMediumImageUrl() {
    return mediumImageUrl;
  }

  public String getSmallImageUrl() {
    return smallImageUrl;
  }

  public void setShopName(String shopName) {
    this.shopName = shopName;
  }

  public void setShopUrl(String shopUrl) {
    this.shopUrl = shopUrl;
  }

  public void setShopCode(String shopCode) {
    this.shopCode = shopCode;
  }

  public long getShopId() {
    return shopId;
  }

  public void setShopId(long shopId) {
    this.shopId = shopId;
  }

  public void setItemName(String itemName) {
    this.itemName = itemName;
  }

  public void setItemId(long itemId) {
    this.itemId = itemId;
  }

  public String getAdUrl() {
    return adUrl;
  }

  public void setAdUrl(String adUrl) {
    this.adUrl = adUrl;
  }

  public void setSmallImageUrl(String smallImageUrl) {
    this.smallImageUrl = smallImageUrl;
  }

  public void setMediumImageUrl(String mediumImageUrl) {
    this.mediumImageUrl = mediumImageUrl;
  }

  public void setLargeImageUrl(String largeImageUrl) {
    this.largeImageUrl = largeImageUrl;
  }

  public void setItemPrice(int itemPrice) {
    this.itemPrice = itemPrice;
  }

  public void setReviewCount(int reviewCount) {
    this.reviewCount = reviewCount;
  }

  public void setPostage(PostageType postage) {
    this.postage = postage;
  }

  public void setCreditCard(CreditcardType creditCard) {
    this.creditCard = creditCard;
  }

  public String getPointRateStr() {
    return pointRateStr;
  }

  public void setPointRateStr(String pointRateStr) {
    this.pointRateStr = pointRateStr;
  }

}
