/*
 * Produces a Base64 DSA signature over the joined first three strings of an array. The private key
 * is held as Base64 PKCS#8 text in a static field and is decoded and rebuilt on every call.
 */
package com.valvilio.shopping.common.security;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.PKCS8EncodedKeySpec;

public class RGMSecurity {

    private static String privateKey = "YOUR_BASE64_DSA_PRIVATE_KEY";
    private static String keyAlgorithm = "DSA";
    private static String signatureAlgorithm = "SHA1withDSA";

    public static String sign(String[] parts) {
        String signedStr = "";

        // construct proper str for signing.
        StringBuilder sbuilder = new StringBuilder();
        // Only parts[0] to parts[2] are joined, with no separator, so the array needs at least
        // three elements, and fewer throws ArrayIndexOutOfBoundsException. For example,
        // {"a","bc","d"} signs "abcd", the same text as {"ab","c","d"}.
        for(int i = 0; i < 3; i++) {
            sbuilder.append(parts[i]);
        }

        String messageStr = sbuilder.toString();

        try {
            KeyFactory kf = KeyFactory.getInstance(keyAlgorithm);
            PKCS8EncodedKeySpec ks = new PKCS8EncodedKeySpec(Base64.decode(privateKey, Base64.DEFAULT));
            PrivateKey key = kf.generatePrivate(ks);

            Signature signature = Signature.getInstance(signatureAlgorithm);

            signature.initSign(key);
            signature.update(messageStr.getBytes("UTF8"));

            // Base64.DEFAULT wraps long output and ends it with a newline.
            signedStr = Base64.encodeToString(signature.sign(), Base64.DEFAULT);
        } catch(NoSuchAlgorithmException | InvalidKeySpecException | SignatureException | InvalidKeyException | UnsupportedEncodingException e) {
        }

        // If any of the caught exceptions occurs, the initial empty string is returned.
        return signedStr;
    }
}
