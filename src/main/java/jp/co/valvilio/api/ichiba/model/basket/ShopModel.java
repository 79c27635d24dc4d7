package jp.co.valvilio.api.ichiba.model.basket;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import jp.co.valvilio.api.ichiba.util.IchibaDateUtils;

/**
 * $ShopModel
 *
 * This class compose grouping of shop tag
 */
public class ShopModel implements Serializable {

    /**
     * SerialUID
     */
    private static final long serialVersionUID = 1546164116228974734L;

    /**
     * Field of dispDlvApp
     */
    @SerializedName(value = "dispDlvApp")
    protected boolean dispDlvApp;

    /**
     * Field of dlvAppExplan
     */
    @SerializedName(value = "dlvAppExplan")
    protected String dlvAppExplan;

    /**
     * Field of mobileCarrierType
     */
    @SerializedName(value = "mobileCarrierType")
    protected short mobileCarrierType;

    /**
     * Field of mobileStatus
     */
    @SerializedName(value = "mobileStatus")
    protected short mobileStatus;

    /**
     * Field of objectTime
     */
    @SerializedName(value = "objectTime")
    protected String objectTime;

    /**
     * @see HolidayModel
     */
    @SerializedName(value = "shopHoliday")
    protected HolidayModel shopHoliday;

    /**
     * Field of ShopId
     */
    @SerializedName(value = "shopId")
    protected long shopId;

    /**
     * Field of Shop Mail List
     */
    @SerializedName(value = "shopMailList")
    protected List<Object> shopMailList;

    /**
     * Field of ShopName
     */
    @SerializedName(value = "shopName")
    protected String shopName;

    /**
     * @see ShopTaxInfoModel
     */
    @SerializedName(value = "shopTax")
    protected ShopTaxInfoModel shopTax;

    /**
     * Field of ShopUrl
     */
    @SerializedName(value = "shopUrl")
    protected String shopUrl;

    /**
     * @param dispDlvApp the dispDlvApp to set
     */
    public void setDispDlvApp(boolean dispDlvApp) {
        // dispDlvApp has a setter but no getter.
        this.dispDlvApp = dispDlvApp;
    }

    /**
     * @return the dlvAppExplan
     */
    public String getDlvAppExplan() {
        return dlvAppExplan;
    }

    /**
     * @param dlvAppExplan the dlvAppExplan to set
     */
    public void setDlvAppExplan(String dlvAppExplan) {
        this.dlvAppExplan = dlvAppExplan;
    }

    /**
     * @return the mobileCarrierType
     */
    public short getMobileCarrierType() {
        return mobileCarrierType;
    }

    /**
     * @param mobileCarrierType the mobileCarrierType to set
     */
    public void setMobileCarrierType(short mobileCarrierType) {
        this.mobileCarrierType = mobileCarrierType;
    }

    /**
     * @return the mobileStatus
     */
    public short getMobileStatus() {
        return mobileStatus;
    }

    /**
     * @param mobileStatus the mobileStatus to set
     */
    public void setMobileStatus(short mobileStatus) {
        this.mobileStatus = mobileStatus;
    }

    /**
     * @return the objectTime
     */
    public Date getObjectTime() {
        // Parsed from the stored string, as in ShopItemModel.
        return IchibaDateUtils.parse(objectTime);
    }

    /**
     * @param objectTime the objectTime to set
     */
    public void setObjectTime(Date objectTime) {
        this.objectTime = IchibaDateUtils.format(objectTime);
    }

    /**
     * @return the shopHoliday
     */
    public HolidayModel getShopHoliday() {
        return shopHoliday;
    }

    /**
     * @param shopHoliday the shopHoliday to set
     */
    public void setShopHoliday(HolidayModel shopHoliday) {
        this.shopHoliday = shopHoliday;
    }

    /**
     * @return the shopId
     */
    public long getShopId() {
        return shopId;
    }

    /**
     * @param shopId the shopId to set
     */
    public void setShopId(long shopId) {
        this.shopId = shopId;
    }

    /**
     * @return the shopMailList
     */
    public List<Object> getShopMailList() {
        // A missing mail list is replaced by a kept empty list, so the getter never returns null.
        if (shopMailList == null) {
            shopMailList = new ArrayList<Object>();
        }
        return shopMailList;
    }

    /**
     * @param shopMailList the shopMailList to set
     */
    public void setShopMailList(List<Object> shopMailList) {
        this.shopMailList = shopMailList;
    }

    /**
     * @return the shopName
     */
    public String getShopName() {
        return shopName;
    }

    /**
     * @param shopName the shopName to set
     */
    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    /**
     * @return the shopTax
     */
    public ShopTaxInfoModel getShopTax() {
        // Null when the response carries no shopTax entry.
        return shopTax;
    }

    /**
     * @param shopTax the shopTax to set
     */
    public void setShopTax(ShopTaxInfoModel shopTax) {
        this.shopTax = shopTax;
    }

    /**
     * @return the shopUrl
     */
    public String getShopUrl() {
        return shopUrl;
    }

    /**
     * @param shopUrl the shopUrl to set
     */
    public void setShopUrl(String shopUrl) {
        this.shopUrl = shopUrl;
    }
}
