/*
 * Sorts chat roles for tab display; roles with equal tabDisplayOrder compare as 0, so a stable
 * sort keeps their input order.
 */
package app.chat.list

import com.valvilio.shopping.chat.ChatRole
import kotlin.comparisons.compareValues

/**
 * Orders roles by tabDisplayOrder ascending.
 */
internal class RoleComparator : Comparator<ChatRole> {
    override fun compare(left: ChatRole, right: ChatRole): Int {
        return compareValues(left.tabDisplayOrder, right.tabDisplayOrder)
    }
}
