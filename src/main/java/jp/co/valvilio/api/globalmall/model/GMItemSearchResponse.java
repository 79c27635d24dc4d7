/*
 * Models the response block of an item search: the hit count, the start offset, the top score and
 * the list of result documents typed by T. Gson fills it from JSON by the serialized names. A
 * Parcel round trip writes the four values into one Bundle under the same keys that the Parcel
 * constructor reads back. equals compares the Gson JSON text.
 */
package jp.co.valvilio.api.globalmall.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class GMItemSearchResponse<T extends ItemSearchDocs> implements Parcelable {

  @SerializedName("numFound")
  private int numFound;

  @SerializedName("start")
  private int start;

  @SerializedName("maxScore")
  private double maxScore;

  @SerializedName("docs")
  private ArrayList<T> docs;

  public GMItemSearchResponse() {
    super();
  }

  /**
   * Missing keys fall back to Bundle defaults: 0 for numFound and start, 0.0 for maxScore and null
   * for docs. The class loader passed to readBundle is used to rebuild the parceled documents.
   */
  public GMItemSearchResponse(Parcel backup) {
    Bundle map = backup.readBundle(getClass().getClassLoader());
    this.numFound = map.getInt("numFound");
    this.start = map.getInt("start");
    this.maxScore = map.getDouble("maxScore");

    this.docs = map.getParcelableArrayList("docs");
  }

  /**
   * number of found items
   */
  public int getNumFound() {
    return numFound;
  }

  public void setNumFound(int numFound) {
    this.numFound = numFound;
  }

  public int getStart() {
    return start;
  }

  public void setStart(int start) {
    this.start = start;
  }

  public double getMaxScore() {
    return maxScore;
  }

  public void setMaxScore(double maxScore) {
    this.maxScore = maxScore;
  }

  public ArrayList<T> getDocs() {
    return docs;
  }

  public void setDocs(ArrayList<T> docs) {
    this.docs = docs;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    Bundle map = new Bundle();
    map.putInt("numFound", this.numFound);
    map.putInt("start", this.start);
    map.putDouble("maxScore", this.maxScore);
    // Each document is written as a Parcelable, so this call compiles only because the bound
    // ItemSearchDocs is a Parcelable type.
    map.putParcelableArrayList("docs", this.docs);
    dest.writeBundle(map);
  }

  /**
   * The Parcel does not record T, so the object created here has no element type beyond what the
   * documents carry at runtime.
   */
  public static final Creator<GMItemSearchResponse> CREATOR = new Creator() {
    public GMItemSearchResponse createFromParcel(Parcel backup) {
      return new GMItemSearchResponse(backup);
    }

    public GMItemSearchResponse[] newArray(int size) {
      return new GMItemSearchResponse[size];
    }
  };

  @Override
  public boolean equals(Object o) {
    if (o == null) {
      return false;
    }

    if (o == this) {
      return true;
    }

    if (o instanceof GMItemSearchResponse) {
      GMItemSearchResponse another = (GMItemSearchResponse) o;
      Gson gson = new Gson();
      return gson.toJsonTree(this).toString().equals(
          gson.toJsonTree(another, GMItemSearchResponse.class).toString());
    }

    return false;
  }
}
