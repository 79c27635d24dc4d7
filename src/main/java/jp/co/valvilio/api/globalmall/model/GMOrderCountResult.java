package jp.co.valvilio.api.globalmall.model;

/**
 * The order-count part of a composite result, mapped by Gson from the whole response object.
 */
public class GMOrderCountResult {
}
