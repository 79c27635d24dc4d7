package jp.co.valvilio.api.ichiba.model.basket;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Cart API Request Global Header Model
 */
public class HeaderModel implements Serializable {

    /**
     * SerialUID
     */
    private static final long serialVersionUID = 8745126450404865039L;

    /**
     * Client code
     * Default put value 105
     */
    @SerializedName(value = "clientCode")
    protected int clientCode = 105;

    /**
     * Cart Session key
     */
    @SerializedName(value = "cartSessionKey")
    protected String cartSessionKey = null;

    /**
     * Step Session Key
     */
    @SerializedName(value = "stepSessionKey")
    protected String stepSessionKey = null;

    /**
     * Blank constructor
     *
     */
    public HeaderModel() {
        // Delegates so both constructors leave the step session key null and the client code at
        // its field default of 105.
        this(null);
    }

    /**
     * Constructor
     * @param cartSessionKey - Put cart session key
     */
    public HeaderModel(String cartSessionKey) {
        // The client code is not set here and keeps the value 105 assigned at its declaration.
        this.cartSessionKey = cartSessionKey;
        // Repeats the field default so the constructor alone shows the step key starts empty.
        this.stepSessionKey = null;
    }

    /**
     * {@see ClientCode}
     * @return Client Code
     */
    public int getClientCode() {
        return clientCode;
    }

    /**
     * {@see ClientCode}
     * @param clientCode put client code
     */
    public void setClientCode(int clientCode) {
        this.clientCode = clientCode;
    }

    /**
     * {@see CartSessionKey}
     * @return get CartSessionKey
     */
    public String getCartSessionKey() {
        return cartSessionKey;
    }

    /**
     * {@see CartSessionKey}
     * @param cartSessionKey
     */
    public void setCartSessionKey(String cartSessionKey) {
        this.cartSessionKey = cartSessionKey;
    }

    /**
     * {@see StepSessionKey}
     * @return stepSessionKey
     */
    public String getStepSessionKey() {
        return stepSessionKey;
    }

    /**
     * {@see StepSessionKey}
     * @param stepSessionKey set stepSessionKey
     */
    public void setStepSessionKey(String stepSessionKey) {
        this.stepSessionKey = stepSessionKey;
    }

}
