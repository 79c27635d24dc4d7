/*
 * Plain book record with public fields, carried between Android components as a Parcelable.
 * writeToParcel packs every field into one Bundle under a key equal to the field name, and the
 * Parcel constructor reads the same keys back, so the two lists must stay in step. CREATOR
 * connects that constructor to the Parcelable mechanism. The getters expose a few fields under the
 * generic names url, title, subtitle and caption.
 */
package jp.co.valvilio.api.books.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public class Book implements Parcelable {
	public String title;                // 商品タイトル
	public String author;               // 著者名
	public String artistName;           // アーティスト名
	public String publisherName;        // 出版社名 / メーカー名
	public String label;                // レーベル名
	public String isbn;                 // ISBNコード
	public String jan;                  // JANコード
	public String hardware;             // ハードウェアタイプ
	public String os;                   // OS
	public String itemCaption;          // 商品説明文
	public String salesDate;            // 販売日
	public int itemPrice;               // 販売価格
	public int listPrice;               // 定価
	public int discountRate;            // 割引率
	public int discountPrice;           // 割引価格
	public String itemUrl;              // 商品URL
	public String affiliateUrl;         // アフィリエイト用商品URL
	public String smallImageUrl;        // 商品画像小URL
	public String mediumImageUrl;       // 商品画像中URL
	public String largeImageUrl;        // 商品画像大URL
	public String chirayomiUrl;         // ちらよみURL
	public String availability;         // 在庫状況
	public int postageFlag;             // 送料フラグ
	public int limitedFlag;             // 限定フラグ
	public int reviewCount;             // レビュー件数
	/**
	 * The only float field; it uses putFloat and getFloat on both sides.
	 */
	public float reviewAverage;       // レビュー平均
	public String booksGenreId;         // 書籍ジャンルID

	/**
	 * Leaves every field at its Java default: null strings and zero numbers.
	 */
	public Book() {
	}

	public Book(Parcel parcel) {
		// Reading by key makes the order of the lines below irrelevant; a key absent from the
		// Bundle yields null for strings and 0 or 0.0f for numbers rather than failing.
		Bundle bundle = parcel.readBundle(getClass().getClassLoader());
		title = bundle.getString("title");
		author = bundle.getString("author");
		artistName = bundle.getString("artistName");
		publisherName = bundle.getString("publisherName");
		label = bundle.getString("label");
		isbn = bundle.getString("isbn");
		jan = bundle.getString("jan");
		hardware = bundle.getString("hardware");
		os = bundle.getString("os");
		itemCaption = bundle.getString("itemCaption");
		salesDate = bundle.getString("salesDate");
		itemPrice = bundle.getInt("itemPrice");
		listPrice = bundle.getInt("listPrice");
		discountRate = bundle.getInt("discountRate");
		discountPrice = bundle.getInt("discountPrice");
		itemUrl = bundle.getString("itemUrl");
		affiliateUrl = bundle.getString("affiliateUrl");
		smallImageUrl = bundle.getString("smallImageUrl");
		mediumImageUrl = bundle.getString("mediumImageUrl");
		largeImageUrl = bundle.getString("largeImageUrl");
		chirayomiUrl = bundle.getString("chirayomiUrl");
		availability = bundle.getString("availability");
		postageFlag = bundle.getInt("postageFlag");
		limitedFlag = bundle.getInt("limitedFlag");
		reviewCount = bundle.getInt("reviewCount");
		reviewAverage = bundle.getFloat("reviewAverage");
		booksGenreId = bundle.getString("booksGenreId");
	}

	/**
	 * Exposes the large image URL; the small and medium URLs have no getter.
	 */
	public String getUrl() {
		return largeImageUrl;
	}

	public String getTitle() {
		return title;
	}

	/**
	 * Turns the price into text with no formatting, e.g. itemPrice 1200 gives "1200".
	 */
	public String getSubtitle() {
		return "" + itemPrice;
	}
	
	public String getCaption() {
		return itemCaption;
	}

	/**
	 * No file descriptors are stored, so no content flags are reported.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		// A Bundle instead of raw Parcel writes lets fields be read back by name in any order; a
		// key renamed here must be renamed in the Parcel constructor too.
		Bundle bundle = new Bundle();
		bundle.putString("title", title);
		bundle.putString("author", author);
		bundle.putString("artistName", artistName);
		bundle.putString("publisherName", publisherName);
		bundle.putString("label", label);
		bundle.putString("isbn", isbn);
		bundle.putString("jan", jan);
		bundle.putString("hardware", hardware);
		bundle.putString("os", os);
		bundle.putString("itemCaption", itemCaption);
		bundle.putString("salesDate", salesDate);
		bundle.putInt("itemPrice", itemPrice);
		bundle.putInt("listPrice", listPrice);
		bundle.putInt("discountRate", discountRate);
		bundle.putInt("discountPrice", discountPrice);
		bundle.putString("itemUrl", itemUrl);
		bundle.putString("affiliateUrl", affiliateUrl);
		bundle.putString("smallImageUrl", smallImageUrl);
		bundle.putString("mediumImageUrl", mediumImageUrl);
		bundle.putString("largeImageUrl", largeImageUrl);
		bundle.putString("chirayomiUrl", chirayomiUrl);
		bundle.putString("availability", availability);
		bundle.putInt("postageFlag", postageFlag);
		bundle.putInt("limitedFlag", limitedFlag);
		bundle.putInt("reviewCount", reviewCount);
		bundle.putFloat("reviewAverage", reviewAverage);
		bundle.putString("booksGenreId", booksGenreId);
		out.writeBundle(bundle);
	}

	/**
	 * Raw-typed Creator: createFromParcel delegates to the Parcel constructor, and newArray sizes
	 * a Book array for the framework.
	 */
	public static final Parcelable.Creator<Book> CREATOR = new Parcelable.Creator() {
		public final Object createFromParcel(Parcel in) {
			return new Book(in);
		}

		public final Object[] newArray(int size) {
			return new Book[size];
		}
	};
}
