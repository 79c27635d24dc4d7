/*
 * Receives the API 33+ geocode answer for LocationLogTag: the first address's country code, or
 * empty for an empty list, goes into the shared ref. Both callbacks count the latch down so the
 * waiting caller is released; on error the ref keeps its prior value.
 */
package app.location

import android.location.Address
import android.location.Geocoder
import androidx.annotation.RequiresApi
import java.util.concurrent.CountDownLatch
import kotlin.jvm.internal.Ref

@RequiresApi(33)
internal class GeocodeResultListener(
    val result: Ref.ObjectRef<String>,
    val done: CountDownLatch,
) : Geocoder.GeocodeListener {
    override fun onGeocode(addresses: MutableList<Address>) {
        fun List<Address>.firstCountryCode(): String {
            val address = firstOrNull()
            return address?.countryCode ?: ""
        }
        result.element = addresses.firstCountryCode()
        done.countDown()
    }

    override fun onError(errorMessage: String?) {
        done.countDown()
    }
}
