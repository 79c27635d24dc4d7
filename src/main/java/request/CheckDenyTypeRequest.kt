/*
 * POST request carrying only the credential fields ApiRequest adds.
 */
package request

class CheckDenyTypeRequest(api: PnpApi) : ApiRequest(api)
