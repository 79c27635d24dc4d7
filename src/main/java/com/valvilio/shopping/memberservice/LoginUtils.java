/*
 * Reads the saved username and password from the app's preferences, falling back to empty strings.
 */
package com.valvilio.shopping.memberservice;

import com.valvilio.shopping.App;

public class LoginUtils {

    public static String getStoredUsername() {
        return App.get().getPref().getString("username", "");
    }

    public static String getStoredPassword() {
        return App.get().getPref().getString("password", "");
    }
}
