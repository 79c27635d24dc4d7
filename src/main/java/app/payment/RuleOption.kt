package app.payment

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A choice offered by a rule component, e.g. the button of a placeholder page.
 */
@Parcelize
data class RuleOption(
    val action: Action?,
    val name: String?
) : Parcelable {
    enum class Action {
        REFERAL_PAGE,
        RAKUTEN_TOP
    }
}
