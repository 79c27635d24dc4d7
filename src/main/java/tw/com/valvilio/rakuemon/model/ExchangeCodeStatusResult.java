/*
 * Wraps a response with a success flag, an error, a response time and a DataBean that reports
 * times for a code. The DataBean holds an expiry string, a remaining-seconds count and two time
 * values typed as Object. All members only store and return values.
 */
package tw.com.valvilio.rakuemon.model;

import tw.com.valvilio.rakuemon.service.model.ErrorBean;

public class ExchangeCodeStatusResult {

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

    public static class DataBean {

        /**
         * Typed Object, so it accepts any value the filler supplies, including null. Callers must
         * check its runtime type before treating it as a string or a number.
         */
        private Object exchangeTime;
        private String expiredTime;
        /**
         * An int, so it reads 0 when never set.
         */
        private int remainingSecond;
        /**
         * Typed Object like exchangeTime, with the same need for a type check before use.
         */
        private Object scanTime;

        public Object getExchangeTime() {
            return exchangeTime;
        }

        public String getExpiredTime() {
            return expiredTime;
        }

        public int getRemainingSecond() {
            return remainingSecond;
        }

        public Object getScanTime() {
            return scanTime;
        }

        public void setExchangeTime(Object exchangeTime) {
            this.exchangeTime = exchangeTime;
        }

        public void setExpiredTime(String expiredTime) {
            this.expiredTime = expiredTime;
        }

        public void setRemainingSecond(int remainingSecond) {
            this.remainingSecond = remainingSecond;
        }

        public void setScanTime(Object scanTime) {
            this.scanTime = scanTime;
        }
    }
}
