/*
 * Event carrying the fragment manager to show dialogs on and the kind of web login that asked for
 * fingerprint authentication. Both values are set in the constructor and read through the getters.
 */
package com.valvilio.shopping.fingerprint;

import android.app.FragmentManager;

import com.valvilio.shopping.webview.WebLoginHelper;

/*
 * Triggering Auth request for Fingerprint
 * */
public class FingerprintAuthenticationTriggeredEvent {

    public FragmentManager fragmentManager;
    public WebLoginHelper.WebLoginType webLoginType;
    public FingerprintAuthenticationTriggeredEvent(
            FragmentManager fragmentManager, WebLoginHelper.WebLoginType webLoginType) {
        this.fragmentManager = fragmentManager;
        this.webLoginType = webLoginType;
    }

    public FragmentManager getFragmentManager() {
        return fragmentManager;
    }

    public WebLoginHelper.WebLoginType getWebLoginType() {
        return webLoginType;
    }
}
