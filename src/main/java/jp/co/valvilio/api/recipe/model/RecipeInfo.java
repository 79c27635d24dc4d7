/*
 * A lighter recipe summary whose public fields are set directly by callers and read through the
 * Recipe getters. Unlike the detailed form, it stores its page URL and thumbnail URL instead of
 * deriving them. For Parcel transport each field goes into one Bundle under its own field name,
 * and the publish date is written only when present.
 */
package jp.co.valvilio.api.recipe.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

/**
 * Recipe information, includes title, url, image, and more.
 */
public class RecipeInfo implements Recipe {
    /**
     * These fields are public and mutable, so any holder can change them; nothing in this class
     * checks their values.
     */
    public String title;
    public String url;
    public String description;
    public Date publishDate;
    public String author;
    public String imgUrl;
    public String imgThumbnailUrl;

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getImgUrl() {
        return imgUrl;
    }

    @Override
    public String getImgThumbnailUrl() {
        return imgThumbnailUrl;
    }

    @Override
    public String getDescription() {
        return description;
    }

    @Override
    public String getAuthor() {
        return author;
    }

    @Override
    public Date getPublishDate() {
        return publishDate;
    }

    /**
     * @exclude
     */
    public RecipeInfo() {
    }

    public RecipeInfo(Parcel in) {
        // Missing keys read back as null, so a Bundle lacking a field gives a null getter result.
        Bundle bundle = in.readBundle(getClass().getClassLoader());
        title = bundle.getString("title");
        url = bundle.getString("url");
        description = bundle.getString("description");
        // containsKey tells an absent date apart from a real one, so a null publishDate comes back
        // as null rather than as a date at time 0.
        publishDate = bundle.containsKey("publishDate") ? new Date(bundle.getLong("publishDate")) : null;
        author = bundle.getString("author");
        imgUrl = bundle.getString("imgUrl");
        imgThumbnailUrl = bundle.getString("imgThumbnailUrl");
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("url", url);
        bundle.putString("description", description);
        if (publishDate != null) {
            // Written as milliseconds since the epoch, and left out entirely when there is no
            // date.
            bundle.putLong("publishDate", publishDate.getTime());
        }
        bundle.putString("author", author);
        bundle.putString("imgUrl", imgUrl);
        bundle.putString("imgThumbnailUrl", imgThumbnailUrl);
        dest.writeBundle(bundle);
    }

    public static final Parcelable.Creator<RecipeInfo> CREATOR
            = new Parcelable.Creator<RecipeInfo>() {
        public RecipeInfo createFromParcel(Parcel in) {
            return new RecipeInfo(in);
        }

        public RecipeInfo[] newArray(int size) {
            return new RecipeInfo[size];
        }
    };
}
