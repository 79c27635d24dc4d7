package jp.co.valvilio.api.ichiba.model.type;

/**
 * A categorization of the action to take when receiving a notification for this item.
 */
public enum NotificationActionType {

    UNKNOWN(0), NATIVE(1), WEB_VIEW(2), EXTERNAL_BROWSER(3);

    private int value;

    private NotificationActionType(int value) {
        this.value = value;
    }

    public final int getValue() {
        return value;
    }

    /**
     * UNKNOWN also holds the code 0, so 0 and unmatched values give the same result.
     */
    public static NotificationActionType fromValue(int value) {
        for (NotificationActionType type: values()) {
            if (type.getValue() == value) {
                return type;
            }
        }
        return UNKNOWN;
    }

}
