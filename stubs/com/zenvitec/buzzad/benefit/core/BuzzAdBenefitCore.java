/*
 * Stand-in for the reward-ad library (com.zenvitec), which no registry serves: the library's
 * core: its app id and its auth manager. The app gives the library no app id, so it is empty.
 * Only the members the library's code calls.
 */
package com.zenvitec.buzzad.benefit.core;

import com.zenvitec.buzzad.benefit.core.auth.AuthManager;

public class BuzzAdBenefitCore {
    private final AuthManager authManager = new AuthManager();

    public String getAppId() { return ""; }
    public AuthManager getAuthManager() { return authManager; }
}
