/*
 * The list of suggestions returned for one input string, read from JSON through Gson's
 * SerializedName keys and carried as a Parcelable. writeToParcel writes both fields into a single
 * Bundle and the Parcel constructor reads back the same keys. Each SearchSuggestion in the list is
 * parcelled through its own writeToParcel.
 */
package jp.co.valvilio.api.search.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class SearchSuggestionResult implements Parcelable
{

   @SerializedName("input")
   private String input = "";
   @SerializedName("suggestions")
   private ArrayList<SearchSuggestion> suggestions = new ArrayList();

   public static final Parcelable.Creator<SearchSuggestionResult> CREATOR = new Parcelable.Creator()
   {

      @Override
      public final Object createFromParcel(Parcel parcel)
      {
         return new SearchSuggestionResult(parcel);
      }

      @Override
      public final Object[] newArray(int size)
      {
         return new SearchSuggestionResult[size];
      }

   };

   public SearchSuggestionResult()
   {
   }

   public SearchSuggestionResult(Parcel parcel)
   {
      Bundle bundle = parcel.readBundle(getClass().getClassLoader());
      input = bundle.getString("input");
      suggestions = bundle.getParcelableArrayList("suggestions");
   }

   public void setInput(String input) {
      this.input = input;
   }

   public String getInput() {
      return input;
   }

   public void setSuggestions(List<SearchSuggestion> suggestions) {
      // A copy is stored, but getSuggestions hands out the live list, so edits made through it
      // change this result.
      this.suggestions = new ArrayList(suggestions);
   }

   public List<SearchSuggestion> getSuggestions() {
      return suggestions;
   }

   @Override
   public int describeContents()
   {
      return 0;
   }

   @Override
   public void writeToParcel(Parcel parcel, int flags)
   {
      Bundle bundle = new Bundle();
      bundle.putString("input", input);
      bundle.putParcelableArrayList("suggestions", suggestions);
      parcel.writeBundle(bundle);
   }

}
