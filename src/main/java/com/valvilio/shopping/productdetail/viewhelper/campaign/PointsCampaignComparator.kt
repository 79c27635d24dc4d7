/*
 * Orders point campaigns so that the campaign whose live end time comes first sorts first. When
 * end times tie or cannot be compared, the larger discount value sorts first. Each comparison
 * parses both end times again.
 */
package com.valvilio.shopping.productdetail.viewhelper.campaign

import android.text.TextUtils
import android.util.Log
import jp.co.valvilio.api.globalmall.model.GMBridgeCampaign
import jp.co.valvilio.api.globalmall.utils.RGMUtils
import java.text.ParseException
import java.util.Comparator
import java.util.Date

class PointsCampaignComparator : Comparator<GMBridgeCampaign> {

    override fun compare(lhs: GMBridgeCampaign, rhs: GMBridgeCampaign): Int {
        var result = compareLiveEndTime(lhs, rhs)
        if (result == 0) {
            result = compareDiscountValue(lhs, rhs)
        }
        return result
    }

    /**
     * An end time that is empty or fails to parse becomes null. If either side is null, the result
     * is 0, so the order is decided by the discount value.
     */
    fun compareLiveEndTime(lhs: GMBridgeCampaign, rhs: GMBridgeCampaign): Int {
        // Both end times must match this pattern with milliseconds. Any other text throws
        // ParseException and is treated as missing.
        val simpleDateFormat = RGMUtils.getDateFormat("yyyy-MM-dd HH:mm:ss.SSS")
        val dateOne: Date? = if (!TextUtils.isEmpty(lhs.liveEndTime)) {
            try {
                simpleDateFormat.parse(lhs.liveEndTime)
            } catch (e: ParseException) {
                Log.getStackTraceString(e)
                null
            }
        } else {
            null
        }

        val dateTwo: Date? = if (!TextUtils.isEmpty(rhs.liveEndTime)) {
            try {
                simpleDateFormat.parse(rhs.liveEndTime)
            } catch (e: ParseException) {
                Log.getStackTraceString(e)
                null
            }
        } else {
            null
        }

        var result = 0
        if (dateOne != null && dateTwo != null) {
            result = dateOne.compareTo(dateTwo)
        }
        return result
    }

    /**
     * A missing discount or value counts as "0". A non-numeric value makes toInt throw
     * NumberFormatException.
     */
    fun compareDiscountValue(lhs: GMBridgeCampaign, rhs: GMBridgeCampaign): Int {
        val valueOneStr = lhs.discount?.value ?: "0"
        val valueOne = valueOneStr.toInt()

        val valueTwoStr  = rhs.discount?.value ?: "0"
        val valueTwo =  valueTwoStr.toInt()

        // The order is descending. For example, lhs 5 and rhs 10 give 5, so rhs sorts first.
        return valueTwo - valueOne
    }

    companion object {
        val TAG = PointsCampaignComparator::class.java.simpleName
    }
}
