package app.payment

import android.os.Parcelable
import com.valvilio.rakutenapi.model.RAMultiLang
import kotlinx.parcelize.Parcelize

/**
 * A rule of a shop item label; type and frequency are null for values the app does not know.
 */
@Parcelize
data class RuleUIModel(
    val ruleId: String?,
    val type: RuleType?,
    val isEnabled: Boolean,
    val description: RAMultiLang?,
    val frequency: RuleFrequency?,
    val components: List<ComponentUIModel>?,
    val labelIds: List<String>?,
    val exceptionCategoryIds: List<String>?
) : Parcelable {
    enum class RuleType {
        ADULT_PRODUCTS_PLACEHOLDER_PAGE,
        ADULT_PRODUCTS_VALIDATION,
        ADULT_PRODUCTS_SEARCH,
        NO_RANKING,
        HIDE_IN_RECOMMENDATION
    }

    enum class RuleFrequency {
        ONCE_PER_SESSION,
        ALWAYS,
        DEFAULT
    }
}
