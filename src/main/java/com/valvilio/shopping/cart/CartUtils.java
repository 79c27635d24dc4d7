package com.valvilio.shopping.cart;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.security.InvalidParameterException;
import java.util.List;

import jp.co.valvilio.api.globalmall.model.GMShopCart;
import jp.co.valvilio.api.ichiba.model.basket.ShopItemModel;

/**
 * Utility methods related to the cart. Includes the getting and setting of the cart item count and
 * synchronisation functions.
 */
public class CartUtils {
	private static final String TAG = CartUtils.class.getSimpleName();
	
	/**
	 * A null context returns 0, the same value as when no count has been stored yet.
	 */
	public static int getCartItemCount(Context context) {
		if (context == null) {
			new InvalidParameterException();
		} else {
			SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
			return pref.getInt("CartItemCount", 0);
		}
		
		return 0;
	}
	
	public static void resetCartItemCount(Context context) {
		saveCartItemCount(0, context);
	}
		
	/**
	 * Counts distinct cart entries per shop, not the quantities inside them; carts whose items are
	 * null add nothing.
	 */
	public static void setCartItemCountFromShopCarts(List<GMShopCart> shopCarts, Context context) {
		if (context == null) {
			new InvalidParameterException();
		} else {
			int cartItemCount = 0;
			
			// For each shop cart, grab the amount of items and add them to a sum total 
			for (GMShopCart shopCart : shopCarts) {
				if (shopCart.getItems() != null)
				cartItemCount += shopCart.getItems().length;
			}
			
			saveCartItemCount(cartItemCount, context);
		}
	}
	
	public static void setCartItemCountFromShopItems(List<ShopItemModel> shopItems, Context context) {
		if (context == null) {
			new InvalidParameterException();
		} else {
			int cartItemCount = 0;
			
			// For each shop item model, grab the amount of items and add them to a sum total 
			for (ShopItemModel shopItem : shopItems) {
				if (shopItem.getItemList() != null)
				cartItemCount += shopItem.getItemList().size();
			}
			
			saveCartItemCount(cartItemCount, context);
		}
	}
	
	/**
	 * commit writes synchronously and blocks the calling thread until the write is done.
	 */
	public static void saveCartItemCount(int cartCount, Context context) {
		if (context == null) {
			new InvalidParameterException();
		} else {
			SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
			SharedPreferences.Editor edit = pref.edit();
			//Storing data in SharedPreferences
			edit.putInt("CartItemCount", cartCount);
			edit.commit();
		}
	}
}
