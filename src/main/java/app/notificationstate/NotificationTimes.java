package app.notificationstate;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MapEntryLite;
import com.google.protobuf.MapFieldLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.WireFormat;

import java.io.InputStream;
import java.io.IOException;

/**
 * Stored notification times by key: list entry, category select, newest, fetching and
 * entry list screen times for shopper and merchant, plus the user id.
 * A missing key reads as 0.
 */
public final class NotificationTimes extends GeneratedMessageLite<NotificationTimes, NotificationTimes.Builder> implements MessageLiteOrBuilder {
    public static final int NOTIFICATION_LIST_ENTRY_TIME_FIELD_NUMBER = 1;
    private MapFieldLite<String, Long> notificationListEntryTime_;
    public static final int NOTIFICATION_LIST_CATEGORY_SELECT_MAP_FIELD_NUMBER = 2;
    private MapFieldLite<String, NotificationCategoryTimes> notificationListCategorySelectMap_;
    public static final int SHOPPER_NEWEST_NOTIFICATION_TIME_FIELD_NUMBER = 3;
    private MapFieldLite<String, Long> shopperNewestNotificationTime_;
    public static final int FETCHING_NOTIFICATION_TIME_FIELD_NUMBER = 4;
    private MapFieldLite<String, Long> fetchingNotificationTime_;
    public static final int SHOPPER_NOTIFICATION_LIST_ENTRY_TIME_FIELD_NUMBER = 5;
    private MapFieldLite<String, Long> shopperNotificationListEntryTime_;
    public static final int MERCHANT_NOTIFICATION_LIST_ENTRY_TIME_FIELD_NUMBER = 6;
    private MapFieldLite<String, Long> merchantNotificationListEntryTime_;
    public static final int MERCHANT_NEWEST_NOTIFICATION_TIME_FIELD_NUMBER = 7;
    private MapFieldLite<String, Long> merchantNewestNotificationTime_;
    public static final int ENTER_ENTRY_LIST_SCREEN_TIME_FIELD_NUMBER = 8;
    private MapFieldLite<String, Long> enterEntryListScreenTime_;
    public static final int USER_ID_FIELD_NUMBER = 9;
    private String userId_;
    private static final NotificationTimes DEFAULT_INSTANCE;
    private static volatile Parser<NotificationTimes> PARSER;

    public NotificationTimes() {
        this.notificationListEntryTime_ = MapFieldLite.emptyMapField();
        this.notificationListCategorySelectMap_ = MapFieldLite.emptyMapField();
        this.shopperNewestNotificationTime_ = MapFieldLite.emptyMapField();
        this.fetchingNotificationTime_ = MapFieldLite.emptyMapField();
        this.shopperNotificationListEntryTime_ = MapFieldLite.emptyMapField();
        this.merchantNotificationListEntryTime_ = MapFieldLite.emptyMapField();
        this.merchantNewestNotificationTime_ = MapFieldLite.emptyMapField();
        this.enterEntryListScreenTime_ = MapFieldLite.emptyMapField();
        this.userId_ = "";
    }

    public static NotificationTimes getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static NotificationTimes getDefaultInstanceCopy() {
        return DEFAULT_INSTANCE;
    }

    // The mutable* accessors swap the shared immutable map for a mutable copy before returning it.
    public static MapFieldLite<String, Long> mutableNotificationListEntryTime(NotificationTimes message) {
        MapFieldLite<String, Long> result = message.notificationListEntryTime_;
        if (!result.isMutable()) {
            message.notificationListEntryTime_ = result.mutableCopy();
        }
        return message.notificationListEntryTime_;
    }

    public static MapFieldLite<String, NotificationCategoryTimes> mutableNotificationListCategorySelectMap(NotificationTimes message) {
        MapFieldLite<String, NotificationCategoryTimes> result = message.notificationListCategorySelectMap_;
        if (!result.isMutable()) {
            message.notificationListCategorySelectMap_ = result.mutableCopy();
        }
        return message.notificationListCategorySelectMap_;
    }

    public static MapFieldLite<String, Long> mutableShopperNewestNotificationTime(NotificationTimes message) {
        MapFieldLite<String, Long> result = message.shopperNewestNotificationTime_;
        if (!result.isMutable()) {
            message.shopperNewestNotificationTime_ = result.mutableCopy();
        }
        return message.shopperNewestNotificationTime_;
    }

    public static MapFieldLite<String, Long> mutableFetchingNotificationTime(NotificationTimes message) {
        MapFieldLite<String, Long> result = message.fetchingNotificationTime_;
        if (!result.isMutable()) {
            message.fetchingNotificationTime_ = result.mutableCopy();
        }
        return message.fetchingNotificationTime_;
    }

    public static MapFieldLite<String, Long> mutableShopperNotificationListEntryTime(NotificationTimes message) {
        MapFieldLite<String, Long> result = message.shopperNotificationListEntryTime_;
        if (!result.isMutable()) {
            message.shopperNotificationListEntryTime_ = result.mutableCopy();
        }
        return message.shopperNotificationListEntryTime_;
    }

    public static MapFieldLite<String, Long> mutableMerchantNotificationListEntryTime(NotificationTimes message) {
        MapFieldLite<String, Long> result = message.merchantNotificationListEntryTime_;
        if (!result.isMutable()) {
            message.merchantNotificationListEntryTime_ = result.mutableCopy();
        }
        return message.merchantNotificationListEntryTime_;
    }

    public static MapFieldLite<String, Long> mutableMerchantNewestNotificationTime(NotificationTimes message) {
        MapFieldLite<String, Long> result = message.merchantNewestNotificationTime_;
        if (!result.isMutable()) {
            message.merchantNewestNotificationTime_ = result.mutableCopy();
        }
        return message.merchantNewestNotificationTime_;
    }

    public static MapFieldLite<String, Long> mutableEnterEntryListScreenTime(NotificationTimes message) {
        MapFieldLite<String, Long> result = message.enterEntryListScreenTime_;
        if (!result.isMutable()) {
            message.enterEntryListScreenTime_ = result.mutableCopy();
        }
        return message.enterEntryListScreenTime_;
    }

    public final long getNotificationListEntryTime(String key) {
        MapFieldLite<String, Long> map =
                notificationListEntryTime_;
        if (map.containsKey(key)) {
            return map.get(key).longValue();
        } else {
            return 0l;
        }
    }

    public final NotificationCategoryTimes getNotificationListCategorySelectMap(
            String key,
            NotificationCategoryTimes defaultValue) {
        MapFieldLite<String, NotificationCategoryTimes> map =
                notificationListCategorySelectMap_;
        return map.containsKey(key) ? map.get(key) : defaultValue;
    }

    public final long getShopperNewestNotificationTime(String key) {
        MapFieldLite<String, Long> map =
                shopperNewestNotificationTime_;
        if (map.containsKey(key)) {
            return map.get(key).longValue();
        } else {
            return 0l;
        }
    }

    public final long getFetchingNotificationTime(String key) {
        MapFieldLite<String, Long> map =
                fetchingNotificationTime_;
        if (map.containsKey(key)) {
            return map.get(key).longValue();
        } else {
            return 0l;
        }
    }

    public final long getShopperNotificationListEntryTime(String key) {
        MapFieldLite<String, Long> map =
                shopperNotificationListEntryTime_;
        if (map.containsKey(key)) {
            return map.get(key).longValue();
        } else {
            return 0l;
        }
    }

    public final long getMerchantNotificationListEntryTime(String key) {
        MapFieldLite<String, Long> map =
                merchantNotificationListEntryTime_;
        if (map.containsKey(key)) {
            return map.get(key).longValue();
        } else {
            return 0l;
        }
    }

    public final long getMerchantNewestNotificationTime(String key) {
        MapFieldLite<String, Long> map =
                merchantNewestNotificationTime_;
        if (map.containsKey(key)) {
            return map.get(key).longValue();
        } else {
            return 0l;
        }
    }

    public final long getEnterEntryListScreenTime(String key) {
        MapFieldLite<String, Long> map =
                enterEntryListScreenTime_;
        if (map.containsKey(key)) {
            return map.get(key).longValue();
        } else {
            return 0l;
        }
    }
    public final String getUserId() {
        return userId_;
    }
    public static void setUserId(
            NotificationTimes message,
            String value) {
        Class<?> valueClass = value.getClass();

        message.userId_ = value;
    }

    public static NotificationTimes parseFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new NotificationTimes();
            }
            case NEW_BUILDER: {
                return new NotificationTimes.Builder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[] {
                        "notificationListEntryTime_",
                        NotificationListEntryTimeMetadata.metadata,
                        "notificationListCategorySelectMap_",
                        NotificationListCategorySelectMapMetadata.metadata,
                        "shopperNewestNotificationTime_",
                        ShopperNewestNotificationTimeMetadata.metadata,
                        "fetchingNotificationTime_",
                        FetchingNotificationTimeMetadata.metadata,
                        "shopperNotificationListEntryTime_",
                        ShopperNotificationListEntryTimeMetadata.metadata,
                        "merchantNotificationListEntryTime_",
                        MerchantNotificationListEntryTimeMetadata.metadata,
                        "merchantNewestNotificationTime_",
                        MerchantNewestNotificationTimeMetadata.metadata,
                        "enterEntryListScreenTime_",
                        EnterEntryListScreenTimeMetadata.metadata,
                        "userId_",
                };
                String info = "\u0000\t\u0000\u0000\u0001\t\t\u0008\u0000\u0000\u00012\u00022\u00032\u00042\u00052\u00062\u00072\u00082\t\u0208";
                return newMessageInfo(
                        DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                Parser<NotificationTimes> parser = PARSER;
                if (parser == null) {
                    synchronized (NotificationTimes.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new GeneratedMessageLite.DefaultInstanceBasedParser<NotificationTimes>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            case GET_MEMOIZED_IS_INITIALIZED: {
                return Byte.valueOf((byte) 1);
            }
            case SET_MEMOIZED_IS_INITIALIZED: {
                return null;
            }
        }
        throw new UnsupportedOperationException();
    }

    static {
        NotificationTimes defaultInstance = new NotificationTimes();
        DEFAULT_INSTANCE = defaultInstance;
        registerDefaultInstance(NotificationTimes.class, defaultInstance);
    }

    public static final class Builder extends
            GeneratedMessageLite.Builder<NotificationTimes, Builder> {
        public Builder() {
            super(NotificationTimes.getDefaultInstance());
        }

        public Builder putNotificationListEntryTime(String key, long value) {
            copyOnWrite();
            NotificationTimes.mutableNotificationListEntryTime(instance).put(key, value);
            return this;
        }

        public Builder putShopperNewestNotificationTime(String key, long value) {
            copyOnWrite();
            NotificationTimes.mutableShopperNewestNotificationTime(instance).put(key, value);
            return this;
        }

        public Builder putFetchingNotificationTime(String key, long value) {
            copyOnWrite();
            NotificationTimes.mutableFetchingNotificationTime(instance).put(key, value);
            return this;
        }

        public Builder putShopperNotificationListEntryTime(String key, long value) {
            copyOnWrite();
            NotificationTimes.mutableShopperNotificationListEntryTime(instance).put(key, value);
            return this;
        }

        public Builder putMerchantNotificationListEntryTime(String key, long value) {
            copyOnWrite();
            NotificationTimes.mutableMerchantNotificationListEntryTime(instance).put(key, value);
            return this;
        }

        public Builder putMerchantNewestNotificationTime(String key, long value) {
            copyOnWrite();
            NotificationTimes.mutableMerchantNewestNotificationTime(instance).put(key, value);
            return this;
        }

        public Builder putEnterEntryListScreenTime(String key, long value) {
            copyOnWrite();
            NotificationTimes.mutableEnterEntryListScreenTime(instance).put(key, value);
            return this;
        }

        public Builder putNotificationListCategorySelectMap(String key, NotificationCategoryTimes value) {
            copyOnWrite();
            NotificationTimes.mutableNotificationListCategorySelectMap(instance).put(key, value);
            return this;
        }

        public Builder setUserId(String value) {
            copyOnWrite();
            NotificationTimes.setUserId(instance, value);
            return this;
        }
    }
    public static final class NotificationListEntryTimeMetadata {
        public static final MapEntryLite<String, Long> metadata =
                MapEntryLite.newDefaultInstance(
                        WireFormat.FieldType.STRING,
                        "",
                        WireFormat.FieldType.INT64,
                        0L);
    }
    public static final class NotificationListCategorySelectMapMetadata {
        public static final MapEntryLite<String, NotificationCategoryTimes> metadata =
                MapEntryLite.newDefaultInstance(
                        WireFormat.FieldType.STRING,
                        "",
                        WireFormat.FieldType.MESSAGE,
                        NotificationCategoryTimes.getDefaultInstanceCopy());
    }
    public static final class ShopperNewestNotificationTimeMetadata {
        public static final MapEntryLite<String, Long> metadata =
                MapEntryLite.newDefaultInstance(
                        WireFormat.FieldType.STRING,
                        "",
                        WireFormat.FieldType.INT64,
                        0L);
    }
    public static final class FetchingNotificationTimeMetadata {
        public static final MapEntryLite<String, Long> metadata =
                MapEntryLite.newDefaultInstance(
                        WireFormat.FieldType.STRING,
                        "",
                        WireFormat.FieldType.INT64,
                        0L);
    }
    public static final class ShopperNotificationListEntryTimeMetadata {
        public static final MapEntryLite<String, Long> metadata =
                MapEntryLite.newDefaultInstance(
                        WireFormat.FieldType.STRING,
                        "",
                        WireFormat.FieldType.INT64,
                        0L);
    }
    public static final class MerchantNotificationListEntryTimeMetadata {
        public static final MapEntryLite<String, Long> metadata =
                MapEntryLite.newDefaultInstance(
                        WireFormat.FieldType.STRING,
                        "",
                        WireFormat.FieldType.INT64,
                        0L);
    }
    public static final class MerchantNewestNotificationTimeMetadata {
        public static final MapEntryLite<String, Long> metadata =
                MapEntryLite.newDefaultInstance(
                        WireFormat.FieldType.STRING,
                        "",
                        WireFormat.FieldType.INT64,
                        0L);
    }
    public static final class EnterEntryListScreenTimeMetadata {
        public static final MapEntryLite<String, Long> metadata =
                MapEntryLite.newDefaultInstance(
                        WireFormat.FieldType.STRING,
                        "",
                        WireFormat.FieldType.INT64,
                        0L);
    }
}
