/*
 * Wraps one string for use as a term in search expressions. An int is stored as its decimal text,
 * so Value(1) equals Value("1"). Equality and hash come from the string alone, and a null string
 * is allowed.
 */
package jp.co.valvilio.api.globalmall.model.search;

public class Value {
    private String value;

    public Value(String value) {
        this.value = value;
    }

    public Value(int number) {
        value = Integer.toString(number);
    }

    @Override
    public boolean equals(Object other) {
        boolean equal;
        if (this == other) {
            equal = true;
        } else {
            if (!(other instanceof Value)) {
                equal = false;
            } else {
                Value otherValue = (Value) other;
                if (this.value != null) {
                    equal = this.value.equals(otherValue.value);
                } else {
                    equal = otherValue.value == null;
                }
            }
        }
        return equal;
    }

    @Override
    public int hashCode() {
        int valueHash;
        if (this.value != null) {
            valueHash = this.value.hashCode();
        } else {
            valueHash = 0;
        }
        return valueHash;
    }

    @Override
    public String toString() {
        // Returns the stored string as is, which may be null.
        return this.value;
    }
}
