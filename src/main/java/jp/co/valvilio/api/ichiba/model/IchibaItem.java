package jp.co.valvilio.api.ichiba.model;

import android.os.Parcelable;

import jp.co.valvilio.api.ichiba.model.type.AvailabilityType;
import jp.co.valvilio.api.ichiba.model.type.CreditcardType;
import jp.co.valvilio.api.ichiba.model.type.PostageType;
import jp.co.valvilio.api.ichiba.model.type.TaxType;

/**
 * IchibaItem.interface
 * Purpose: Common interface for Ichiba item models.
 */
public interface IchibaItem extends Parcelable {
    
    /**
     * Gets the availability type
     * 
     * @return {@link AvailabilityType}
     */
    public AvailabilityType getAvailability();

    /**
     * Gets the credit card type
     * 
     * @return {@link CreditcardType}
     */
    public CreditcardType getCreditCard();

    /**
     * Gets the image url
     * 
     * @return Image url
     */
    public String getImageUrl();

    /**
     * Gets the item code
     * 
     * @return Item code
     */
    public String getItemCode();

    /**
     * Gets the item name
     * 
     * @return Item name
     */
    public String getItemName();

    /**
     * Gets the item price
     * 
     * @return Item price
     */
    public int getItemPrice();

    /**
     * Gets the item id
     * 
     * @return Item id
     */
    public long getItemId();

    /**
     * Gets the review average
     * 
     * @return Review average
     */
    public double getReviewAverage();

    /**
     * Gets the review count
     * 
     * @return Review count
     */
    public int getReviewCount();

    /**
     * Gets the shop code
     * 
     * @return Shop code
     */
    public String getShopCode();

    /**
     * Gets the shop name
     * 
     * @return Shop name
     */
    public String getShopName();

    /**
     * Gets the item url
     * 
     * @return Item url
     */
    public String getItemUrl();

    /**
     * Gets the shop url
     * 
     * @return Shop url
     */
    public String getShopUrl();

    /**
     * Gets the tax type
     * 
     * @return {@link TaxType}
     */
    public TaxType getTaxType();

    /**
     * Gets the postage type
     * 
     * @return {@link PostageType}
     */
    public PostageType getPostage();
    
}
