package com.valvilio.shopping.checkout;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import jp.co.valvilio.api.globalmall.model.GMShopItem;

/**
 * Singleton holding lists of checkout items by key.
 */
public enum CheckoutTransferObject {

    INSTANCE;

    private static final String TAG = CheckoutTransferObject.class.getSimpleName();

    /**
     * Public, mutable and not synchronized; callers must coordinate access themselves.
     */
    public HashMap<String, ArrayList<GMShopItem>> itemsByKey = new HashMap<>();

    /**
     * Provides an MD5 hash of the current date's hash code followed by the given string.
     *
     * @param idStr the string to combine with the date.
     * @return the MD5 as hex, or the unhashed input if MD5 is unavailable
     */
    public static String md5Hash(String idStr) {

        // The input is combined with the hash code of the current time, so the same idStr gives
        // different results at different moments.
        Date date = new Date();

        idStr = date.hashCode() + idStr;

        MessageDigest digester = null;
        String uuid = idStr;
        try {
            digester = MessageDigest.getInstance("MD5");
            // getBytes uses the platform default charset, so the same input could hash differently
            // on different platforms.
            byte[] bytes = digester.digest(idStr.getBytes());
            StringBuilder hex = new StringBuilder();
            for (byte b : bytes) {
                // Two lowercase hex digits per byte, so a 16-byte digest gives 32 characters.
                hex.append(String.format("%02x", b));
            }
            uuid = hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // If MD5 is unavailable, the date-prefixed input is returned unhashed.
            e.printStackTrace();
        }
        return uuid;
    }

}
