/*
 * Models one notification item that Gson reads from JSON, keeping several values in their wire
 * form. The date is text, the shop and item ids are strings, and the out-of-app flag and action
 * are ints, which the getters and setters convert through IchibaDateUtils, ModelUtils and the two
 * type enums. Numbered extra values live in a map under keys "field_N": setFields(int, String)
 * fills it and getOrderedFields returns a copy sorted by N. Parcelling writes every field, with
 * the map copied into a HashMap, into one Bundle under the JSON key names, and the Parcel
 * constructor reads them back.
 */
package jp.co.valvilio.api.ichiba.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import jp.co.valvilio.api.ichiba.model.type.NotificationActionType;
import jp.co.valvilio.api.ichiba.model.type.NotificationOutOfAppType;
import jp.co.valvilio.api.ichiba.util.IchibaDateUtils;
import jp.co.valvilio.api.utils.ModelUtils;

/**
 * Ichiba's Notification information
 */
public class IchibaNotification implements Parcelable {

    @SerializedName("id")
    private int id;

    @SerializedName("template_type")
    private int templateType;

    @SerializedName("highlight")
    private boolean highlight;

    @SerializedName("title")
    private String title;

    @SerializedName("org_date")
    private String orgDate;

    @SerializedName("time_ago")
    private String timeAgo;

    @SerializedName("message_url")
    private String messageUrl;

    @SerializedName("image_url")
    private String imageUrl;

    @SerializedName("item_status")
    private String itemStatus;

    @SerializedName("shop_id")
    private String shopId;

    @SerializedName("item_id")
    private String itemId;

    @SerializedName("sid")
    private int sid;

    @SerializedName("out_of_app_flg")
    private int outOfAppFlg;

    @SerializedName("action")
    private int action;

    /**
     * Holds the numbered values keyed "field_1", "field_2" and so on. It starts empty, but
     * setFields(Map) can make it null, so every reader checks for null.
     */
    @SerializedName("SKIPTHIS")
    Map<String, String> fields = new HashMap<String, String>();

    public IchibaNotification() {

    }

    /* package */ IchibaNotification(Parcel parcel) {
        // The class loader is passed so the Bundle can restore the serialized map.
        Bundle bundle = parcel.readBundle(getClass().getClassLoader());
        id = bundle.getInt("id");
        templateType = bundle.getInt("template_type");
        highlight = bundle.getBoolean("highlight");
        title = bundle.getString("title");
        orgDate = bundle.getString("org_date");
        timeAgo = bundle.getString("time_ago");
        messageUrl = bundle.getString("message_url");
        imageUrl = bundle.getString("image_url");
        itemStatus = bundle.getString("item_status");
        shopId = bundle.getString("shop_id");
        itemId = bundle.getString("item_id");
        sid = bundle.getInt("sid");
        outOfAppFlg = bundle.getInt("out_of_app_flg");
        action = bundle.getInt("action");
        // Gets back the HashMap copy that writeToParcel stored, or null when a null map was
        // written.
        fields = (HashMap<String, String>) bundle.getSerializable("fields");
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        bundle.putInt("template_type", templateType);
        bundle.putBoolean("highlight", highlight);
        bundle.putString("title", title);
        bundle.putString("org_date", orgDate);
        bundle.putString("time_ago", timeAgo);
        bundle.putString("message_url", messageUrl);
        bundle.putString("image_url", imageUrl);
        bundle.putString("item_status", itemStatus);
        bundle.putString("shop_id", shopId);
        bundle.putString("item_id", itemId);
        bundle.putInt("sid", sid);
        bundle.putInt("out_of_app_flg", outOfAppFlg);
        bundle.putInt("action", action);
        // Copies the map into a HashMap so it is Serializable whatever Map type was set; a null
        // map is written as null.
        bundle.putSerializable("fields", fields == null ? null : new HashMap<>(fields));
        dest.writeBundle(bundle);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<IchibaNotification> CREATOR = new Creator<IchibaNotification>() {

        @Override
        public IchibaNotification createFromParcel(Parcel source) {
            return new IchibaNotification(source);
        }

        @Override
        public IchibaNotification[] newArray(int size) {
            return new IchibaNotification[size];
        }
    };

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getTemplateType() {
        return templateType;
    }

    public void setTemplateType(int templateType) {
        this.templateType = templateType;
    }

    public void setHighlight(boolean highlight) {
        this.highlight = highlight;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * The date is kept as text and parsed through IchibaDateUtils.parseDate on every call.
     */
    public Date getOrgDate() {
        return IchibaDateUtils.parseDate(orgDate);
    }

    /**
     * If formatting yields null, an empty string is stored instead, so this setter never leaves
     * orgDate null.
     */
    public void setOrgDate(Date date) {
        orgDate = IchibaDateUtils.formatDate(date);
        if (orgDate == null) {
            orgDate = "";
        }
    }

    public String getTimeAgo() {
        return timeAgo;
    }

    public void setTimeAgo(String timeAgo) {
        this.timeAgo = timeAgo;
    }

    public String getMessageUrl() {
        return messageUrl;
    }

    public void setMessageUrl(String messageUrl) {
        this.messageUrl = messageUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getItemStatus() {
        return itemStatus;
    }

    public void setItemStatus(String itemStatus) {
        this.itemStatus = itemStatus;
    }

    /**
     * The id is stored as text and parsed on each read; setShopId stores the decimal form, so 123
     * is kept as "123".
     */
    public long getShopId() {
        return ModelUtils.parseLong(shopId);
    }

    public void setShopId(long shopId) {
        this.shopId = String.valueOf(shopId);
    }

    public long getItemId() {
        return ModelUtils.parseLong(itemId);
    }

    public void setItemId(long itemId) {
        this.itemId = String.valueOf(itemId);
    }

    public int getSid() {
        return sid;
    }

    public void setSid(int sid) {
        this.sid = sid;
    }

    public NotificationOutOfAppType getOutOfAppFlg() {
        return NotificationOutOfAppType.fromValue(outOfAppFlg);
    }

    /**
     * Only the enum's int value is kept, so outOfAppFlg must not be null or getValue throws a
     * NullPointerException; setAction has the same rule.
     */
    public void setOutOfAppFlg(NotificationOutOfAppType outOfAppFlg) {
        this.outOfAppFlg = outOfAppFlg.getValue();
    }

    public NotificationActionType getAction() {
        return NotificationActionType.fromValue(action);
    }

    public void setAction(NotificationActionType action) {
        this.action = action.getValue();
    }

    /**
     * A null map counts as zero fields.
     */
    public int getFieldCount() {
        return (fields == null ? 0 : fields.size());
    }

    /**
     * An index of 0 or less is ignored. Index 3 stores the value under "field_3", replacing any
     * earlier value for 3, and the map is created first if it is null.
     */
    public void setFields(int index, String fieldValue) {
        if (index > 0) {
            if (fields == null) {
                fields = new HashMap<String, String>();
            }
            String fieldName = "field_" + index;
            fields.put(fieldName, fieldValue);
        }
    }

    /**
     * Returns a new TreeMap filled from fields, so changing it does not change this notification.
     */
    public Map<String, String> getOrderedFields() {
        // Sorts "field_N" keys by their numeric suffix
        TreeMap<String, String> sortedMap = new TreeMap<String, String>(new Comparator() {

            @Override
            public int compare(Object o1, Object o2) {
                String lhs = (String) o1;
                String rhs = (String) o2;
                lhs = lhs.replace("field_", "");
                rhs = rhs.replace("field_", "");
                // Orders the keys by their parsed numbers: "field_10" against "field_2" gives 10 -
                // 2 = 8, so field_2 sorts first, where plain string order would put field_10
                // first. Keys whose suffixes compare equal collapse into one TreeMap entry.
                return ModelUtils.parseInt(lhs, Integer.MAX_VALUE) - ModelUtils.parseInt(rhs, Integer.MAX_VALUE);
            }
        });
        // Treats a null map as empty, like getFieldCount.
        if (fields != null) {
            sortedMap.putAll(fields);
        }
        return sortedMap;
    }

    /**
     * Keeps the caller's map itself rather than a copy, so later setFields(int, String) calls
     * write into it. Null is accepted.
     */
    public void setFields(Map<String, String> fieldsMap) {
        fields = fieldsMap;
    }

}
