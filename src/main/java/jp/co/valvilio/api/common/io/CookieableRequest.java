package jp.co.valvilio.api.common.io;

/**
 * A cookieable request tag interface for requests which provide cookies.
 */
public interface CookieableRequest {

}
