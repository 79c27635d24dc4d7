/*
 * Failure raised for a ping, carrying the failure type, the request's nonce id, the status code
 * and, when a reply was decoded, that PingResponse as data. The cause constructor takes its
 * message from the cause, so the cause must not be null.
 */
package jp.co.valvilio.sdtd.ping;

public class PingException extends Exception {

    private static final long serialVersionUID = 1350532507588558791L;

    private final PingFailureType type;
    private final Object data;
    private final int id;
    private final PingStatusCode statusCode;

    public PingException(PingFailureType type, String message, int id, Object data, PingStatusCode statusCode) {
        super(message);
        this.type = type;
        this.data = data;
        this.id = id;
        this.statusCode = statusCode;
    }

    public PingException(PingFailureType type, Throwable cause, int id, Object data, PingStatusCode statusCode) {
        super(cause.getMessage(), cause);
        this.type = type;
        this.data = data;
        this.id = id;
        this.statusCode = statusCode;
    }

    public PingFailureType getType() {
        return type;
    }

    public Object getData() {
        return data;
    }

    public int getId() {
        return id;
    }

    public PingStatusCode getStatusCode() {
        return statusCode;
    }
}
