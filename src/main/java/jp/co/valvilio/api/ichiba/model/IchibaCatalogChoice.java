/*
 * Holds one catalog choice, made up of a name, an id, a style, an order value and its list of
 * choice values, read from JSON and parcelled through one Bundle. Before writing, the value list
 * is copied into an ArrayList so any List implementation can be parcelled. A null list is written
 * as null and read back as null.
 */
package jp.co.valvilio.api.ichiba.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Model catalog choice element.
 */
public class IchibaCatalogChoice implements Parcelable {

  public static final Creator<IchibaCatalogChoice> CREATOR
      = new Parcelable.Creator<IchibaCatalogChoice>() {
    public IchibaCatalogChoice createFromParcel(Parcel in) {
      return new IchibaCatalogChoice(in);
    }

    public IchibaCatalogChoice[] newArray(int size) {
      return new IchibaCatalogChoice[size];
    }
  };

  /**
   * The empty-string default applies until Gson, a setter or the Parcel constructor replaces it.
   */
  @SerializedName(value = "choiceName")
  private String choiceName = "";

  @SerializedName(value = "choiceId")
  private int choiceId;

  @SerializedName(value = "choiceStyle")
  private int choiceStyle;

  @SerializedName(value = "orderBy")
  private int orderBy;

  /**
   * The JSON key is ichibaChoiceValues, but the Bundle key is "choiceValues"; only the writer and
   * the reader must agree on it.
   */
  @SerializedName(value = "ichibaChoiceValues")
  private List<IchibaCatalogChoiceValue> choiceValues;

  public IchibaCatalogChoice() {
  }

  public IchibaCatalogChoice(Parcel parcel) {
    // The class loader lets the Bundle rebuild the IchibaCatalogChoiceValue elements of the list.
    Bundle bundle = parcel.readBundle(getClass().getClassLoader());

    this.choiceId = bundle.getInt("choiceId");
    this.choiceName = bundle.getString("choiceName");
    this.choiceStyle = bundle.getInt("choiceStyle");
    this.orderBy = bundle.getInt("orderBy");
    this.choiceValues = bundle.getParcelableArrayList("choiceValues");
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    Bundle bundle = new Bundle();

    bundle.putInt("choiceId", choiceId);
    bundle.putString("choiceName", choiceName);
    bundle.putInt("choiceStyle", choiceStyle);
    bundle.putInt("orderBy", orderBy);
    // The null check keeps a missing value list from failing in the ArrayList copy constructor;
    // otherwise the copy turns any List into the ArrayList that the Bundle requires.
    bundle.putParcelableArrayList("choiceValues",
        choiceValues != null ? new ArrayList<>(choiceValues) : null);

    dest.writeBundle(bundle);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public int getChoiceId() {
    return choiceId;
  }

  public void setChoiceId(int choiceId) {
    this.choiceId = choiceId;
  }

  public String getChoiceName() {
    return choiceName;
  }

  public void setChoiceName(String choiceName) {
    this.choiceName = choiceName;
  }

  public int getChoiceStyle() {
    return choiceStyle;
  }

  public void setChoiceStyle(int choiceStyle) {
    this.choiceStyle = choiceStyle;
  }

  public int getOrderBy() {
    return orderBy;
  }

  public void setOrderBy(int orderBy) {
    this.orderBy = orderBy;
  }

  public List<IchibaCatalogChoiceValue> getChoiceValues() {
    return choiceValues;
  }

  public void setChoiceValues(List<IchibaCatalogChoiceValue> choiceValues) {
    this.choiceValues = choiceValues;
  }
}
