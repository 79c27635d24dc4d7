/*
 * Gathers everything returned about one member: the ID, login credentials, registered systems,
 * profile, addresses and cards, each mapped by Gson from its JSON key. getDefaultAddress and
 * getDefaultCard each pick one entry from their lists, preferring the address flagged as home and
 * the card flagged as primary. Parceling nests the member objects: writeToParcel stores each one,
 * or each list of them, in a Bundle, and the Parcel constructor reads them back, so every nested
 * type needs its own working CREATOR.
 */
package jp.co.valvilio.api.globalmall.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * A structure of a parameter which contains all member info.
 */
@SuppressWarnings("unused")
public class GMUserMemberGetResult implements Parcelable {
    @SerializedName("id") private GMUserId userId;
    @SerializedName("auth") private GMUserAuth userAuth;
    @SerializedName("registered_systems")
    private ArrayList<GMUserRegisteredSystems> registeredSystems;
    @SerializedName("profile") private GMUserProfile userProfile;
    @SerializedName("addresses") private ArrayList<GMUserAddress> addresses;
    @SerializedName("cards") private ArrayList<GMUserCard> cards;

    public GMUserMemberGetResult() {

    }

    /**
     * Returns the stored list itself, so changes the caller makes to it show up in this object.
     */
    public ArrayList<GMUserAddress> getAddresses() {
        return addresses;
    }

    public GMUserAuth getAuth() {
        return userAuth;
    }

    public ArrayList<GMUserCard> getCards() {
        return cards;
    }

    /** Returns the first home address, or the first address if none is marked as home. */
    public GMUserAddress getDefaultAddress() {
        // A null or empty list gives null rather than an exception. For addresses [A not home, B
        // home, C home] the loop returns B; for [A not home, B not home] it returns A, which was
        // saved before the loop.
        if (getAddresses() == null || getAddresses().isEmpty()) {
            return null;
        }
        GMUserAddress defaultAddress = addresses.get(0);
        for (GMUserAddress address : getAddresses()) {
            if (address.isHomeAddress()) {
                return address;
            }
        }
        return defaultAddress;
    }

    /** Returns the first primary card, or the first card if none is primary. */
    public GMUserCard getDefaultCard() {
        // Cards follow the same rule: a null or empty list gives null. For [X not primary, Y
        // primary] Y is returned, and with no primary card the first one, X, is returned.
        if (getCards() == null || getCards().isEmpty()) {
            return null;
        }
        GMUserCard defaultCard = cards.get(0);
        for (GMUserCard card : getCards()) {
            if (card.isPrimary()) {
                return card;
            }
        }
        return defaultCard;
    }

    public GMUserId getId() {
        return userId;
    }

    public GMUserProfile getProfile() {
        return userProfile;
    }

    public ArrayList<GMUserRegisteredSystems> getRegisteredSystems() {
        return registeredSystems;
    }

    public void setAddresses(ArrayList<GMUserAddress> addresses) {
        this.addresses = addresses;
    }

    public void setAuth(GMUserAuth userAuth) {
        this.userAuth = userAuth;
    }

    public void setCards(ArrayList<GMUserCard> cards) {
        this.cards = cards;
    }

    public void setId(GMUserId userId) {
        this.userId = userId;
    }

    public void setProfile(GMUserProfile userProfile) {
        this.userProfile = userProfile;
    }

    public void setRegisteredSystems(
            ArrayList<GMUserRegisteredSystems> registeredSystems) {
        this.registeredSystems = registeredSystems;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("id", userId);
        bundle.putParcelable("auth", userAuth);
        // putParcelableArrayList takes an ArrayList, which is why the list fields use that type
        // rather than List.
        bundle.putParcelableArrayList("registered_systems", registeredSystems);
        bundle.putParcelable("profile", userProfile);
        bundle.putParcelableArrayList("addresses", addresses);
        bundle.putParcelableArrayList("cards", cards);
        dest.writeBundle(bundle);
    }

    public static final Creator<GMUserMemberGetResult> CREATOR = new Creator<GMUserMemberGetResult>() {

        @Override
        public GMUserMemberGetResult createFromParcel(Parcel source) {
            return new GMUserMemberGetResult(source);
        }

        @Override
        public GMUserMemberGetResult[] newArray(int size) {
            return new GMUserMemberGetResult[size];
        }
    };

    public GMUserMemberGetResult(Parcel in) {
        // The class's own loader is passed so the Bundle has a loader for nested classes such as
        // GMUserId and GMUserCard when it unpacks them.
        Bundle bundle = in.readBundle(getClass().getClassLoader());
        userId = bundle.getParcelable("id");
        userAuth = bundle.getParcelable("auth");
        // A key written with a null value, or absent, reads back as null, so any of these lists
        // and objects may be null after unparceling.
        registeredSystems = bundle.getParcelableArrayList("registered_systems");
        userProfile = bundle.getParcelable("profile");
        addresses = bundle.getParcelableArrayList("addresses");
        cards = bundle.getParcelableArrayList("cards");
    }
}
