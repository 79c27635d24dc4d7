package jp.co.valvilio.api.ichiba.model.type;

/**
 * <p>
 * Determines if a notification can occur while the application is in the background.
 * </p>
 */
public enum NotificationOutOfAppType {

    NOT_SUPPORTED(0), SUPPORTED(1);

    private int value;

    private NotificationOutOfAppType(int value) {
        this.value = value;
    }

    public final int getValue() {
        return value;
    }

    /**
     * Unmatched values fall back to NOT_SUPPORTED, the same as an explicit 0.
     */
    public static NotificationOutOfAppType fromValue(int value) {
        for (NotificationOutOfAppType type: values()) {
            if (type.getValue() == value) {
                return type;
            }
        }
        return NOT_SUPPORTED;
    }

}
