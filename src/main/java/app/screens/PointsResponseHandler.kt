/*
 * Turns a points response into display text on the view model, or posts an error when the response
 * is null.
 */
package app.screens

import app.errordialog.NetworkErrorHandler
import com.valvilio.rakutenapi.model.points.DrateLorGetResponse
import java.math.BigDecimal
import java.math.RoundingMode

class PointsResponseHandler(private val viewModel: UserProfile) : (Any?) -> Unit {

    override fun invoke(response: Any?) {
        if (response != null) {
            // This is set before the cast, so it stays true even if the cast throws.
            viewModel.pointsLoaded.value = true
            response as DrateLorGetResponse
            // Total = standard points + term-limited points, missing values count as zero
            val points =
                (response.standardPoint?.let { BigDecimal(it) } ?: BigDecimal.ZERO)
                    .add(response.termPoint?.let { BigDecimal(it) } ?: BigDecimal.ZERO)
            // For example, 1200 standard and 34.9 term points sum to 1234.9, which formatRounded
            // receives with FLOOR rounding before a space is appended.
            viewModel.pointsText.value =
                app.bookmark2.PriceFormatter.formatRounded(points.toDouble(), RoundingMode.FLOOR) + " "
        } else {
            viewModel.error.value = NetworkErrorHandler(Exception("No point info found"))
        }
    }
}
