/*
 * Pairs a message with a SUCCESS or ERROR status to report a network result; both fields stay
 * public and mutable.
 */
package com.valvilio.shopping.common;

public class ViewModelNetworkResponse {

    public enum Status {
        SUCCESS,
        ERROR
    }

    public String message;
    public Status status;

    public ViewModelNetworkResponse(String message, Status status) {
        this.message = message;
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public Status getStatus() {
        return status;
    }
}
