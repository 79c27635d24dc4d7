/*
 * Carries a start date and an end date as raw strings, set by Gson from JSON or by the setters,
 * and passes them across a Parcel inside one Bundle keyed by the JSON field names.
 */
package jp.co.valvilio.api.ichiba.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

/**
 * <p>
 * IchibaTagTerm object structure.
 * </p>
 */
public class IchibaTagTerm implements Parcelable {
    
    /**
     * Both dates stay as the raw JSON strings, and nothing here checks or converts their format.
     */
    @SerializedName("startDate")    private String startDate;
    @SerializedName("endDate")      private String endDate;
    
    // ==================================================================================
    // Parcelable
    // ==================================================================================
    
    @SuppressWarnings("unchecked")
    public IchibaTagTerm(Parcel source) {
        // Reads back the single Bundle written by writeToParcel, and a key missing from it leaves
        // the matching field null.
        Bundle bundle = source.readBundle(getClass().getClassLoader());
        startDate = bundle.getString("startDate");
        endDate = bundle.getString("endDate");
    }
    
    @Override
    public int describeContents() {
        return 0;
    }
    
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Bundle bundle = new Bundle();
        // These keys must match the ones read in the Parcel constructor, or the dates come back
        // null.
        bundle.putString("startDate", startDate);
        bundle.putString("endDate", endDate);
        dest.writeBundle(bundle);
    }
    
    /**
     * Android uses this CREATOR to rebuild instances and typed arrays when unparcelling.
     */
    public static final Creator<IchibaTagTerm> CREATOR = new Creator<IchibaTagTerm>() {
        @Override
        public IchibaTagTerm createFromParcel(Parcel source) {
            return new IchibaTagTerm(source);
        }
        
        @Override
        public IchibaTagTerm[] newArray(int size) {
            return new IchibaTagTerm[size];
        }
    };
    
    // ==================================================================================
    // Getters
    // ==================================================================================
    
    // The date strings are not parsed; always returns null.
    public Date getStartDate() {
        return null;
    }
    
    // The date strings are not parsed; always returns null.
    public Date getEndDate() {
        return null;
    }
    
    // ==================================================================================
    // Setters
    // ==================================================================================
    
    public void setEndDate(String endDate) {
        // Stores the string as given, null included, without parsing it.
        this.endDate = endDate;
    }
    
    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }
    
}
