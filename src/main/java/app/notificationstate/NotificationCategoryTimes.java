package app.notificationstate;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MapEntryLite;
import com.google.protobuf.MapFieldLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.WireFormat;

/**
 * Map of the notification list's category select times, kept per key inside NotificationTimes.
 * A missing key reads as 0.
 */
public final class NotificationCategoryTimes extends GeneratedMessageLite<NotificationCategoryTimes, NotificationCategoryTimes.Builder> implements MessageLiteOrBuilder {
    public static final int NOTIFICATION_LIST_CATEGORY_SELECT_TIME_FIELD_NUMBER = 1;
    private MapFieldLite<String, Long> notificationListCategorySelectTime_;
    private static final NotificationCategoryTimes DEFAULT_INSTANCE;
    private static volatile Parser<NotificationCategoryTimes> PARSER;

    public NotificationCategoryTimes() {
        this.notificationListCategorySelectTime_ = MapFieldLite.emptyMapField();
    }

    public static NotificationCategoryTimes getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static NotificationCategoryTimes getDefaultInstanceCopy() {
        return DEFAULT_INSTANCE;
    }

    // Swaps the shared immutable map for a mutable copy before returning it.
    public static MapFieldLite<String, Long> mutableCategorySelectTimeMap(NotificationCategoryTimes message) {
        MapFieldLite<String, Long> result = message.notificationListCategorySelectTime_;
        if (!result.isMutable()) {
            message.notificationListCategorySelectTime_ = result.mutableCopy();
        }
        return message.notificationListCategorySelectTime_;
    }

    public final long getNotificationListCategorySelectTime(String key) {
        key.getClass();

        MapFieldLite<String, Long> map =
                notificationListCategorySelectTime_;
        if (map.containsKey(key)) {
            return map.get(key).longValue();
        } else {
            return 0l;
        }
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new NotificationCategoryTimes();
            }
            case NEW_BUILDER: {
                return new NotificationCategoryTimes.Builder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[] {
                        "notificationListCategorySelectTime_",
                        Metadata.metadata,
                };
                String info = "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0001\u0000\u0000\u00012";
                return newMessageInfo(
                        DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                Parser<NotificationCategoryTimes> parser = PARSER;
                if (parser == null) {
                    synchronized (NotificationCategoryTimes.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new GeneratedMessageLite.DefaultInstanceBasedParser<NotificationCategoryTimes>(DEFAULT_INSTANCE);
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
        NotificationCategoryTimes defaultInstance = new NotificationCategoryTimes();
        DEFAULT_INSTANCE = defaultInstance;
        registerDefaultInstance(NotificationCategoryTimes.class, defaultInstance);
    }

    public static final class Builder extends
            GeneratedMessageLite.Builder<NotificationCategoryTimes, Builder> {
        public Builder() {
            super(NotificationCategoryTimes.getDefaultInstance());
        }

        public Builder putCategorySelectTimeMap(String key, long value) {
            copyOnWrite();
            NotificationCategoryTimes.mutableCategorySelectTimeMap(instance).put(key, value);
            return this;
        }
    }
    public static final class Metadata {
        public static final MapEntryLite<
                String, Long> metadata =
                MapEntryLite.newDefaultInstance(
                        WireFormat.FieldType.STRING,
                        "",
                        WireFormat.FieldType.INT64,
                        0L);
    }
}
