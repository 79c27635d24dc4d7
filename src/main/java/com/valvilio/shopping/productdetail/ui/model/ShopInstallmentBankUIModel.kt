/*
 * Models one installment plan of a shop: whether it is enabled, its term, interest rate and
 * payment limits. It also carries a mutable list of issuer banks that is filled separately through
 * setIssuerBanks.
 */
package com.valvilio.shopping.productdetail.ui.model

import java.math.BigDecimal

class ShopInstallmentBankUIModel(
    val isEnable: Boolean = false,
    val term: Int = 0,
    val interestRate: BigDecimal?,
    val minPaymentAmount: BigDecimal?,
    val maxPaymentAmount: BigDecimal?,
) {

    /**
     * This is not a constructor parameter, so equals, hashCode and toString ignore it. Two plans
     * with different banks still compare equal.
     */
    val issuerBanks: MutableList<IssuerBankUIModel> = mutableListOf()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ShopInstallmentBankUIModel) return false

        if (isEnable != other.isEnable) return false
        if (term != other.term) return false
        // BigDecimal equality also compares scale, so rates of 1.0 and 1.00 count as different.
        if (interestRate != other.interestRate) return false
        if (minPaymentAmount != other.minPaymentAmount) return false
        if (maxPaymentAmount != other.maxPaymentAmount) return false

        return true
    }

    /**
     * Uses the same five fields as equals, with nulls hashing to 0, so equal objects get equal
     * hashes.
     */
    override fun hashCode(): Int {
        var result = isEnable.hashCode()
        result = 31 * result + term.hashCode()
        result = 31 * result + (interestRate?.hashCode() ?: 0)
        result = 31 * result + (minPaymentAmount?.hashCode() ?: 0)
        result = 31 * result + (maxPaymentAmount?.hashCode() ?: 0)
        return result
    }

    /**
     * Replaces the contents in place, so anyone holding the issuerBanks list sees the new banks.
     */
    fun setIssuerBanks(issuerBanks: List<IssuerBankUIModel>){
        this.issuerBanks.clear()
        this.issuerBanks.addAll(issuerBanks)
    }

    override fun toString(): String {
        return "ShopInstallmentBankUIModel(isEnable=$isEnable, term=$term, interestRate=$interestRate, minPaymentAmount=$minPaymentAmount, maxPaymentAmount=$maxPaymentAmount)"
    }


}
