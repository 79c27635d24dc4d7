package jp.co.valvilio.api.utils;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.android.volley.NetworkResponse;

import java.nio.charset.Charset;
import java.nio.charset.IllegalCharsetNameException;
import java.nio.charset.UnsupportedCharsetException;
import java.util.List;

public class ApiUtils {
    public static Charset getCharset(@NonNull NetworkResponse response) {
        String contentType = response.headers.get("Content-Type");
        if (contentType != null) {
            String[] params = contentType.split(";");
            // Index 0 is the media type, so only the parameters after it are scanned.
            for (int i = 1; i < params.length; i++) {
                // A parameter whose value contains "=" splits into more than two parts and is
                // skipped.
                String[] pair = params[i].trim().split("=");
                if (pair.length == 2) {
                    // The key must be exactly lowercase "charset". Quotes around the value are
                    // stripped.
                    if (pair[0].equals("charset")) {
                        try {
                            return Charset.forName(pair[1].replaceAll("\"", ""));
                        } catch (IllegalCharsetNameException e) {
                            // Catch the exception but continue searching any other parsable
                            // charset. If no charset can be parsed will fall back to the default.
                            StringBuilder sb = new StringBuilder();
                            sb.append("Provided charset ");
                            sb.append(pair[1]);
                            sb.append(" is invalid.");
                        } catch (UnsupportedCharsetException e) {
                            // Catch the exception but continue searching any other parsable
                            // charset. If no charset can be parsed will fall back to the default.
                            StringBuilder sb = new StringBuilder();
                            sb.append("Provided charset ");
                            sb.append(pair[1]);
                            sb.append(" is not supported.");
                        }
                    }
                }
            }
        }
        // Used when the header is absent or no charset parameter resolves.
        return Charset.forName("UTF-8");
    }

    /**
     * Joins the values with commas, e.g. [a, b] gives "a,b"; null gives null.
     */
    public static String join(List<String> values) {
        return values == null ? null : TextUtils.join(",", values);
    }
}
