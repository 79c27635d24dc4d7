/*
 * Chooses between two pieces of content in a scope. When the state is not refreshing and text is
 * present it shows the subtitle, and otherwise it shows g_2.a. Each branch is wrapped in its own
 * composer.M and composer.F pair.
 */
package app.campaign.ui

import D.g_2
import D.l_2
import androidx.compose.runtime.Composer
import androidx.compose.ui.e_2

internal class CampaignStaticContent(
    private val state: CampaignUiState,
    private val text: String?
) : (l_2, Composer?, Int?) -> Unit {

    override fun invoke(scope: l_2, composer: Composer?, changed: Int?) {
        val flags = run {
            var f = changed!!
            // Example: changed 16 with composer.L false gives flags 18, which meets the check
            // below. Changed 0 gives 2 or 4, which never meets it.
            if ((changed and 6) == 0) {
                f = f or if (composer!!.L(scope)) 4 else 2
            }
            f
        }
        if (((flags and 19) == 18) && composer!!.i()) {
            composer.E()
        } else if (!state.isRefreshing && text != null) {
            composer!!.M(155968928)
            CampaignComposablesKt.showSubtitle(
                0,
                composer,
                scope.a(e_2.a_2.a),
                text
            )
            composer.F()
        } else {
            composer!!.M(156196809)
            g_2.a(scope.a(e_2.a_2.a), composer, 0)
            composer.F()
        }
    }
}
