package api

/**
 * Receiver of api.ApiRequests answers: request[0] is the endpoint path, response[0] the answer's
 * JSON, or null when the server could not be reached.
 */
object ApiRequestHandler {
    interface ApiCallback {
        fun onApiSuccess(request: ArrayList<*>, response: List<*>)
        fun onApiFailure(request: ArrayList<*>, response: List<*>)
    }
}
