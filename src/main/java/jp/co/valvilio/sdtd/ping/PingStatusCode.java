package jp.co.valvilio.sdtd.ping;

/**
 * Status codes from the Ping API. These correspond to specific
 * directions from Ping.
 */
public enum PingStatusCode {
    /** Application up and running normally. */
    ACCESS_GRANTED,
    /** Application requires update. */
    APPLICATION_TOO_OLD,
    /** Display custom prompt. */
    CUSTOM_PROMPT,
    /** Application is not allowed. */
    ACCESS_DENIED,
    /** Server API is not accessible. */
    SERVERS_DOWN,
    /** Under maintenance. */
    UNDER_MAINTENANCE,
    /** Server is overloaded. */
    SERVERS_OVERLOADED,
    /** Service is discontinued. */
    SERVICE_CLOSED,
    SERVICE_LEVEL,
    /** Any status code that is not explicitly listed above. */
    UNKNOWN;

    public static PingStatusCode fromHttpStatus(int status) {
        PingStatusCode statusCode;
        switch (status) {
            case 200:
                statusCode = ACCESS_GRANTED;
                break;
            case 409:
                statusCode = APPLICATION_TOO_OLD;
                break;
            case 303:
                statusCode = CUSTOM_PROMPT;
                break;
            case 403:
                statusCode = ACCESS_DENIED;
                break;
            case 408:
                statusCode = SERVERS_DOWN;
                break;
            case 503:
                statusCode = UNDER_MAINTENANCE;
                break;
            case 307:
                statusCode = SERVERS_OVERLOADED;
                break;
            case 410:
                statusCode = SERVICE_CLOSED;
                break;
            case 203:
                statusCode = SERVICE_LEVEL;
                break;
            default:
                statusCode = UNKNOWN;
        }

        return statusCode;
    }
}
