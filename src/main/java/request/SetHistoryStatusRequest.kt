/*
 * Default POST request; credentials go as form fields.
 */
package request

class SetHistoryStatusRequest(api: PnpApi) : ApiRequest(api)
