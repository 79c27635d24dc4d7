package jp.co.valvilio.api.globalmall.model;

import android.os.Parcelable;

/**
 * CartItem
 * <p/>
 * <p>
 * Represents an item to be added to a shopping cart. It could be either a single item ({@link GMItem})
 * or a list of items ({@link GMBulkCartItem}).
 * </p>
 */
public interface CartItem extends Parcelable {

}
