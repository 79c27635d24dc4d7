/*
 * Value written as "[from;to]", so Range("10", "20") gives "[10;20]".
 */
package jp.co.valvilio.api.globalmall.model.search;

public class Range extends Value {
    public Range(String from, String to) {
        super("[" + from + ";" + to + "]");
    }
}
