/*
 * Wraps a list of CPC items and a Cookie, read from the JSON keys itemList and dispcidCookie, and
 * makes the pair Parcelable by storing both in one Bundle. Each item is parcelled through
 * IchibaCPCItem's own writeToParcel and CREATOR, and the Cookie through its own Parcelable
 * support.
 */
package jp.co.valvilio.api.ichiba.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import jp.co.valvilio.api.common.model.Cookie;

/**
 * Model response item CPC (Cost Per Click).
 */
public class IchibaCPCItemResponse implements Parcelable {

  public static final Creator<IchibaCPCItemResponse> CREATOR
      = new Parcelable.Creator<IchibaCPCItemResponse>() {
    public IchibaCPCItemResponse createFromParcel(Parcel in) {
      return new IchibaCPCItemResponse(in);
    }

    public IchibaCPCItemResponse[] newArray(int size) {
      return new IchibaCPCItemResponse[size];
    }
  };
  /**
   * Starts as an empty ArrayList, so a response whose JSON has no itemList still returns a
   * non-null list.
   */
  @SerializedName(value = "itemList")
  private List<IchibaCPCItem> items = new ArrayList<>();
  @SerializedName(value = "dispcidCookie")
  private Cookie dispcidCookie;

  public IchibaCPCItemResponse() {
  }

  public IchibaCPCItemResponse(Parcel parcel) {
    // The class loader lets the Bundle rebuild the IchibaCPCItem and Cookie instances it holds.
    Bundle bundle = parcel.readBundle(getClass().getClassLoader());

    this.items = bundle.getParcelableArrayList("itemList");
    this.dispcidCookie = bundle.getParcelable("dispcidCookie");
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    Bundle bundle = new Bundle();

    // The raw cast needs the held list to be an ArrayList at write time. The field default and the
    // list that getParcelableArrayList returns are both ArrayLists, but setItems accepts any List.
    bundle.putParcelableArrayList("itemList", (ArrayList) items);
    bundle.putParcelable("dispcidCookie", dispcidCookie);

    dest.writeBundle(bundle);
  }

  public void setItems(List<IchibaCPCItem> items) {
    this.items = items;
  }

  public List<IchibaCPCItem> getItems() {
    return items;
  }

  public void setDispcidCookie(Cookie dispcidCookie) {
    this.dispcidCookie = dispcidCookie;
  }

  public Cookie getDispcidCookie() {
    return dispcidCookie;
  }
}
