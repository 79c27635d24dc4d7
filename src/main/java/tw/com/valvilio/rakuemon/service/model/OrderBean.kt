package tw.com.valvilio.rakuemon.service.model

import com.google.gson.annotations.SerializedName
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * OrderBean class will include indicationOrderNumber , orderDate, orderId and status param.
 */

@Parcelize
data class OrderBean(

    @SerializedName("indicationOrderNumber")
    val indicationOrderNumber: String = "",

    @SerializedName("orderDate")
    val orderDate: String = "",

    @SerializedName("orderId")
    val orderId: String = "",

    @SerializedName("status")
    val status: String = ""
) : Parcelable
