/*
 * Holds the two parts shared by every aggregator result: a map from a key to the VolleyError
 * recorded for that key, and the raw response string. setError creates the map on its first call,
 * and a later call with the same key replaces the earlier error. Subclasses add their own typed
 * results.
 */
package jp.co.valvilio.api.globalmall.model.aggregator;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;

import com.android.volley.VolleyError;

public class GMAggregatorBaseModel implements Parcelable {
    public HashMap<String, VolleyError> errors;
    public String response;

    public HashMap<String, VolleyError> getErrors() {
        return errors;
    }

    public String getResponse() {
        return response;
    }

    /**
     * The map starts null, so getErrors returns null until setError has been called at least once.
     */
    public void setError(String key, VolleyError errorObject) {
        if (errors == null) {
            errors = new HashMap<>();
        }
        errors.put(key, errorObject);
    }

    public void setResponse(String response) {
        this.response = response;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    // This method is overridden in all extending classes
    @Override
    public void writeToParcel(Parcel out, int flags) {

    }

    public static final Parcelable.Creator<GMAggregatorRequestItem> CREATOR = new Parcelable.Creator<GMAggregatorRequestItem>() {
        public GMAggregatorRequestItem createFromParcel(Parcel in) {
            return new GMAggregatorRequestItem(in);
        }

        public GMAggregatorRequestItem[] newArray(int size) {
            return new GMAggregatorRequestItem[size];
        }
    };


}
