package tw.com.valvilio.rakuemon.service.model

import android.os.Parcelable

/**
 * A marker interface for pickup items
 */
interface PickupItems : Parcelable
