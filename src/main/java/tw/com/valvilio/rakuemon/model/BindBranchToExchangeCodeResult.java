/*
 * Carries a response envelope: a success flag, an error object, a response-time string and a
 * nested DataBean with shop and branch names plus expiry details. Every member only stores and
 * returns a value. Nothing here checks that success agrees with whether data or error is set.
 */
package tw.com.valvilio.rakuemon.model;

import tw.com.valvilio.rakuemon.service.model.ErrorBean;

public class BindBranchToExchangeCodeResult {

    private DataBean data;
    private ErrorBean error;
    private String responseTime;
    /**
     * A primitive boolean, so it reads false when no value is set.
     */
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
     * Payload with branchName, shopName, expiredTime and remainingSecond. expiredTime is a plain
     * string that this class never parses or relates to remainingSecond.
     */
    public static class DataBean {

        private String branchName;
        private String expiredTime;
        /**
         * An int, so it reads 0 when absent; a real zero cannot be told apart from a missing
         * value.
         */
        private int remainingSecond;
        private String shopName;

        public String getBranchName() {
            return branchName;
        }

        public String getExpiredTime() {
            return expiredTime;
        }

        public int getRemainingSecond() {
            return remainingSecond;
        }

        public String getShopName() {
            return shopName;
        }

        public void setBranchName(String branchName) {
            this.branchName = branchName;
        }

        public void setExpiredTime(String expiredTime) {
            this.expiredTime = expiredTime;
        }

        public void setRemainingSecond(int remainingSecond) {
            this.remainingSecond = remainingSecond;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }
    }
}
