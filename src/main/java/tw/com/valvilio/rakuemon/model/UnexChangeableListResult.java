/*
 * Wraps a response with a success flag, an error, a response time and a DataBean holding a
 * totalCount and a list of ItemListBean rows. Each row describes one item line: several quantity
 * counters, prices, currency, date and time strings, status and type strings, a giver, a nested
 * OrderBean and two Object-typed fields. Every member is a plain accessor. Nothing parses dates,
 * checks that the quantity fields agree, or compares totalCount with the list length, so any such
 * rule must be kept by whoever fills or reads these objects.
 */
package tw.com.valvilio.rakuemon.model;

import java.util.List;

import tw.com.valvilio.rakuemon.service.model.ErrorBean;

public class UnexChangeableListResult {

    private DataBean data;
    private ErrorBean error;
    private String responseTime;
    /**
     * A primitive boolean, so it reads false when never set.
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

    public static class DataBean {

        /**
         * Separate from itemList. A totalCount of 30 beside 10 rows passes through unchanged,
         * since nothing here compares them.
         */
        private int totalCount;
        /**
         * Null until set, not an empty list, so callers check before iterating.
         */
        private List<ItemListBean> itemList;

        public int getTotalCount() {
            return totalCount;
        }

        public List<ItemListBean> getItemList() {
            return itemList;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }

        public void setItemList(List<ItemListBean> itemList) {
            this.itemList = itemList;
        }

        /**
         * One row of the list. It stores quantityPerSet, itemSetAmount, itemTotal, totalQuantity
         * and unexchangedQuantity but never combines them, and none is computed from another. A
         * caller needing quantityPerSet times itemSetAmount computes it itself: 3 per set and 2
         * sets give 6, whatever itemTotal holds.
         */
        public static class ItemListBean {

            /**
             * This and the other int counters read 0 when absent, so a real zero cannot be told
             * apart from a missing value.
             */
            private int quantityPerSet;
            private int itemSetAmount;
            /**
             * Dates and times are kept as strings in whatever form they arrive. Comparing them as
             * strings orders them correctly only if every value shares one fixed-width format.
             */
            private String exchangeGiftEndDate;
            private String exchangeGiftStartDate;
            /**
             * A free string. No constant or enum here limits its values, so code that branches on
             * it must match the exact text.
             */
            private String giftStatus;
            private String currencyCode;
            private String giver;
            private int unexchangedQuantity;
            /**
             * Null until set, so code calling getOrder().getOrderId() must check getOrder() for
             * null first.
             */
            private OrderBean order;
            private String rmsgItemId;
            private String name;
            /**
             * A double held apart from unitPrice. Both carry binary rounding in arithmetic, and
             * nothing here relates them.
             */
            private double originUnitPrice;
            private int itemTotal;
            private String imgUrl;
            private String promotionalEndDate;
            private String orderItemId;
            private String promotionalStartDate;
            private double unitPrice;
            /**
             * This field and the two availability times below have getters but no setter in this
             * class. They stay null unless assigned without going through these methods.
             */
            private String policyExpirationDate;
            private String availableStartTime;
            private String availableEndTime;
            private int totalQuantity;
            /**
             * A free string like giftStatus, with no set of allowed values defined here.
             */
            private String itemType;
            /**
             * Typed Object, so any value or null fits. Callers check the runtime type before using
             * it as text.
             */
            private Object campaignName;
            /**
             * Typed Object like campaignName. Callers need the same type check before treating it
             * as a string.
             */
            private Object campaignUrl;

            public int getQuantityPerSet() {
                return quantityPerSet;
            }

            public int getItemSetAmount() {
                return itemSetAmount;
            }

            public String getExchangeGiftEndDate() {
                return exchangeGiftEndDate;
            }

            public String getExchangeGiftStartDate() {
                return exchangeGiftStartDate;
            }

            public String getGiftStatus() {
                return giftStatus;
            }

            public String getCurrencyCode() {
                return currencyCode;
            }

            public String getGiver() {
                return giver;
            }

            public int getUnexchangedQuantity() {
                return unexchangedQuantity;
            }

            public OrderBean getOrder() {
                return order;
            }

            public String getRmsgItemId() {
                return rmsgItemId;
            }

            public String getName() {
                return name;
            }

            public double getOriginUnitPrice() {
                return originUnitPrice;
            }

            public int getItemTotal() {
                return itemTotal;
            }

            public String getImgUrl() {
                return imgUrl;
            }

            public String getPromotionalEndDate() {
                return promotionalEndDate;
            }

            public String getOrderItemId() {
                return orderItemId;
            }

            public String getPromotionalStartDate() {
                return promotionalStartDate;
            }

            public double getUnitPrice() {
                return unitPrice;
            }

            public String getPolicyExpirationDate() {
                return policyExpirationDate;
            }

            public String getAvailableStartTime() {
                return availableStartTime;
            }

            public String getAvailableEndTime() {
                return availableEndTime;
            }

            public int getTotalQuantity() {
                return totalQuantity;
            }

            public String getItemType() {
                return itemType;
            }

            public Object getCampaignName() {
                return campaignName;
            }

            public Object getCampaignUrl() {
                return campaignUrl;
            }

            public void setQuantityPerSet(int quantityPerSet) {
                this.quantityPerSet = quantityPerSet;
            }

            public void setItemSetAmount(int itemSetAmount) {
                this.itemSetAmount = itemSetAmount;
            }

            public void setExchangeGiftEndDate(String exchangeGiftEndDate) {
                this.exchangeGiftEndDate = exchangeGiftEndDate;
            }

            public void setExchangeGiftStartDate(String exchangeGiftStartDate) {
                this.exchangeGiftStartDate = exchangeGiftStartDate;
            }

            public void setGiftStatus(String giftStatus) {
                this.giftStatus = giftStatus;
            }

            public void setCurrencyCode(String currencyCode) {
                this.currencyCode = currencyCode;
            }

            public void setGiver(String giver) {
                this.giver = giver;
            }

            public void setUnexchangedQuantity(int unexchangedQuantity) {
                this.unexchangedQuantity = unexchangedQuantity;
            }

            public void setOrder(OrderBean order) {
                this.order = order;
            }

            public void setRmsgItemId(String rmsgItemId) {
                this.rmsgItemId = rmsgItemId;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setOriginUnitPrice(double originUnitPrice) {
                this.originUnitPrice = originUnitPrice;
            }

            public void setItemTotal(int itemTotal) {
                this.itemTotal = itemTotal;
            }

            public void setImgUrl(String imgUrl) {
                this.imgUrl = imgUrl;
            }

            public void setPromotionalEndDate(String promotionalEndDate) {
                this.promotionalEndDate = promotionalEndDate;
            }

            public void setOrderItemId(String orderItemId) {
                this.orderItemId = orderItemId;
            }

            public void setPromotionalStartDate(String promotionalStartDate) {
                this.promotionalStartDate = promotionalStartDate;
            }

            public void setUnitPrice(double unitPrice) {
                this.unitPrice = unitPrice;
            }

            public void setTotalQuantity(int totalQuantity) {
                this.totalQuantity = totalQuantity;
            }

            public void setItemType(String itemType) {
                this.itemType = itemType;
            }

            public void setCampaignName(Object campaignName) {
                this.campaignName = campaignName;
            }

            public void setCampaignUrl(Object campaignUrl) {
                this.campaignUrl = campaignUrl;
            }

            /**
             * The order a row belongs to, as four strings: orderId, orderDate,
             * indicationOrderNumber and status. Each is stored and returned exactly as given, with
             * no parsing or checks.
             */
            public static class OrderBean {

                private String orderId;
                private String orderDate;
                private String indicationOrderNumber;
                /**
                 * Free text, like giftStatus; comparisons against it must match the exact string.
                 */
                private String status;

                public String getOrderId() {
                    return orderId;
                }

                public String getOrderDate() {
                    return orderDate;
                }

                public String getIndicationOrderNumber() {
                    return indicationOrderNumber;
                }

                public String getStatus() {
                    return status;
                }

                public void setOrderId(String orderId) {
                    this.orderId = orderId;
                }

                public void setOrderDate(String orderDate) {
                    this.orderDate = orderDate;
                }

                public void setIndicationOrderNumber(String indicationOrderNumber) {
                    this.indicationOrderNumber = indicationOrderNumber;
                }

                public void setStatus(String status) {
                    this.status = status;
                }
            }
        }
    }
}
