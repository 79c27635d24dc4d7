package tw.com.valvilio.rakuemon.model;

import tw.com.valvilio.rakuemon.service.model.ErrorBean;

/**
 * The answer to an exchange confirmation: success, or the error that refused it.
 */
public class ExchangeConfirmResult {

    private ErrorBean error;
    private String responseTime;
    private boolean success;

    public ErrorBean getError() {
        return error;
    }

    public String getResponseTime() {
        return responseTime;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setError(ErrorBean error) {
        this.error = error;
    }

    public void setResponseTime(String responseTime) {
        this.responseTime = responseTime;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
