/*
 * Holds one order as Gson parses it from JSON, using the @SerializedName keys or the bare field
 * name where there is none. The order can be passed between Android components through a Parcel.
 * writeToParcel packs every field into one Bundle under a fixed key, and the Parcel constructor
 * reads the same keys back, so those two key lists must stay in step. Nested delivery, orderer,
 * recipient, payment, item and news objects travel as their own Parcelables inside that Bundle.
 * Money amounts are plain ints with no unit conversion.
 */
package jp.co.valvilio.api.books.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class BookOrder implements Parcelable {

  /**
   * Android looks up this static field to rebuild orders. createFromParcel hands the Parcel to the
   * Parcel constructor, and newArray gives a typed array of the requested size.
   */
  public static final Parcelable.Creator<BookOrder> CREATOR = new Parcelable.Creator() {

    @Override
    public final Object[] newArray(int size) {
      return new BookOrder[size];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
      return new BookOrder(parcel);
    }
  };
  @SerializedName("cartKey")
  private String cartKey;
  @SerializedName("charge")
  private int charge;
  @SerializedName("codCharge")
  private int codCharge;
  @SerializedName("delivery")
  private BookDelivery delivery;
  @SerializedName("itemTotalCharge")
  private int itemTotalCharge;
  private List<BookItem> items;
  @SerializedName("ordererInfo")
  private BookInfo ordererInfo;
  @SerializedName("postage")
  private int postage;
  /**
   * The JSON key and the Bundle key are both "ra", and getRa returns this value.
   */
  @SerializedName("ra")
  private String raCode;
  @SerializedName("payment")
  private BookPayment payment;
  @SerializedName("sendInfo")
  private BookInfo sendInfo;
  @SerializedName("shopId")
  private String shopId;
  @SerializedName("shopName")
  private String shopName;
  @SerializedName("stepKey")
  private String stepKey;
  @SerializedName("tax")
  private int tax;
  @SerializedName("totalCharge")
  private int totalCharge;
  /**
   * Gson matches this field to the JSON key "vNewsList", the same string used as its Bundle key.
   */
  private List<BookVNews> vNewsList;

  /**
   * Strings start empty, amounts start at zero and nested objects start empty, so a fresh order
   * returns no nulls from its getters.
   */
  public BookOrder() {
    this.items = new ArrayList();
    this.vNewsList = new ArrayList();
    this.cartKey = "";
    this.charge = 0;
    this.codCharge = 0;
    this.delivery = new BookDelivery();
    this.itemTotalCharge = 0;
    this.ordererInfo = new BookInfo();
    this.postage = 0;
    this.raCode = "";
    this.payment = new BookPayment();
    this.sendInfo = new BookInfo();
    this.shopId = "";
    this.shopName = "";
    this.stepKey = "";
    this.tax = 0;
    this.totalCharge = 0;
  }

  /**
   * Mirror of writeToParcel. A key absent from the Bundle yields null for strings, nested objects
   * and lists, and 0 for ints. So a rebuilt order can hold nulls where the no-arg constructor
   * would put empty values.
   */
  public BookOrder(Parcel parcel) {
    this.items = new ArrayList();
    this.vNewsList = new ArrayList();
    // The class's own loader is passed so the Bundle can instantiate the nested Parcelable types
    // stored in it.
    Bundle readBundle = parcel.readBundle(getClass().getClassLoader());
    this.cartKey = readBundle.getString("cartKey");
    this.charge = readBundle.getInt("charge", 0);
    this.codCharge = readBundle.getInt("codCharge", 0);
    this.delivery = readBundle.getParcelable("delivery");
    this.itemTotalCharge = readBundle.getInt("itemTotalCharge", 0);
    this.items = readBundle.getParcelableArrayList("items");
    this.ordererInfo = readBundle.getParcelable("ordererInfo");
    this.postage = readBundle.getInt("postage", 0);
    this.raCode = readBundle.getString("ra");
    this.payment = readBundle.getParcelable("payment");
    this.sendInfo = readBundle.getParcelable("sendInfo");
    this.shopId = readBundle.getString("shopId");
    this.shopName = readBundle.getString("shopName");
    this.stepKey = readBundle.getString("stepKey");
    this.tax = readBundle.getInt("tax");
    this.totalCharge = readBundle.getInt("totalCharge");
    this.vNewsList = readBundle.getParcelableArrayList("vNewsList");
  }

  public String getCartKey() {
    return this.cartKey;
  }

  public int getCharge() {
    return this.charge;
  }

  public int getCodCharge() {
    return this.codCharge;
  }

  public BookDelivery getDelivery() {
    return this.delivery;
  }

  public int getItemTotalCharge() {
    return this.itemTotalCharge;
  }

  /**
   * Returns the stored list itself, so changes made through it are seen by this order and by a
   * later writeToParcel.
   */
  public List<BookItem> getItems() {
    return this.items;
  }

  public void setItems(List<BookItem> items) {
    this.items = items;
  }

  public BookInfo getOrdererInfo() {
    return this.ordererInfo;
  }

  public int getPostage() {
    return this.postage;
  }

  public String getRa() {
    return this.raCode;
  }

  public BookPayment getPayment() {
    return this.payment;
  }

  public void setPayment(BookPayment payment) {
    this.payment = payment;
  }

  public BookInfo getSendInfo() {
    return this.sendInfo;
  }

  public String getShopId() {
    return this.shopId;
  }

  public String getShopName() {
    return this.shopName;
  }

  public String getStepKey() {
    return this.stepKey;
  }

  public int getTax() {
    return this.tax;
  }

  public int getTotalCharge() {
    return this.totalCharge;
  }

  public List<BookVNews> getVNewsList() {
    return this.vNewsList;
  }

  public void setVNewsList(List<BookVNews> vNewsList) {
    this.vNewsList = vNewsList;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * All fields go into one Bundle, so the reader fetches each by key and not by write order; the
   * flags argument is not consulted.
   */
  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    Bundle bundle = new Bundle();
    bundle.putString("cartKey", this.cartKey);
    bundle.putInt("charge", this.charge);
    bundle.putInt("codCharge", this.codCharge);
    bundle.putParcelable("delivery", this.delivery);
    bundle.putInt("itemTotalCharge", this.itemTotalCharge);
    // The cast means items must be an ArrayList or null; any other List implementation throws
    // ClassCastException here. The same holds for vNewsList below.
    bundle.putParcelableArrayList("items", (ArrayList) this.items);
    bundle.putParcelable("ordererInfo", this.ordererInfo);
    bundle.putInt("postage", this.postage);
    bundle.putString("ra", this.raCode);
    bundle.putParcelable("payment", this.payment);
    bundle.putParcelable("sendInfo", this.sendInfo);
    bundle.putString("shopId", this.shopId);
    bundle.putString("shopName", this.shopName);
    bundle.putString("stepKey", this.stepKey);
    bundle.putInt("tax", this.tax);
    bundle.putInt("totalCharge", this.totalCharge);
    bundle.putParcelableArrayList("vNewsList", (ArrayList) this.vNewsList);
    parcel.writeBundle(bundle);
  }
}
