/*
 * Wraps a response with a success flag, an error, a response time and a DataBean whose payload is
 * a code string with an expiry time and a remaining-seconds count. All members are plain accessors
 * that store and return what they are given. Reading data when it was never set gives null.
 */
package tw.com.valvilio.rakuemon.model;

import tw.com.valvilio.rakuemon.service.model.ErrorBean;

public class ExchangeCodeResult {

    private DataBean data;
    private ErrorBean error;
    private String responseTime;
    private boolean success;

    public DataBean getData() {
        return data;
    }

    public ErrorBean getError() {
        return error;
    }

    public String getResponseTime() {
        return responseTime;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setData(DataBean data) {
        this.data = data;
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

    /**
     * expiredTime and remainingSecond are stored independently, and neither is computed from the
     * other. A caller showing a countdown must choose which one to rely on.
     */
    public static class DataBean {

        private String exchangeCode;
        private String expiredTime;
        /**
         * Reads 0 when never set.
         */
        private int remainingSecond;

        public String getExchangeCode() {
            return exchangeCode;
        }

        public String getExpiredTime() {
            return expiredTime;
        }

        public int getRemainingSecond() {
            return remainingSecond;
        }

        public void setExchangeCode(String exchangeCode) {
            this.exchangeCode = exchangeCode;
        }

        public void setExpiredTime(String expiredTime) {
            this.expiredTime = expiredTime;
        }

        public void setRemainingSecond(int remainingSecond) {
            this.remainingSecond = remainingSecond;
        }
    }
}
