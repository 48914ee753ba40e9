/*
 * Stand-in for the reward-ad library (com.zenvitec), which no registry serves: holds the member's
 * ad profile, whose session key a started session sets. Only the members the library's code calls.
 */
package com.zenvitec.buzzad.benefit.core.auth;

import com.zenvitec.buzzad.benefit.core.models.UserProfile;

public class AuthManager {
    public UserProfile userProfile = new UserProfile.Builder(null).build();
}
