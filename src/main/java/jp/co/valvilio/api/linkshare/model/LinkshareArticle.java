/*
 * Holds one Linkshare article as Gson decodes it from JSON keys such as "link_url", "text", "date"
 * and "image_url". It exposes the article through the Article getters and copies it across Android
 * parcels. writeToParcel packs every field into one Bundle under its own key names, and the Parcel
 * constructor, reached through CREATOR, reads the same keys back, so both sides must change
 * together when a field is added or renamed. The publish date crosses the parcel as epoch
 * milliseconds rather than as a Serializable Date.
 */
package jp.co.valvilio.api.linkshare.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

import jp.co.valvilio.api.common.model.Article;

public class LinkshareArticle implements Article {

    String title;

    @SerializedName("link_url")
    String url;

    @SerializedName("text")
    String description;

    @SerializedName("date")
    Date publishDate;

    @SerializedName("image_url")
    String imgUrl;

    /**
     * Has no SerializedName, so Gson matches it to a JSON key of the same name; the parcel code
     * carries it under "id".
     */
    long id;

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public String getDescription() {
        return description;
    }

    @Override
    public Date getPublishDate() {
        return publishDate;
    }

    @Override
    public String getImgUrl() {
        return imgUrl;
    }

    /**
     * This class has no thumbnail field, so callers going through the Article interface always get
     * null here and must handle it.
     */
    @Override
    public String getImgThumbnailUrl() {
        return null;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setPublishDate(Date publishDate) {
        this.publishDate = publishDate;
    }

    public LinkshareArticle() {
    }

    public LinkshareArticle(Parcel in) {
        // The class loader is passed so the Bundle can be unpacked in this process; keys absent
        // from the Bundle read as null for the strings and 0 for the id.
        Bundle data = in.readBundle(getClass().getClassLoader());
        this.id = data.getLong("id");
        this.url = data.getString("url");
        this.imgUrl = data.getString("imgUrl");
        this.title = data.getString("title");
        this.description = data.getString("description");
        // A missing "publishDate" key means the article had no date, so it stays null.
        this.publishDate = data.containsKey("publishDate") ? new Date(data.getLong("publishDate")) : null;
    }
    
    public static final Parcelable.Creator<LinkshareArticle> CREATOR= new Parcelable.Creator() {
        @Override
        public Object createFromParcel(Parcel source) {
            return new LinkshareArticle(source);
        }

        @Override
        public LinkshareArticle[] newArray(int size) {
            return new LinkshareArticle[size]; 
        }
    };
    
    /**
     * Returns 0 because the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Bundle data = new Bundle();
        data.putLong("id", this.id);
        data.putString("url", this.url);
        data.putString("imgUrl", this.imgUrl);
        data.putString("title", this.title);
        data.putString("description", this.description);
        // The key is left out when publishDate is null, for example when the JSON had no
        // "date".
        if (this.publishDate != null) {
            data.putLong("publishDate", this.publishDate.getTime());
        }
        dest.writeBundle(data);
    }
}
