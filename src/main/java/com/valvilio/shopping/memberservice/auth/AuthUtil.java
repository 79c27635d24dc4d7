package com.valvilio.shopping.memberservice.auth;

import android.text.TextUtils;

import com.valvilio.shopping.memberservice.AuthenticationServiceLocator;
import com.valvilio.shopping.memberservice.GMTokenManager;

public class AuthUtil {

    /**
     * True only when both a stored username and a stored password are non-empty; null counts as
     * empty.
     */
    public static boolean isCredentialsStored() {
        GMTokenManager gmTokenManager = GMTokenManager.INSTANCE;
        String userName = gmTokenManager.getUserName();
        String password = gmTokenManager.getPassword();

        return !TextUtils.isEmpty(userName) && !TextUtils.isEmpty(password);
    }

    /**
     * To check whether the user has logged in or not
     *
     * @return true if user is logged in, otherwise false
     */
    public static boolean isLoggedIn() {
        return AuthenticationServiceLocator.INSTANCE.getAuthService().isLoggedIn();
    }
}
