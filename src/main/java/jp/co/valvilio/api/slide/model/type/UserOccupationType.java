/*
 * Lists occupation categories numbered consecutively from 1 to 17, with 0 as unknown; fromCode
 * turns a stored int into the matching constant.
 */
package jp.co.valvilio.api.slide.model.type;

/**
 * ユーザーの職種
 *
 */
public enum UserOccupationType {
    /**
     * Each constant's code is written explicitly, so declaration order does not decide the code a
     * constant carries.
     */
    UNKNOWN(0),
            SALES(1),
            ENGINEER(2),
            GENERAL_AFFAIRS(3),
            FINAICIAL_AFFAIRS(4),
            PLANNER(5),
            CLERICAL(6),
            MANAGER(7),
            EXECUTIVE(8),
            GOV_EMPLOYEE(9),
            TEACHER(10),
            SPECIALIST(11),
            INDEPENDENT_BUSINESS(12),
            PART_TIMER(13),
            CONTRACT_EMPLOYEE(14),
            HOUSEPERSON(15),
            STUDENT(16),
            OTHERS(17);

    public final int code;

    private UserOccupationType(int code) {
        this.code = code;
    }

    /**
     * Scans all 18 constants, and codes above 17 or below 0 return UNKNOWN.
     */
    public static UserOccupationType fromCode(int code) {
        for (UserOccupationType b : UserOccupationType.values()) {
            if (b.code == code) {
                return b;
            }
        }
        return UNKNOWN;
    }
}
