package jp.co.valvilio.api.globalmall.model.search;

/**
 * One search condition: a field and the value it must have, written as field:value (e.g.
 * is_test:0 or price_min:[100;*]).
 */
public class Atom extends Expression {
    private final String field;
    private final Value value;

    public Atom(String field, Value value) {
        this.field = field;
        this.value = value;
    }

    @Override
    public String toString() {
        return this.field + ":" + this.value;
    }
}
