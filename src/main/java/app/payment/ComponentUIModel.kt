package app.payment

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * One component of a label rule: where it applies and what it shows.
 */
@Parcelize
data class ComponentUIModel(
    val id: String?,
    val type: ComponentType?,
    val page: ComponentPage?,
    val definition: RuleComponentDefinitionUIModel?
) : Parcelable {
    enum class ComponentType {
        PLACEHOLDER_PAGE,
        SEARCH_DISPLAY_SETTING,
        SEARCH_ENGINE_RESTRICTION,
        SHOPPER_RESTRICTION
    }

    enum class ComponentPage {
        CHECKOUT,
        RAKUTEN_SEARCH,
        SHOP_SEARCH,
        SHOP_CATEGORY,
        PRODUCT
    }
}
