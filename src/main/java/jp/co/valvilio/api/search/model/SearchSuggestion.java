/*
 * A search suggestion: a keyword and its genre list, filled from JSON by Gson through the
 * SerializedName keys and passed between Android components as a Parcelable. writeToParcel packs
 * both fields into one Bundle and the Parcel constructor reads the same keys back, so the key
 * strings in the two must match.
 */
package jp.co.valvilio.api.search.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import jp.co.valvilio.api.common.model.GenreItem;

public class SearchSuggestion implements Parcelable
{

   @SerializedName("keyword")
   private String keyword;
   @SerializedName("genres")
   private ArrayList<GenreItem> genres = new ArrayList();

   public static final Parcelable.Creator<SearchSuggestion> CREATOR = new Parcelable.Creator()
   {

      @Override
      public final Object createFromParcel(Parcel parcel)
      {
         return new SearchSuggestion(parcel);
      }

      @Override
      public final Object[] newArray(int size)
      {
         return new SearchSuggestion[size];
      }

   };

   @Override
   public int describeContents()
   {
      return 0;
   }

   @Override
   public void writeToParcel(Parcel parcel, int flags) {
      Bundle bundle = new Bundle();
      bundle.putString("keyword", keyword);
      bundle.putParcelableArrayList("genres", genres);
      parcel.writeBundle(bundle);
   }

   public SearchSuggestion()
   {
   }

   public SearchSuggestion(Parcel parcel)
   {
      // This class's loader is passed so the bundle can unmarshal the GenreItem entries it holds.
      Bundle bundle = parcel.readBundle(getClass().getClassLoader());
      keyword = bundle.getString("keyword");
      genres = bundle.getParcelableArrayList("genres");
   }

   public String getKeyword() {
      return keyword;
   }

   public List<GenreItem> getGenres() {
      return genres;
   }

   public void setKeyword(String s) {
      keyword = s;
   }

   public void setGenres(List<GenreItem> genres) {
      this.genres = new ArrayList(genres);
   }

}
