package jp.co.valvilio.api.globalmall.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A recipient that also carries the shopper's member ID.
 */
public class GMOrderShopper extends GMOrderRecipient {

	@SerializedName("rakutenMemberId")
	private String rakutenMemberId;

	/**
	 * Public constructor. Does nothing.
	 */
	public GMOrderShopper() {
	}

	/**
	 * Dynamic initializer.
	 *
	 * @param profile	User's profile.
	 */
	public GMOrderShopper(GMUserMemberGetResult profile) {
		// rakutenMemberId is not filled from the profile and stays null until setRakutenMemberId
		// is called.
		super(profile);
	}

	/**
	 * Required by Parcelable interface.
	 */
	public GMOrderShopper(Parcel in) {
		super(in);
		// super.getClass() returns the runtime class, so this is the same loader as getClass().
		Bundle bundle = in.readBundle(super.getClass().getClassLoader());
		this.rakutenMemberId = bundle.getString("rakutenMemberId");
	}

	/**
	 * Returns the member ID of the shopper.
	 */
	public String getRakutenMemberId() {
		return rakutenMemberId;
	}

	/**
	 * Sets the member ID of the shopper.
	 *
	 * @param rakutenMemberId is member ID.
	 */
	public void setRakutenMemberId(String rakutenMemberId) {
		this.rakutenMemberId = rakutenMemberId;
	}

	/**
	 * Returns the creator of this class.
	 */
	public static Parcelable.Creator<GMOrderShopper> getCreator() {
		return CREATOR;
	}

	/**
	 * Required by Parcelable interface.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		Bundle bundle = new Bundle();
		// The bundle holds the key rakutenMemberId, which the Parcel constructor reads back.
		bundle.putString("rakutenMemberId", this.rakutenMemberId);
		dest.writeBundle(bundle);
	}

	/**
	 * This CREATOR hides the one in GMOrderRecipient, so unparceling builds a GMOrderShopper.
	 */
	public static final Parcelable.Creator<GMOrderShopper> CREATOR = new Parcelable.Creator() {
		@Override
		public final Object[] newArray(int size) {
			return new GMOrderShopper[size];
		}
		@Override
		public final Object createFromParcel(Parcel in) {
			return new GMOrderShopper(in);
		}
	};

}
