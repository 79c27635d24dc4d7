/*
 * Reports whether any label has type ADULT_ONLY; a null list gives false.
 */
package wellazo

import com.valvilio.rakutenapi.model.addon.Label

object LabelFormatter {
    fun hasAdultOnlyLabel(labels: List<Label>?): Boolean =
        labels?.firstOrNull { it.type == "ADULT_ONLY" } != null
}
