/*
 * Event names passed to span.addEvent via toString, so the events are named by these strings, for
 * example "request.body", and not by the constant names.
 */
package r10.one.auth.telemetry

enum class SpanEvents(private val eventKey: String) {
    API_CALLING("API CALLING"),
    API_CALL_FINISHED("API CALL FINISHED"),
    ACTION_NAME("ACTION NAME"),
    API_REQUEST("request.body"),
    API_RESPONSE("response.body"),
    FUNCTION_CALLED("FUNCTION CALLED"),
    FUNCTION_CALL_FINISHED("FUNCTION CALL FINISHED"),
    CLASS_NAME("CLASS NAME"),
    ;

    override fun toString(): String {
        return eventKey
    }
}
