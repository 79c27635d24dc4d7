/*
 * Parcelable holder for optional rule contents, title and options, with the parcel code generated
 * by Parcelize.
 */
package app.payment

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class RuleComponentDefinitionUIModel(
    val contents: String? = null,
    val title: String? = null,
    val options: List<RuleOption>? = null
) : Parcelable
