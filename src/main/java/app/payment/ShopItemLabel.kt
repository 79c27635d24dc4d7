package app.payment

import android.os.Parcelable
import com.valvilio.rakutenapi.model.RAMultiLang
import kotlinx.parcelize.Parcelize

/**
 * A label of a shop item as shown in the app; labelType is null for a type the app does not know.
 */
@Parcelize
data class ShopItemLabel(
    val icon: String?,
    val labelType: LabelType?,
    val isEnabled: Boolean,
    val message: RAMultiLang?,
    val isVisibleToShopper: Boolean,
    val rules: List<RuleUIModel>?
) : Parcelable {
    enum class LabelType {
        CONTAINS_SOLVENTS,
        ADULT_SUPERVISION_REQUIRED,
        NOT_INTENDED_FOR_CHILDREN,
        CONTAINS_ALCOHOL,
        ADULT_ONLY,
        NO_RANKING
    }
}
