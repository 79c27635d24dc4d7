/*
 * Default POST request; credentials go as form fields.
 */
package request

class TokenRequest(api: PnpApi) : ApiRequest(api)
