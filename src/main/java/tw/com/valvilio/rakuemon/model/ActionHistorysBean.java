/*
 * Holds one action-history entry as plain fields with getter and setter pairs, including three
 * nested item lists and one flag, isExpanded. The class does no validation and no copying: each
 * setter stores the reference it is given and each getter returns it as stored, so a list passed
 * in stays shared with the caller.
 */
package tw.com.valvilio.rakuemon.model;

import java.util.List;

public class ActionHistorysBean {

    private String actionTime;
    private String actionType;
    /**
     * An int, so it reads 0 when no value is ever set.
     */
    private int count;
    /**
     * Starts as the string "0", so getDifferencePrice returns "0" rather than null when nothing is
     * set. A later setter call replaces it, even a call with null.
     */
    private String differencePrice = "0";
    /**
     * This and the other two list fields stay null until set. No empty default is made, so callers
     * should check for null before iterating.
     */
    private List<ExchangedOrderItemListBean> exchangedOrderItemList;
    private List<GiftsBean> gifts;
    private String presentCode;
    private List<PresentItemListBean> presentItemList;
    private String receiver;
    private String shopBranchName;
    private String shopName;
    /**
     * Starts false. The only methods that reference it are isExpanded and setExpanded.
     */
    private boolean isExpanded = false;

    public String getActionTime() {
        return actionTime;
    }

    public String getActionType() {
        return actionType;
    }

    public int getCount() {
        return count;
    }

    public String getDifferencePrice() {
        return differencePrice;
    }

    public List<ExchangedOrderItemListBean> getExchangedOrderItemList() {
        return exchangedOrderItemList;
    }

    public List<GiftsBean> getGifts() {
        return gifts;
    }

    public String getPresentCode() {
        return presentCode;
    }

    public List<PresentItemListBean> getPresentItemList() {
        return presentItemList;
    }

    public String getReceiver() {
        return receiver;
    }

    public String getShopBranchName() {
        return shopBranchName;
    }

    public String getShopName() {
        return shopName;
    }

    public boolean isExpanded() {
        return isExpanded;
    }

    public void setActionTime(String actionTime) {
        this.actionTime = actionTime;
    }

    public void setActionType(String actionType) {
        this.actionType = actionType;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setDifferencePrice(String differencePrice) {
        this.differencePrice = differencePrice;
    }

    public void setExchangedOrderItemList(List<ExchangedOrderItemListBean> exchangedOrderItemList) {
        this.exchangedOrderItemList = exchangedOrderItemList;
    }

    public void setExpanded(boolean expanded) {
        isExpanded = expanded;
    }

    public void setGifts(List<GiftsBean> gifts) {
        this.gifts = gifts;
    }

    public void setPresentCode(String presentCode) {
        this.presentCode = presentCode;
    }

    public void setPresentItemList(List<PresentItemListBean> presentItemList) {
        this.presentItemList = presentItemList;
    }

    public void setReceiver(String receiver) {
        this.receiver = receiver;
    }

    public void setShopBranchName(String shopBranchName) {
        this.shopBranchName = shopBranchName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }
}
