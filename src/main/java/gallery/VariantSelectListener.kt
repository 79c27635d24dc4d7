/*
 * Callback object for a thumbnail tap that logs the gallery variant-image event, then stores the
 * tapped id in the shared selection state.
 */
package gallery

import androidx.compose.runtime.MutableState

import app.tracking.AnalyticsTracker2

class VariantSelectListener(
    val selectedId: MutableState<String?>
) : Function1<String, Unit> {
    public override fun invoke(id: String) {
        AnalyticsTracker2.logEvent("tw_gallery_variantimage")
        selectedId.value = id
    }
}
