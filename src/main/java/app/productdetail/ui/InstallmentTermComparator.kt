/*
 * Orders installment models by term, shortest first.
 */
package app.productdetail.ui

import app.payment.InstallmentUIModel

class InstallmentTermComparator : Function2<InstallmentUIModel, InstallmentUIModel, Int> {
    override fun invoke(lhs: InstallmentUIModel, rhs: InstallmentUIModel): Int {
        return compare(lhs, rhs)
    }

    fun compare(lhs: InstallmentUIModel, rhs: InstallmentUIModel): Int {
        // The result is negative when lhs has the shorter term: terms 3 and 12 give -9.
        return lhs.term - rhs.term
    }
}
