/*
 * Packs a year, month and day into one int of the form yyyyMMdd for use as a parameter value.
 */
package jp.co.valvilio.api.slide.util;

/**
 * パラメータ変換util
 *
 */
public class SlideParamConvertUtils {

    /**
     * Integer型の年月日からparamで使われるint型の日付に変換する。
     */
    public static int toDateInt(int year, int month, int day) throws IllegalArgumentException {
        // Rejects non-positive parts, months above 12 and days above 31 before any string work.
        if (year <= 0 || month <= 0 || day <= 0 || month > 12 || day > 31) {
            throw new IllegalArgumentException("year, month, day must be positive integer");
        }
        String strYear = Integer.toString(year);
        // Only years 1000 to 9999 pass, because any other digit count would shift the packed
        // layout.
        if (strYear.length() != 4) {
            throw new IllegalArgumentException("int year should be 4 digits.");
        }
        String strMonth = Integer.toString(month);
        if (strMonth.length() > 2) {
            throw new IllegalArgumentException("int month should be 1 or 2 digits.");
        }
        // Padding each part to two digits keeps its width fixed; month 7 and day 4 become 07 and
        // 04, giving the suffix 0704.
        if (strMonth.length() == 1) {//1桁の月の場合は０でパディング
            strMonth = String.format("%02d", month);
        }
        String strDay = Integer.toString(day);
        if (strDay.length() > 2) {
            throw new IllegalArgumentException("int month should be 1 or 2 digits.");
        }
        if (strDay.length() == 1) {//1桁の日の場合は０でパディング
            strDay = String.format("%02d", day);
        }
        // The eight-digit result is at most 99991231, well below Integer.MAX_VALUE, so parseInt
        // cannot overflow here.
        return Integer.parseInt(strYear + strMonth + strDay);
    }
}
