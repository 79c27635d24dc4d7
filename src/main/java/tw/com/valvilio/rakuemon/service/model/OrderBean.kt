package tw.com.valvilio.rakuemon.service.model

import serialization.JsonName
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * OrderBean class will include indicationOrderNumber , orderDate, orderId and status param.
 */

@Parcelize
data class OrderBean(

    @JsonName("indicationOrderNumber")
    val indicationOrderNumber: String = "",

    @JsonName("orderDate")
    val orderDate: String = "",

    @JsonName("orderId")
    val orderId: String = "",

    @JsonName("status")
    val status: String = ""
) : Parcelable
