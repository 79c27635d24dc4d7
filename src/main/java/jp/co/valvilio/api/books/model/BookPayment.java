/*
 * Holds the payment method chosen for an order: nested card details plus descriptive strings,
 * filled by Gson from JSON or rebuilt from a Parcel through a Bundle. Only the card can be
 * replaced after construction, through setCard. The other fields are final and set only by a
 * constructor or by Gson.
 */
package jp.co.valvilio.api.books.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class BookPayment implements Parcelable {

  public static final Parcelable.Creator<BookPayment> CREATOR = new Parcelable.Creator() {

    @Override
    public final Object[] newArray(int size) {
      return new BookPayment[size];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
      return new BookPayment(parcel);
    }
  };
  @SerializedName("card")
  private BookCard card;
  @SerializedName("description")
  private final String description;
  @SerializedName("name")
  private final String name;
  @SerializedName("paymentId")
  private final String paymentId;
  /**
   * Kept as a String here, while BookOrder reads its own "codCharge" key into an int, so the two
   * may hold differently typed JSON values.
   */
  @SerializedName("codCharge")
  private final String codCharge;

  /**
   * Defaults are an empty card and empty strings, so a fresh payment returns no nulls.
   */
  public BookPayment() {
    this.card = new BookCard();
    this.description = "";
    this.name = "";
    this.paymentId = "";
    this.codCharge = "";
  }

  /**
   * Keys match those in writeToParcel. A missing key leaves that field null rather than the empty
   * default.
   */
  public BookPayment(Parcel parcel) {
    Bundle readBundle = parcel.readBundle(getClass().getClassLoader());
    this.card = readBundle.getParcelable("card");
    this.description = readBundle.getString("description");
    this.name = readBundle.getString("name");
    this.paymentId = readBundle.getString("paymentId");
    this.codCharge = readBundle.getString("codCharge");
  }

  public BookCard getCard() {
    return this.card;
  }

  public void setCard(BookCard card) {
    this.card = card;
  }

  public String getDescription() {
    return this.description;
  }

  public String getName() {
    return this.name;
  }

  public String getPaymentId() {
    return this.paymentId;
  }

  public String getCodCharge() {
    return this.codCharge;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    Bundle bundle = new Bundle();
    bundle.putParcelable("card", this.card);
    bundle.putString("description", this.description);
    bundle.putString("name", this.name);
    bundle.putString("paymentId", this.paymentId);
    bundle.putString("codCharge", this.codCharge);
    parcel.writeBundle(bundle);
  }
}
