package com.valvilio.shopping.productdetail.viewhelper;

import android.text.TextUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.util.Comparator;
import java.util.Date;

import jp.co.valvilio.api.globalmall.Config;
import jp.co.valvilio.api.globalmall.model.GMBridgeCampaign;

/**
 * Compare two points campaigns to determine which is higher priority.
 * Campaigns with an earlier live end time has higher priority.
 * If live end time are identical then take points with higher value.
 */
public class PointsCampaignComparator implements Comparator {

    @Override
    public int compare(Object object, Object object2) {
        GMBridgeCampaign firstCampaign = (GMBridgeCampaign) object;
        GMBridgeCampaign secondCampaign = (GMBridgeCampaign) object2;
        int result = compareLiveEndTimes(firstCampaign, secondCampaign);
        if (result == 0) {
            int value1 = Integer.parseInt(firstCampaign.getDiscount().getValue());
            int value2 = Integer.parseInt(secondCampaign.getDiscount().getValue());
            // Highest points amount will be first
            result = value2 - value1;
        }
        return result;
    }

    /**
     * An empty or unparsable end time leaves that date null. A null date is ordered after any
     * non-null date, and two null dates are equal.
     */
    private static int compareLiveEndTimes(GMBridgeCampaign firstCampaign, GMBridgeCampaign secondCampaign) {
        Date date1 = null;
        Date date2 = null;
        DateFormat format = Config.DATE_TIME_FORMAT;
        try {
            date1 = TextUtils.isEmpty(firstCampaign.getLiveEndTime()) ? null : format.parse(firstCampaign.getLiveEndTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        try {
            date2 = TextUtils.isEmpty(secondCampaign.getLiveEndTime()) ? null : format.parse(secondCampaign.getLiveEndTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (date1 == null || date2 == null) {
            return date1 == date2 ? 0 : (date1 == null ? 1 : -1);
        }
        return date1.compareTo(date2);
    }
}
