/*
 * Collects request parameters that can repeat under one name and serialises them as a URL-encoded
 * form body.
 */
package jp.co.valvilio.api.globalmall.model;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class HttpParams extends HashMap<String, List<String>> {
    private static final long serialVersionUID = 1L;

    public final void addValue(String name, String value) {
        // Repeated names are kept: each call adds another value in call order rather than
        // replacing the earlier one.
        if (this.containsKey(name)) this.get(name).add(value);
        else {
            List<String> valList = new ArrayList<String>();
            valList.add(value);
            this.put(name, valList);
        }
    }

    public final byte[] encodeToBytes(String charsetName) {
        StringBuilder sb = new StringBuilder();

        try {
            Set<java.util.Map.Entry<String, List<String>>> entrySet = this.entrySet();

            // Names come out in HashMap order, which is not the insertion order; only values under
            // one name keep their order.
            for (java.util.Map.Entry<String, List<String>> entry : entrySet) {
                String name = URLEncoder.encode(entry.getKey(), charsetName);
                for (String val : entry.getValue()) {
                    // For example, name "q" with values "a b" and "c" encodes to "q=a+b&q=c&",
                    // ending in '&'; an empty map yields zero bytes.
                    sb.append(name)
                            .append('=')
                            .append(URLEncoder.encode(val, charsetName))
                            .append('&');
                }
            }
            return sb.toString().getBytes(charsetName);
        } catch (UnsupportedEncodingException ex) {
            // An unknown charset name surfaces here as an unchecked exception, so callers need no
            // throws clause.
            throw new RuntimeException("Encoding not supported: " + charsetName, ex);
        }
    }

}
