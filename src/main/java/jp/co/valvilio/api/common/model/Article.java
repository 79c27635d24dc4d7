package jp.co.valvilio.api.common.model;

import android.os.Parcelable;

import java.util.Date;

/**
 * An article of one of the content services (campaign, recipe, travel, linkshare) shown as a list
 * entry: title, link, description, date and images.
 */
public interface Article extends Parcelable {
    String getTitle();

    String getUrl();

    String getDescription();

    Date getPublishDate();

    String getImgUrl();

    String getImgThumbnailUrl();
}
