/*
 * Declares the session operations callers use: checking login state, opening activities that need
 * a login, and logging out.
 */
package com.valvilio.shopping.memberservice;

import android.app.Activity;
import android.content.Intent;

public interface AuthenticationSessionFacade {
    boolean isLoggedIn();

    void openAuthenticatedActivity(Activity currentActivity, Intent intent);

    void openAuthenticatedActivityForResult(Activity currentActivity, Intent intent, int requestCode);

    void logout();
}
