/*
 * Represents one purchasable variant of a shop item: its identifier codes, shipping weight and
 * dimension, purchase limit, default pricing, option values, stock quantity and ready-to-ship
 * value. The variant constructor copies a ShopItemResponse.Variant, and the static create helpers
 * wrap each nested response object in its bridge type only when it is present. Fields the response
 * omits keep their declared defaults. getLowestInventoryLimit and isSoldOut read purchaseLimit and
 * quantity together to decide how many units can be bought. The whole object, nested bridge
 * objects included, goes through a single Bundle for parceling, keyed by the same FIELD_ constants
 * Gson uses as JSON names.
 */
package jp.co.valvilio.api.globalmall.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.valvilio.rakutenapi.model.shopitem.ShopItemResponse;

import java.util.List;

import jp.co.valvilio.api.utils.ModelUtils;
import com.google.gson.annotations.SerializedName;

public class GMBridgeShopItemVariant implements Parcelable
{

    @SerializedName(value = FIELD_ITEM_VARIANT_ID)
    private String itemVariantId;

    @SerializedName(value = FIELD_SKU)
    private String sku;

    @SerializedName(value = FIELD_GRAN)
    private String gran;

    @SerializedName(value = FIELD_UPC)
    private String upc;

    @SerializedName(value = FIELD_EAN)
    private String ean;

    @SerializedName(value = FIELD_JAN)
    private String jan;

    @SerializedName(value = FIELD_GTIN)
    private String gtin;

    @SerializedName(value = FIELD_APN)
    private String apn;

    @SerializedName(value = FIELD_ISBN)
    private String isbn;

    @SerializedName(value = FIELD_MODEL_NUMBER)
    private String modelNumber;

    @SerializedName(value = FIELD_SHIPPING_WEIGHT)
    private GMBridgeItemWeight shippingWeight;

    @SerializedName(value = FIELD_SHIPPING_DIMENSION)
    private GMBridgeItemDimension shippingDimension;

    /**
     * Zero is read by getLowestInventoryLimit as no purchase limit; it is also the value when the
     * response omits the limit.
     */
    @SerializedName(value = FIELD_PURCHASE_LIMIT)
    private int purchaseLimit;

    @SerializedName(value = FIELD_DEFAULT_PRICING)
    private GMBridgeShopItemPricing defaultPricing;

    /**
     * Option values, such as a colour and a size, compared position by position in equals.
     */
    @SerializedName(value = FIELD_VARIANT_VALUES)
    private String[] variantValues;

    /**
     * Starts as an empty quantity object rather than null. It stays that way when the response has
     * no quantity, but setQuantity or a parcel can still make it null.
     */
    @SerializedName(value = FIELD_QUANTITY)
    private GMBridgeVariantQuantity quantity = new GMBridgeVariantQuantity();

    /**
     * -1 is kept when the response carries no ready-to-ship value.
     */
    @SerializedName(value = FIELD_READY_TO_SHIP)
    private int readyToShip = -1;

    private static final String FIELD_ITEM_VARIANT_ID = "itemVariantId";

    private static final String FIELD_SKU = "sku";

    private static final String FIELD_GRAN = "gran";

    private static final String FIELD_UPC = "upc";

    private static final String FIELD_EAN = "ean";

    private static final String FIELD_JAN = "jan";

    private static final String FIELD_GTIN = "gtin";

    private static final String FIELD_APN = "apn";

    private static final String FIELD_ISBN = "isbn";

    private static final String FIELD_MODEL_NUMBER = "modelNumber";

    private static final String FIELD_SHIPPING_WEIGHT = "shippingWeight";

    private static final String FIELD_SHIPPING_DIMENSION = "shippingDimension";

    private static final String FIELD_PURCHASE_LIMIT = "purchaseLimit";

    private static final String FIELD_DEFAULT_PRICING = "defaultPricing";

    private static final String FIELD_VARIANT_VALUES = "variantValues";

    private static final String FIELD_QUANTITY = "quantity";

    private static final String FIELD_READY_TO_SHIP = "readyToShip";

    public GMBridgeShopItemVariant()
    {
    }

    /**
     * The create helpers only wrap their argument; the variant constructor checks for null before
     * calling them.
     */
    public static GMBridgeItemDimension createDimension( ShopItemResponse.ItemDimension dimension )
    {
        return new GMBridgeItemDimension( dimension );
    }

    public static GMBridgeItemWeight createWeight( ShopItemResponse.ItemWeight weight )
    {
        return new GMBridgeItemWeight( weight );
    }

    public static GMBridgeShopItemPricing createPricing( ShopItemResponse.DefaultPricing pricing )
    {
        return new GMBridgeShopItemPricing( pricing );
    }

    public static GMBridgeVariantQuantity createQuantity( ShopItemResponse.Quantity quantity )
    {
        return new GMBridgeVariantQuantity( quantity );
    }

    /**
     * Copies the list into an array in iteration order, for example a two-element list of "Red"
     * and "M" gives a length-2 array with the same order. Any exception, including a null list,
     * makes it return null instead of throwing.
     */
    public static String[] toStringArray( List<String> list )
    {
        try
        {
            String[] tempArr = new String[list.size()];
            int j = 0;
            for ( String s : list )
            {
                tempArr[j] = s;
                j++;
            }
            return tempArr;
        }
        catch ( Exception e )
        {
            return null;
        }
    }

    public int describeContents()
    {
        return 0;
    }

    @Override
    public boolean equals( Object obj )
    {
        boolean bool;
        if ( obj == null )
        {
            return false;
        }
        if ( obj == this )
        {
            return true;
        }
        if ( !( obj instanceof GMBridgeShopItemVariant ) )
        {
            return false;
        }
        GMBridgeShopItemVariant shopItemVariant = (GMBridgeShopItemVariant) obj;
        // Arrays of different length are rejected straight away; with equal lengths, the loop
        // below compares each index.
        if ( variantValues.length != shopItemVariant.variantValues.length )
        {
            return false;
        }
        // Single & and &= evaluate every field. readyToShip takes no part, so variants that differ
        // only there are equal.
        bool = ModelUtils.equalsNullSafe( itemVariantId, shopItemVariant.itemVariantId ) & ModelUtils.equalsNullSafe( sku, shopItemVariant.sku ) & ModelUtils.equalsNullSafe( gran, shopItemVariant.gran );
        bool &= ModelUtils.equalsNullSafe( upc, shopItemVariant.upc );
        bool &= ModelUtils.equalsNullSafe( ean, shopItemVariant.ean );
        bool &= ModelUtils.equalsNullSafe( jan, shopItemVariant.jan );
        bool &= ModelUtils.equalsNullSafe( gtin, shopItemVariant.gtin );
        bool &= ModelUtils.equalsNullSafe( apn, shopItemVariant.apn );
        bool &= ModelUtils.equalsNullSafe( isbn, shopItemVariant.isbn );
        bool &= ModelUtils.equalsNullSafe( modelNumber, shopItemVariant.modelNumber );
        bool &= ModelUtils.equalsNullSafe( shippingWeight, shopItemVariant.shippingWeight );
        bool &= ModelUtils.equalsNullSafe( shippingDimension, shopItemVariant.shippingDimension );
        bool &= ( purchaseLimit == shopItemVariant.purchaseLimit );
        bool &= ModelUtils.equalsNullSafe( defaultPricing, shopItemVariant.defaultPricing );
        for ( int i = 0; i < variantValues.length; i++ )
        {
            bool &= ModelUtils.equalsNullSafe( variantValues[i], shopItemVariant.variantValues[i] );
        }
        bool &= ModelUtils.equalsNullSafe( quantity, shopItemVariant.quantity );
        return bool;
    }

    public String getApn()
    {
        return apn;
    }

    public GMBridgeShopItemPricing getDefaultPricing()
    {
        return defaultPricing;
    }

    public String getEan()
    {
        return ean;
    }

    public String getGran()
    {
        return gran;
    }

    public String getGtin()
    {
        return gtin;
    }

    public String getIsbn()
    {
        return isbn;
    }

    public String getItemVariantId()
    {
        return itemVariantId;
    }

    public String getJan()
    {
        return jan;
    }

    // -1 stands for "no limit"; returns the smaller of purchase limit and stock
    public int getLowestInventoryLimit()
    {
        // A purchase limit of 0 is turned into -1, meaning no limit.
        int limit1 = ( purchaseLimit == 0 ) ? -1 : purchaseLimit;
        // A missing or unlimited quantity also counts as -1; otherwise the stock value is used,
        // even when it is zero or below.
        int limit2 = ( this.quantity == null || this.quantity.getUnlimited() ) ? -1 : this.quantity.getValue();
        // With both limits set, the smaller wins: purchase limit 5 and stock 3 gives 3.
        if ( limit1 != -1 && limit2 != -1 )
        {
            return ( limit1 < limit2 ) ? limit1 : limit2;
        }
        // With only one limit set, that one is returned: purchase limit 0 and stock 7 gives 7.
        // With neither set, the result is -1.
        if ( limit1 == -1 )
        {
            if ( limit2 != -1 )
            {
                return limit2;
            }
            else
            {
                return -1;
            }
        }
        // Reached only when the purchase limit is set and the stock is not, for example 4 with
        // unlimited stock gives 4.
        return limit1;
    }

    public String getModelNumber()
    {
        return modelNumber;
    }

    public int getPurchaseLimit()
    {
        return purchaseLimit;
    }

    public GMBridgeVariantQuantity getQuantity()
    {
        return quantity;
    }

    public int getReadyToShip()
    {
        return readyToShip;
    }

    public GMBridgeItemDimension getShippingDimension()
    {
        return shippingDimension;
    }

    public GMBridgeItemWeight getShippingWeight()
    {
        return shippingWeight;
    }

    public String getSku()
    {
        return sku;
    }

    public String getUpc()
    {
        return upc;
    }

    public String[] getVariantValues()
    {
        return variantValues;
    }

    public boolean isSoldOut()
    {
        GMBridgeVariantQuantity currentQuantity = getQuantity();
        boolean result = false;
        // A null or unlimited quantity never counts as sold out; only a limited stock of zero or
        // less does.
        if ( currentQuantity != null && currentQuantity.getUnlimited() == false )
        {
            if ( currentQuantity.getValue() <= 0 )
            {
                result = true;
            }
        }
        return result;
    }

    public void setApn( String apn )
    {
        this.apn = apn;
    }

    public void setDefaultPricing( GMBridgeShopItemPricing defaultPricing )
    {
        this.defaultPricing = defaultPricing;
    }

    public void setEan( String ean )
    {
        this.ean = ean;
    }

    public void setGran( String gran )
    {
        this.gran = gran;
    }

    public void setGtin( String gtin )
    {
        this.gtin = gtin;
    }

    public void setIsbn( String isbn )
    {
        this.isbn = isbn;
    }

    public void setItemVariantId( String itemVariantId )
    {
        this.itemVariantId = itemVariantId;
    }

    public void setJan( String jan )
    {
        this.jan = jan;
    }

    public void setModelNumber( String modelNumber )
    {
        this.modelNumber = modelNumber;
    }

    public void setPurchaseLimit( int purchaseLimit )
    {
        this.purchaseLimit = purchaseLimit;
    }

    public void setQuantity( GMBridgeVariantQuantity quantity )
    {
        this.quantity = quantity;
    }

    public void setReadyToShip( int readyToShip )
    {
        this.readyToShip = readyToShip;
    }

    public void setShippingDimension( GMBridgeItemDimension shippingDimension )
    {
        this.shippingDimension = shippingDimension;
    }

    public void setShippingWeight( GMBridgeItemWeight shippingWeight )
    {
        this.shippingWeight = shippingWeight;
    }

    public void setSku( String sku )
    {
        this.sku = sku;
    }

    public void setUpc( String upc )
    {
        this.upc = upc;
    }

    public void setVariantValues( String[] values )
    {
        variantValues = values;
    }

    /**
     * Nested weight, dimension, pricing and quantity are stored as Parcelables inside the Bundle,
     * and null ones are stored as null. Every key is written on every call, so the reading
     * constructor always finds them.
     */
    public void writeToParcel( Parcel dest, int flags )
    {
        Bundle bundle = new Bundle();
        bundle.putString( FIELD_ITEM_VARIANT_ID, itemVariantId );
        bundle.putString( FIELD_SKU, sku );
        bundle.putString( FIELD_GRAN, gran );
        bundle.putString( FIELD_UPC, upc );
        bundle.putString( FIELD_EAN, ean );
        bundle.putString( FIELD_JAN, jan );
        bundle.putString( FIELD_GTIN, gtin );
        bundle.putString( FIELD_APN, apn );
        bundle.putString( FIELD_ISBN, isbn );
        bundle.putString( FIELD_MODEL_NUMBER, modelNumber );
        bundle.putParcelable( FIELD_SHIPPING_WEIGHT, shippingWeight );
        bundle.putParcelable( FIELD_SHIPPING_DIMENSION, shippingDimension );
        bundle.putInt( FIELD_PURCHASE_LIMIT, purchaseLimit );
        bundle.putParcelable( FIELD_DEFAULT_PRICING, defaultPricing );
        bundle.putStringArray( FIELD_VARIANT_VALUES, variantValues );
        bundle.putParcelable( FIELD_QUANTITY, quantity );
        bundle.putInt( FIELD_READY_TO_SHIP, readyToShip );
        dest.writeBundle( bundle );
    }

    public GMBridgeShopItemVariant( ShopItemResponse.Variant variant )
    {
        // Identifier codes are copied as given, nulls included; the variant argument itself must
        // not be null.
        this.itemVariantId = variant.getItemVariantId();
        this.sku = variant.getSku();
        this.gran = variant.getGran();
        this.upc = variant.getUpc();
        this.ean = variant.getEan();
        this.jan = variant.getJan();
        this.gtin = variant.getGtin();
        this.apn = variant.getApn();
        this.isbn = variant.getIsbn();
        this.modelNumber = variant.getModelNumber();
        if ( variant.getShippingWeight() != null )
        {
            this.shippingWeight = createWeight( variant.getShippingWeight() );
        }
        if ( variant.getShippingDimension() != null )
        {
            this.shippingDimension = createDimension( variant.getShippingDimension() );
        }
        // The boxed limit is unboxed only when present; otherwise it stays 0, which means no
        // limit.
        if ( variant.getPurchaseLimit() != null )
        {
            this.purchaseLimit = variant.getPurchaseLimit().intValue();
        }
        if ( variant.getDefaultPricing() != null )
        {
            this.defaultPricing = createPricing( variant.getDefaultPricing() );
        }
        if ( variant.getVariantValues() != null )
        {
            this.variantValues = toStringArray( variant.getVariantValues() );
        }
        // Replaces the default empty quantity only when the response supplies one.
        if ( variant.getQuantity() != null )
        {
            this.quantity = createQuantity( variant.getQuantity() );
        }
        // Unboxed only when present; otherwise the default -1 stays.
        if ( variant.getReadyToShip() != null )
        {
            this.readyToShip = variant.getReadyToShip().intValue();
        }
    }

    public GMBridgeShopItemVariant( Parcel in )
    {
        // The class loader passed here is what lets getParcelable find the nested bridge classes.
        Bundle bundle = in.readBundle( getClass().getClassLoader() );
        this.itemVariantId = bundle.getString( FIELD_ITEM_VARIANT_ID );
        this.sku = bundle.getString( FIELD_SKU );
        this.gran = bundle.getString( FIELD_GRAN );
        this.upc = bundle.getString( FIELD_UPC );
        this.ean = bundle.getString( FIELD_EAN );
        this.jan = bundle.getString( FIELD_JAN );
        this.gtin = bundle.getString( FIELD_GTIN );
        this.apn = bundle.getString( FIELD_APN );
        this.isbn = bundle.getString( FIELD_ISBN );
        this.modelNumber = bundle.getString( FIELD_MODEL_NUMBER );
        this.shippingWeight = bundle.getParcelable( FIELD_SHIPPING_WEIGHT );
        this.shippingDimension = bundle.getParcelable( FIELD_SHIPPING_DIMENSION );
        // The key is always written, so getInt returns the stored value rather than its default 0.
        this.purchaseLimit = bundle.getInt( FIELD_PURCHASE_LIMIT );
        this.defaultPricing = bundle.getParcelable( FIELD_DEFAULT_PRICING );
        this.variantValues = bundle.getStringArray( FIELD_VARIANT_VALUES );
        this.quantity = bundle.getParcelable( FIELD_QUANTITY );
        this.readyToShip = bundle.getInt( FIELD_READY_TO_SHIP );
    }

    /**
     * Android uses this creator to rebuild variants, and arrays of them, from a parcel.
     */
    public static final Parcelable.Creator<GMBridgeShopItemVariant> CREATOR = new Parcelable.Creator<GMBridgeShopItemVariant>()
    {
        public GMBridgeShopItemVariant createFromParcel( Parcel source )
        {
            return new GMBridgeShopItemVariant( source );
        }

        public GMBridgeShopItemVariant[] newArray( int size )
        {
            return new GMBridgeShopItemVariant[size];
        }
    };

}
