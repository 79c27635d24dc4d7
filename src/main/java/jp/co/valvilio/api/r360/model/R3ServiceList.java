/*
 * Holds a list of R3Service entries that can be iterated, compared by content and sent across an
 * Android Parcel. setServices replaces the whole list. The list travels inside one Bundle under
 * the key "services", so the Parcel constructor and writeToParcel must use the same key.
 */
package jp.co.valvilio.api.r360.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * A representation of a list of services.
 */
public class R3ServiceList implements Parcelable, Iterable<R3Service> {

    /**
     * Starts as the shared immutable empty list, so getAll and iterator work before setServices is
     * called, but adding to the returned list throws until a mutable list is set.
     */
    List<R3Service> services = Collections.emptyList();

    /**
     * Creates a new, empty service list instance.
     */
    public R3ServiceList() {
        super();
    }

    /**
     * Stores the caller's list itself, so later changes by the caller show through getAll, equals
     * and hashCode.
     */
    public void setServices(List<R3Service> services) {
        this.services = services;
    }

    /**
     * Gets a list of services.
     * 
     * @return The list of services.
     */
    public List<R3Service> getAll() {
        return services;
    }

    @Override
    public boolean equals(Object o) {
        boolean result = true;
        if (this == o) {
        } else if (!(o instanceof R3ServiceList)) {
            result = false;
        } else {
            R3ServiceList other = (R3ServiceList) o;
            // Equality is decided by the lists' element-by-element equality, and hashCode uses the
            // same list so the two stay consistent.
            if (!services.equals(other.services)) {
                result = false;
            }
        }
        return result;
    }

    @Override
    public int hashCode() {
        return services.hashCode();
    }

    @Override
    public Iterator<R3Service> iterator() {
        return services.iterator();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Bundle bundle = new Bundle();
        // The list is copied into an ArrayList because this Bundle method accepts only that type.
        bundle.putParcelableArrayList("services",
                new ArrayList<R3Service>(services));
        dest.writeBundle(bundle);
    }

    public static final Parcelable.Creator<R3ServiceList> CREATOR
            = new Parcelable.Creator<R3ServiceList>() {
        public R3ServiceList createFromParcel(Parcel in) {
            return new R3ServiceList(in);
        }

        public R3ServiceList[] newArray(int size) {
            return new R3ServiceList[size];
        }
    };

    public R3ServiceList(Parcel in) {
        Bundle bundle = in.readBundle(getClass().getClassLoader());
        services = bundle.getParcelableArrayList("services");
    }
}
