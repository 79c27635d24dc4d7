/*
 * Orders campaigns by their live end time, with earlier end times first. When two end times tie,
 * or either one can't be used, it orders them by discount. The public compare runs BY_END_TIME
 * first and consults BY_DISCOUNT only when that returns 0. Either comparator can also be used on
 * its own.
 */
package com.valvilio.shopping.productdetail;

import android.text.TextUtils;
import android.util.Log;

import java.text.DateFormat;
import java.text.ParseException;
import java.util.Comparator;
import java.util.Date;

import jp.co.valvilio.api.globalmall.model.GMBridgeCampaign;
import jp.co.valvilio.api.globalmall.model.GMBridgeDiscount;
import jp.co.valvilio.api.globalmall.utils.RGMUtils;

public class CouponComparator implements Comparator<GMBridgeCampaign> {

    public static final String TAG = "CouponComparator";

    /**
     * An end time that is empty or fails to parse stays null, and any null makes the pair compare
     * as equal rather than throwing.
     */
    public static Comparator<GMBridgeCampaign> BY_END_TIME = new Comparator<GMBridgeCampaign>() {

        // One DateFormat instance is kept in this comparator and reused by every compare call.
        public DateFormat dateFormat = RGMUtils.createUtcDateFormat("yyyy-MM-dd HH:mm:ss.SSS");

        @Override
        public int compare(GMBridgeCampaign couponOne, GMBridgeCampaign couponTwo) {
            Date end1 = null;
            Date end2 = null;
            if (!TextUtils.isEmpty(couponOne.getLiveEndTime())) {
                try {
                    end1 = dateFormat.parse(couponOne.getLiveEndTime());
                } catch (ParseException e) {
                    Log.getStackTraceString(e);
                }
            }
            if (!TextUtils.isEmpty(couponTwo.getLiveEndTime())) {
                try {
                    end2 = dateFormat.parse(couponTwo.getLiveEndTime());
                } catch (ParseException e) {
                    Log.getStackTraceString(e);
                }
            }
            // The dates decide the order only when both parsed, so a campaign with one end time an
            // hour earlier than another's sorts first.
            return (end1 != null && end2 != null) ? end1.compareTo(end2) : 0;
        }
    };

    /**
     * Same ordering as compareDiscounts, exposed as a Comparator for sorting calls.
     */
    public static Comparator<GMBridgeCampaign> BY_DISCOUNT = (one, two) -> compareDiscounts(one, two);

    /**
     * Helper method to compare the discounts of two GMBridgeCampaign objects
     *
     * @param one   campaign 1
     * @param two   campaign 2
     * @return for the same discount type, the values compared in descending order;
     * otherwise a positive value if two's is a percent discount, a negative value if it is an
     * amount discount, and 0 if a discount is missing
     */
    public static int compareDiscounts(GMBridgeCampaign one, GMBridgeCampaign two) {
        GMBridgeDiscount discount1 = one.getDiscount();
        GMBridgeDiscount discount2 = two.getDiscount();
        if (discount1 != null && !TextUtils.isEmpty(discount1.getValue())
                && discount2 != null && !TextUtils.isEmpty(discount2.getValue())) {
            // Both values must be numeric strings, since Double.valueOf throws
            // NumberFormatException on anything else.
            Double value1 = Double.valueOf(discount1.getValue());
            Double value2 = Double.valueOf(discount2.getValue());
            GMBridgeDiscount.Type type1 = discount1.getDiscountType();
            GMBridgeDiscount.Type type2 = discount2.getDiscountType();
            // For the same type, the values compare in reverse. With "10" and "25",
            // value2.compareTo(value1) is positive, so the campaign with 25 sorts first.
            if (type1 == type2) {
                return value2.compareTo(value1);
            } else if (type2.equals(GMBridgeDiscount.Type.PERCENT_OFF)) {
                return 1;
            } else if (type2.equals(GMBridgeDiscount.Type.AMOUNT_OFF)) {
                return -1;
            }
        }
        return 0;
    }

    @Override
    public int compare(GMBridgeCampaign couponOne, GMBridgeCampaign couponTwo) {
        // The discount only breaks ties, including the ties produced when end times are missing or
        // unparseable.
        int result = BY_END_TIME.compare(couponOne, couponTwo);
        return result != 0 ? result : BY_DISCOUNT.compare(couponOne, couponTwo);
    }

}
