/*
 * Passes any method through; non-POST methods put credentials in the query.
 */
package request

class GetApiRequest(method: String, api: PnpApi) : ApiRequest(method, api)
