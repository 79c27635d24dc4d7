/*
 * Banner record with three public string fields, made Parcelable by packing them into a Bundle
 * keyed by field name.
 */
package jp.co.valvilio.api.books.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public class BookCampaignBanner implements Parcelable {
			
		public String bannerImageUrl;
		public String campaignLinkUrl;
		public String description;
		
		public BookCampaignBanner() {}
		
		public BookCampaignBanner(Parcel parcel) {
			
			// The read order differs from the write order, which does not matter because values
			// are fetched by key; a missing key leaves its field null.
			Bundle bundle = parcel.readBundle(getClass().getClassLoader());
			description = bundle.getString("description");
			bannerImageUrl = bundle.getString("bannerImageUrl");
			campaignLinkUrl = bundle.getString("campaignLinkUrl");
			
		}

		
		@Override
		public int describeContents() {
			return 0;
		}
		
		@Override
		public void writeToParcel(Parcel out, int flags) {
			Bundle bundle = new Bundle();
			bundle.putString("bannerImageUrl", bannerImageUrl);
			bundle.putString("campaignLinkUrl", campaignLinkUrl);
			bundle.putString("description", description);
			out.writeBundle(bundle);
		}


		/**
		 * Raw-typed Creator that rebuilds banners through the Parcel constructor.
		 */
		public static final Parcelable.Creator<BookCampaignBanner> CREATOR = new Creator() {
			public final Object createFromParcel(Parcel in) {
				return new BookCampaignBanner(in);
			}

			public final Object[] newArray(int size) {
				return new BookCampaignBanner[size];
			}
		};

}
