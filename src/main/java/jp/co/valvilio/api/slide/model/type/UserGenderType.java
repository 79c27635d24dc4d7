/*
 * Lists gender codes 0 to 2 with a reverse lookup; SlideStringParser uses it for child entries.
 */
package jp.co.valvilio.api.slide.model.type;

/**
 * ユーザー性別種別
 *
 */
public enum UserGenderType {
    UNKNOWN(0), MALE(1), FEMALE(2);

    public final int code;

    private UserGenderType(int code) {
        this.code = code;
    }

    /**
     * Codes other than 1 or 2 return UNKNOWN, whose code is 0.
     */
    public static UserGenderType fromCode(int code) {
        for (UserGenderType b : UserGenderType.values()) {
            if (b.code == code) {
                return b;
            }
        }
        return UNKNOWN;
    }
}
