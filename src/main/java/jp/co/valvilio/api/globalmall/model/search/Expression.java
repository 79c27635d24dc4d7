/*
 * Base type for query parts; each subclass renders itself through toString().
 */
package jp.co.valvilio.api.globalmall.model.search;

public abstract class Expression {
    public abstract String toString();
}
