package rat.analytics

import android.content.Context
import android.os.Build
import android.telephony.CellIdentityNr
import android.telephony.CellInfo
import android.telephony.CellInfoCdma
import android.telephony.CellInfoLte
import android.telephony.CellInfoNr
import android.telephony.CellInfoTdscdma
import android.telephony.CellInfoWcdma
import android.telephony.CellSignalStrengthNr
import android.telephony.SubscriptionManager
import android.telephony.TelephonyManager
import androidx.annotation.RequiresApi

class CellInfoCollector (context: Context) {
    private val logger = RatLogger()
    private val context = context.applicationContext
    private val telephonyManager: TelephonyManager? =
        this.context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
    private val subscriptionManager: SubscriptionManager? =
        this.context.getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE) as SubscriptionManager?
    var primaryCell: CellInfo? = null
    var secondaryCell: CellInfo? = null

    companion object {
        /**
         * Maps one radio type to CellData, leaving fields that type lacks as null. Returns null
         * for a null input, an unhandled type, or NR identity or signal of an unexpected subclass.
         */
        fun toCellData(cellInfo: CellInfo?): CellData? {
            if (cellInfo is CellInfoCdma) {
                val ci = cellInfo.cellIdentity
                return CellData().also {
                    it.mcc = ci.systemId.toString()
                    it.mnc = ci.networkId.toString()
                    // CDMA has no MCC or MNC, so system and network ids fill those fields.
                    it.cellId = if (ci.basestationId != Int.MAX_VALUE) ci.basestationId.toLong() else null
                }
            }
            if (cellInfo is CellInfoWcdma) {
                val ci = cellInfo.cellIdentity
                val ss = cellInfo.cellSignalStrength
                return CellData().also {
                    it.mcc = ci.mccString
                    it.mnc = ci.mncString
                    it.cellId = if (ci.cid == Int.MAX_VALUE) null else ci.cid.toLong()
                    it.pci = ci.psc
                    it.lac = ci.lac
                    // WCDMA has no RSRP; the generic dBm reading fills that field.
                    it.rsrp = ss.dbm
                    it.ecNo = ss.ecNo
                }
            }
            if (cellInfo is CellInfoLte) {
                val ci = cellInfo.cellIdentity
                val ss = cellInfo.cellSignalStrength
                return CellData().also {
                    it.mcc = ci.mccString
                    it.mnc = ci.mncString
                    it.cellId = if (ci.ci == Int.MAX_VALUE) null else ci.ci.toLong()
                    it.pci = ci.pci
                    // The tracking area code is kept in the lac field.
                    it.lac = ci.tac
                    it.rsrp = ss.rsrp
                    it.rsrq = ss.rsrq
                    it.rssnr = ss.rssnr
                    it.rssi = ss.rssi
                }
            }
            if (cellInfo is CellInfoTdscdma) {
                val ci = cellInfo.cellIdentity
                val ss = cellInfo.cellSignalStrength
                return CellData().also {
                    it.mcc = ci.mccString
                    it.mnc = ci.mncString
                    it.cellId = if (ci.cid == Int.MAX_VALUE) null else ci.cid.toLong()
                    it.lac = ci.lac
                    // TD-SCDMA reports RSCP, which is stored as rsrp.
                    it.rsrp = ss.rscp
                }
            }
            if (cellInfo is CellInfoNr) {
                // NR identity and signal are exposed through base types, so both are narrowed and
                // the cell is skipped if either cast fails.
                val ci = cellInfo.cellIdentity as? CellIdentityNr
                val ss = cellInfo.cellSignalStrength as? CellSignalStrengthNr
                if (ci != null && ss != null) {
                    return CellData().also {
                        it.mcc = ci.mccString
                        it.mnc = ci.mncString
                        it.pci = ci.pci
                        // NCI is a Long, so it is stored as reported with no Int.MAX_VALUE check.
                        it.cellId = ci.nci
                        it.lac = ci.tac
                        it.rsrp = ss.ssRsrp
                        it.rsrq = ss.ssRsrq
                    }
                }
            }
            return null
        }
    }

    /**
     * Fills primaryCell for slot 0 or secondaryCell for slot 1 from the first registered cell. The
     * callback runs on the main executor, so the fields change after this returns.
     */
    @RequiresApi(Build.VERSION_CODES.R)
    fun requestCellInfo(slot: Int) {
        // With no active subscription in the slot, -1 is passed to createForSubscriptionId.
        val subId =
            subscriptionManager?.getActiveSubscriptionInfoForSimSlotIndex(slot)?.subscriptionId ?: -1
        (telephonyManager?.createForSubscriptionId(subId) ?: return).requestCellInfoUpdate(
            context.mainExecutor,
            object : TelephonyManager.CellInfoCallback() {
                // Only the first registered cell is kept; for any slot other than 0 or 1 nothing
                // is stored.
                override fun onCellInfo(cellInfo: MutableList<CellInfo>) {
                    for (info in cellInfo) {
                        if (info.isRegistered) {
                            when (slot) {
                                0 -> primaryCell = info
                                1 -> secondaryCell = info
                                else -> break
                            }
                            break
                        }
                    }
                }
            }
        )
    }
}
