/*
 * Default POST request; credentials go as form fields.
 */
package request

class StatusRequest(api: PnpApi) : ApiRequest(api)
