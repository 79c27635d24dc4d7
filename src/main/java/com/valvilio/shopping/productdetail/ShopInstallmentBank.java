/*
 * Mutable holder for one bank installment option: interest rate, term, lower and upper payment
 * amounts, an enabled flag and the issuer bank models. The setters store references as passed, so
 * if a list given to setIssuerBanks is changed later, getIssuerBanks shows the change.
 */
package com.valvilio.shopping.productdetail;

import java.math.BigDecimal;
import java.util.List;

import jp.co.valvilio.api.globalmall.model.GMShopIssuerBanks;

public class ShopInstallmentBank {
    public BigDecimal interestRate;
    /**
     * Written only by setIsEnable; no getter is declared, so readers use the public field.
     */
    public boolean enabled;
    public List<GMShopIssuerBanks> issuerBanks;
    public BigDecimal maxPaymentAmount;
    public BigDecimal minPaymentAmount;
    /**
     * Stays 0 until setTerm is called.
     */
    public int term;

    public BigDecimal getInterestRate() {
        return interestRate;
    }

    public List<GMShopIssuerBanks> getIssuerBanks() {
        return issuerBanks;
    }

    public BigDecimal getMaxPaymentAmount() {
        return maxPaymentAmount;
    }

    public BigDecimal getMinPaymentAmount() {
        return minPaymentAmount;
    }

    public int getTerm() {
        return term;
    }

    public void setInterestRate(BigDecimal interestRate) {
        this.interestRate = interestRate;
    }

    public void setIsEnable(boolean enabled) {
        this.enabled = enabled;
    }

    public void setIssuerBanks(List<GMShopIssuerBanks> issuerBanks) {
        this.issuerBanks = issuerBanks;
    }

    public void setMaxPaymentAmount(BigDecimal maxPaymentAmount) {
        this.maxPaymentAmount = maxPaymentAmount;
    }

    public void setMinPaymentAmount(BigDecimal minPaymentAmount) {
        this.minPaymentAmount = minPaymentAmount;
    }

    public void setTerm(int term) {
        this.term = term;
    }
}
