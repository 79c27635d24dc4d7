/*
 * Observable quantity that passes each new (variant id, quantity) pair to its observers, then
 * stores the quantity.
 */
package com.valvilio.shopping.productdetail;

import androidx.core.util.Pair;

import java.util.Observable;

public class VariantSelectionQuantity extends Observable {

    public Integer value;

    public VariantSelectionQuantity() {
        this.value = 0;
    }

    public int getValue() {
        return value;
    }

    /**
     * setChanged must come first, or notifyObservers sends nothing. Observers run before value is
     * updated, so getValue called during notification still returns the old quantity.
     */
    public void setValue(Pair<String, Integer> option) {
        setChanged();
        notifyObservers(option);
        value = option.second;
    }

}
