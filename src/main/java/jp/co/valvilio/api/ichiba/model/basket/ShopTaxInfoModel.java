package jp.co.valvilio.api.ichiba.model.basket;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Shop Tax Information Model
 *
 * Get & Set Shop tax information
 */
public class ShopTaxInfoModel implements Serializable {

    /**
     * SerialUID
     */
    private static final long serialVersionUID = -8810216719733713890L;

    /**
     * Calculation Type
     */
    @SerializedName(value = "calcType")
    protected int calcType;

    /**
     * Tax Flactuation Type
     */
    @SerializedName(value = "taxFlactType")
    protected int taxFlactType;

    /**
     * Tax Rate
     */
    @SerializedName(value = "taxRate")
    protected BigDecimal taxRate;

    /**
     * {@see getCalcType}
     * Get integer of {@see calcType}
     * @return Calculation type
     */
    public int getCalcType() {
        // calcType and taxFlactType default to 0 when the JSON leaves them out, so an absent value
        // looks the same as 0.
        return calcType;
    }

    /**
     * {@see setCalcType}
     * Put integer of {@see calcType}
     * @param calcType put calc type
     */
    public void setCalcType(int calcType) {
        this.calcType = calcType;
    }

    /**
     * {@see getTaxFlactType}
     * @return getTaxFlactType
     */
    public int getTaxFlactType() {
        return taxFlactType;
    }

    /**
     * {@see setTaxFlactType}
     * @param taxFlactType
     */
    public void setTaxFlactType(int taxFlactType) {
        this.taxFlactType = taxFlactType;
    }

    /**
     * {@see getTaxRate}
     * @return taxRate
     */
    public BigDecimal getTaxRate() {
        // The rate is a BigDecimal, so a decimal rate from the JSON keeps its exact value rather
        // than passing through a double; it is null when taxRate is absent.
        return taxRate;
    }

    /**
     * {@see setTaxRate}
     * @param taxRate
     */
    public void setTaxRate(BigDecimal taxRate) {
        this.taxRate = taxRate;
    }

}
