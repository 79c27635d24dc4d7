/*
 * Reads the device's registered cell stations and turns them into one CellularData entry per SIM
 * slot, for slots 0 and 1. collectCellData first checks permissions, location providers and each
 * slot's active subscription, then maps a CellInfo from TelephonyManager through the
 * per-technology mapping functions. It also asks the telephony service for a fresh
 * per-subscription update, whose callback later overwrites the shared cellInfoSlot0 and
 * cellInfoSlot1 fields on the main executor.
 */
package com.valvilio.tech.mobile.analytics.rat

import android.Manifest
import android.content.Context
import android.location.LocationManager
import android.os.Build
import android.telephony.CellIdentityCdma
import android.telephony.CellIdentityLte
import android.telephony.CellIdentityNr
import android.telephony.CellIdentityTdscdma
import android.telephony.CellIdentityWcdma
import android.telephony.CellInfo
import android.telephony.CellInfoCdma
import android.telephony.CellInfoLte
import android.telephony.CellInfoNr
import android.telephony.CellInfoTdscdma
import android.telephony.CellInfoWcdma
import android.telephony.CellSignalStrengthLte
import android.telephony.CellSignalStrengthNr
import android.telephony.CellSignalStrengthTdscdma
import android.telephony.CellSignalStrengthWcdma
import android.telephony.SubscriptionManager
import android.telephony.TelephonyManager

import androidx.annotation.RequiresApi
import androidx.annotation.RestrictTo

import com.valvilio.tech.mobile.analytics.utils.ContextExtensions.hasPermission

/**
 * [CellularUtil] allows fetching current cell station information and signals.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
internal class CellularUtil(context: Context) {

    private val logger = RatLogger()
    private val appContext = context.applicationContext
    /**
     * The nullable casts let a missing service leave these managers null; every later use goes
     * through ?., so a missing telephony service gives no cell list and a missing subscription
     * service makes both slots inactive, with null results instead of exceptions.
     */
    private val telephonyManager = appContext.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
    private val subscriptionManager = appContext.getSystemService(
        Context.TELEPHONY_SUBSCRIPTION_SERVICE) as SubscriptionManager?

    // Store the current cell info for both slots and is updated as soon as the slot's cell info changes.
    private var cellInfoSlot0: CellInfo? = null
    /**
     * Both slot fields are written by collectCellData and by the update callback, which runs on
     * the main executor.
     */
    private var cellInfoSlot1: CellInfo? = null

    /**
     * Collects [CellularData] for two SIM slots which includes info about current registered cell station.
     */
    internal fun collectCellData(): List<CellularData?> {
        var slot0: CellularData? = null
        var slot1: CellularData? = null

        // Cell info is only collected when GPS or network location is enabled.
        if (hasRequiredPermissions() && isLocationEnabled()) {
            // Only registered cells are kept, so neighbouring cells the device merely sees are
            // dropped.
            val registeredCellInfoList = telephonyManager?.allCellInfo?.filter { it.isRegistered }

            // Slot 0 takes the first registered entry and slot 1 the last; when only one entry is
            // registered, both active slots map the same CellInfo.
            if (hasActiveSubscription(0)) {
                cellInfoSlot0 = registeredCellInfoList?.firstOrNull()
                // The update arrives asynchronously, so the data built for this call comes from
                // the list entry just stored, not from the callback.
                requestSlotCellUpdate(0)
                slot0 = cellInfoSlot0?.toCellularData()
            }
            // Slot `1` is only read when it has an active subscription.
            if (hasActiveSubscription(1)) {
                cellInfoSlot1 = registeredCellInfoList?.lastOrNull()
                requestSlotCellUpdate(1)
                slot1 = cellInfoSlot1?.toCellularData()
            }
        }

        // The list always has two elements, indexed by slot; an element is null when permissions,
        // location, the subscription or the mapping rule it out.
        return listOf(slot0, slot1)
    }

    private fun hasRequiredPermissions(): Boolean {
        // Both permissions must be granted; either one missing stops all collection.
        val hasRequiredPermission =
            appContext.hasPermission(Manifest.permission.ACCESS_FINE_LOCATION) &&
                appContext.hasPermission(Manifest.permission.READ_PHONE_STATE)

        if (!hasRequiredPermission) {
            logger.debug("Cannot collect cell info as app does not have ACCESS_FINE_LOCATION &" +
                    "READ_PHONE_STATE permissions.")
        }

        return hasRequiredPermission
    }

    private fun hasActiveSubscription(slotIndex: Int): Boolean {
        return subscriptionManager?.getActiveSubscriptionInfoForSimSlotIndex(slotIndex) != null
    }

    private fun isLocationEnabled(): Boolean {
        val locationManager = appContext.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // Either provider being enabled is enough.
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) ||
                locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
    }

    // region CellInfo to CellularData mapping functions

    private fun CellIdentityCdma.toCellularData() = CellularData().also {
        it.mcc = systemId.toString()
        it.mnc = networkId.toString()
        // The Int.MAX_VALUE check runs before toLong because the cellId getter only nulls
        // Long.MAX_VALUE; an unknown id of 2147483647 would otherwise pass through as 2147483647L.
        it.cellId = basestationId.takeIf { cellId -> cellId != Int.MAX_VALUE }?.toLong()
    }

    private fun CellIdentityLte.toCellularData(signalStrength: CellSignalStrengthLte) = CellularData().also {
        it.mcc = mccString
        it.mnc = mncString
        // Same Int-to-Long rule as the CDMA mapping, so an unknown ci of Int.MAX_VALUE becomes
        // null.
        it.cellId = ci.takeIf { id -> id != Int.MAX_VALUE }?.toLong()
        // pci, tac and the signal values stay Int, so CellularData's getters already turn
        // Int.MAX_VALUE into null.
        it.pCellId = pci
        it.locId = tac
        it.signalPow = signalStrength.rsrp
        it.signalQual = signalStrength.rsrq
        it.sinr = signalStrength.rssnr
        it.rssi = signalStrength.rssi
    }

    @RequiresApi(Build.VERSION_CODES.Q)
    private fun CellIdentityNr.toCellularData(signalStrength: CellSignalStrengthNr) = CellularData().also {
        it.mcc = mccString
        it.mnc = mncString
        it.pCellId = pci
        // nci is already a Long, so the getter's Long.MAX_VALUE check covers an unknown value.
        it.cellId = nci
        it.locId = tac
        it.signalPow = signalStrength.ssRsrp
        it.signalQual = signalStrength.ssRsrq
    }

    @RequiresApi(Build.VERSION_CODES.Q)
    private fun CellIdentityTdscdma.toCellularData(signalStrength: CellSignalStrengthTdscdma) = CellularData().also {
        it.mcc = mccString
        it.mnc = mncString
        it.cellId = cid.takeIf { identifier -> identifier != Int.MAX_VALUE }?.toLong()
        it.locId = lac
        it.signalPow = signalStrength.rscp
    }

    private fun CellIdentityWcdma.toCellularData(signalStrength: CellSignalStrengthWcdma) = CellularData().also {
        it.mcc = mccString
        it.mnc = mncString
        it.cellId = cid.takeIf { identifier -> identifier != Int.MAX_VALUE }?.toLong()
        it.pCellId = psc
        it.locId = lac
        it.signalPow = signalStrength.dbm
        it.ecNo = signalStrength.ecNo
    }

    /**
     * Only CDMA, WCDMA, LTE, TD-SCDMA and NR are mapped; any other CellInfo type yields null for
     * that slot.
     */
    private fun CellInfo.toCellularData(): CellularData? = when (this) {
        is CellInfoCdma -> cellIdentity.toCellularData()
        is CellInfoWcdma -> cellIdentity.toCellularData(cellSignalStrength)
        is CellInfoLte -> cellIdentity.toCellularData(cellSignalStrength)
        is CellInfoTdscdma -> cellIdentity.toCellularData(cellSignalStrength)
        is CellInfoNr -> {
            // The checks confirm the concrete NR identity and signal types before the casts; if
            // either differs, the slot gets null.
            if (cellIdentity is CellIdentityNr && cellSignalStrength is CellSignalStrengthNr) {
                (cellIdentity as CellIdentityNr).toCellularData(cellSignalStrength as CellSignalStrengthNr)
            } else null
        }
        else -> null
    }

    // endregion

    @RequiresApi(Build.VERSION_CODES.Q)
    private fun requestSlotCellUpdate(slotIndex: Int) {
        // Without an active subscription for the slot, INVALID_SUBSCRIPTION_ID is passed on.
        val subscriptionId = subscriptionManager?.getActiveSubscriptionInfoForSimSlotIndex(slotIndex)?.subscriptionId
            ?: SubscriptionManager.INVALID_SUBSCRIPTION_ID

        telephonyManager?.createForSubscriptionId(subscriptionId)?.requestCellInfoUpdate(
            appContext.mainExecutor, object : TelephonyManager.CellInfoCallback() {
                override fun onCellInfo(cellInfo: MutableList<CellInfo>) {
                    // Only the first registered cell in the callback's list is stored, then the
                    // loop stops.
                    for (cell in cellInfo) {
                        // Ensure that the cell info is registered before continuing.
                        if (!cell.isRegistered) continue

                        // Slot indices other than 0 and 1 store nothing.
                        when (slotIndex) {
                            0 -> cellInfoSlot0 = cell
                            1 -> cellInfoSlot1 = cell
                        }
                        break
                    }
                }
            }
        )
    }
}
