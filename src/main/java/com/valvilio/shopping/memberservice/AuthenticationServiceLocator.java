/*
 * Supplies the app's login session service, which is always GMTokenManager's single instance.
 */
package com.valvilio.shopping.memberservice;

public enum AuthenticationServiceLocator {
    INSTANCE;

    public AuthenticationSessionFacade getAuthService() {
        return GMTokenManager.INSTANCE;
    }
}
