package jp.co.valvilio.sdtd.ping.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Represents application information in the Ping system. Information may include
 * name of the app, description, its identifier and version information.
 */
public class PingAppInfoResponse implements Parcelable {

	/**
	 * Starts as an empty list so a JSON payload without "versions" still gives a non-null list
	 * from Gson.
	 */
	@SerializedName("versions")
	private ArrayList<PingAppVersion> versions = new ArrayList<>();

	@SerializedName("name")
	private String name;

	@SerializedName("description")
	private String description;

	/**
	 * JSON "app_id" is numeric here, while the request builder sends its app ID as a string.
	 */
	@SerializedName("app_id")
	private int appId;

	@SerializedName("group")
	private String group;

	@SerializedName("id")
	private String id;

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getDescription() {
		return description;
	}

	public int getAppId() {
		return appId;
	}

	public String getGroup() {
		return group;
	}

	public List<PingAppVersion> getVersions() {
		return versions;
	}

	/**
	 * Initializes a new instance of PingAppInfoResponse and populates fields using the specified
	 * parcel.
	 * @param parcel a parcel containing object state
	 */
	PingAppInfoResponse(Parcel parcel) {
		// The whole state travels inside one Bundle, so field order in the parcel does not matter;
		// keys must match those written in writeToParcel.
		Bundle bundle = parcel.readBundle(getClass().getClassLoader());
		id = bundle.getString("id");
		name = bundle.getString("name");
		description = bundle.getString("description");
		// A missing key reads back as 0.
		appId = bundle.getInt("appId");
		group = bundle.getString("group");
		// Yields null if the key is absent, replacing the empty list the field starts with, so
		// getVersions can return null after unparceling.
		versions = bundle.getParcelableArrayList("versions");
		// Reads id a second time; the value is the same as the first read.
		id = bundle.getString("id");
	}

	/**
	 * Returns 0;
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Writes the object state to the specified parcel.
	 * @param parcel the destination parcel
	 * @param flags not used
	 */
	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		Bundle bundle = new Bundle();
		bundle.putString("id", id);
		bundle.putString("name", name);
		bundle.putString("description", description);
		bundle.putInt("appId", appId);
		bundle.putString("group", group);
		// Requires versions to be an ArrayList, which is why the field is declared with that type
		// rather than List.
		bundle.putParcelableArrayList("versions", versions);
		parcel.writeBundle(bundle);
	}

	/**
	 * Creates an instance of PingAppInfoResponse from the specified parcel.
	 */
	public static final Parcelable.Creator<PingAppInfoResponse> CREATOR
			= new Parcelable.Creator<PingAppInfoResponse>() {
		@Override
		public PingAppInfoResponse createFromParcel(Parcel parcel) {
			return new PingAppInfoResponse(parcel);
		}

		@Override
		public PingAppInfoResponse[] newArray(int size) {
			return new PingAppInfoResponse[size];
		}
	};
}
