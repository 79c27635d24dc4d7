/*
 * Mutable holder that pairs an installment model from the mall API with an interest rate and a
 * term; the setters store values as given, with no checks.
 */
package com.valvilio.shopping.productdetail;

import java.math.BigDecimal;

import jp.co.valvilio.api.globalmall.model.GMShopInstallment;

public class ShopInstallment {
    public GMShopInstallment installment;
    public BigDecimal interestRate;
    /**
     * Stays 0 until setTerm is called.
     */
    public int term;

    public GMShopInstallment getInstallment() {
        return installment;
    }

    public BigDecimal getInterestRate() {
        return interestRate;
    }

    public int getTerm() {
        return term;
    }

    public void setInstallment(GMShopInstallment installment) {
        this.installment = installment;
    }

    public void setInterestRate(BigDecimal interestRate) {
        this.interestRate = interestRate;
    }

    public void setTerm(int term) {
        this.term = term;
    }
}
