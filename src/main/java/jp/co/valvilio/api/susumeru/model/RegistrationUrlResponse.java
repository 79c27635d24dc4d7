/*
 * Holds the two strings of the registration response, including the auth redirect URL; Gson fills
 * them from JSON, and they round-trip through a Bundle inside a Parcel.
 */
package jp.co.valvilio.api.susumeru.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class RegistrationUrlResponse implements Parcelable {
	@SerializedName("ticket")
	private String ticket;
	@SerializedName("auth_redirect_url")
	private String redirectUrl;

	public String getRedirectUrl() {
		return redirectUrl;
	}

	public String getTicket() {
		return ticket;
	}

	/**
	 * Reads the same keys that writeToParcel writes, and absent keys give null.
	 */
	public RegistrationUrlResponse(Parcel in) {
		Bundle bundle = in.readBundle(getClass().getClassLoader());
		ticket = bundle.getString("ticket");
		redirectUrl = bundle.getString("auth_redirect_url");
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		Bundle bundle = new Bundle();
		bundle.putString("ticket", ticket);
		bundle.putString("auth_redirect_url", redirectUrl);
		out.writeBundle(bundle);
	}

	/**
	 * Android uses CREATOR to rebuild instances, including when RegistrationUrl calls
	 * getParcelable on its Bundle.
	 */
	public static final Parcelable.Creator<RegistrationUrlResponse> CREATOR = new Parcelable.Creator<RegistrationUrlResponse>() {
		public RegistrationUrlResponse createFromParcel(Parcel in) {
			return new RegistrationUrlResponse(in);
		}

		public RegistrationUrlResponse[] newArray(int size) {
			return new RegistrationUrlResponse[size];
		}
	};
}
