package app.ui

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.valvilio.shopping.R

/**
 * The bottom tabs in display order; the ordinal is the tab's index in the bar. label is the key
 * used for tracking, kept apart from the enum name.
 */
enum class TabType(
    @DrawableRes val selectedIconRes: Int,
    @DrawableRes val unselectedIconRes: Int,
    @StringRes val titleRes: Int,
    val label: String
) {
    HOME(
        R.drawable.ic_tab_type_home_active,
        R.drawable.ic_tab_type_home_inactive,
        R.string.homepage_title,
        "home"
    ),
    RANKING(
        R.drawable.ic_tab_type_ranking_active,
        R.drawable.ic_tab_type_ranking_inactive,
        R.string.ranking_title,
        "ranking"
    ),
    CART(
        R.drawable.ic_tab_type_cart_active,
        R.drawable.ic_tab_type_cart_inactive,
        R.string.my_cart_title,
        "cart"
    ),
    BROWSING_HISTORY(
        R.drawable.ic_tab_type_history_active,
        R.drawable.ic_tab_type_history_inactive,
        R.string.records_title,
        "records"
    ),
    MORE(
        R.drawable.ic_tab_type_more_active,
        R.drawable.ic_tab_type_more_inactive,
        R.string.more_title,
        "account"
    )
}
