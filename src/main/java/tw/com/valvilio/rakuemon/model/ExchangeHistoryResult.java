/*
 * Wraps a response whose DataBean holds a list of ActionHistorysBean entries and a totalCount. It
 * uses the same success, error and response-time envelope as the other result classes here.
 */
package tw.com.valvilio.rakuemon.model;

import java.util.List;

import tw.com.valvilio.rakuemon.service.model.ErrorBean;

public class ExchangeHistoryResult {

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
         * Stored separately from the list, so it need not equal actionHistorys.size(). A value of
         * 20 alongside 10 entries passes through unchanged; nothing here compares them.
         */
        private int totalCount;
        /**
         * Null until set, not an empty list.
         */
        private List<ActionHistorysBean> actionHistorys;

        public int getTotalCount() {
            return totalCount;
        }

        public List<ActionHistorysBean> getActionHistorys() {
            return actionHistorys;
        }

        public void setActionHistorys(List<ActionHistorysBean> actionHistorys) {
            this.actionHistorys = actionHistorys;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }
    }
}
