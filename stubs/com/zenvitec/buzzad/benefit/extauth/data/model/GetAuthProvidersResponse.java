/*
 * Stand-in for the reward-ad library (com.zenvitec), which no registry serves: the server's list of external-login
 * providers, by name. Only the members the app calls.
 */
package com.zenvitec.buzzad.benefit.extauth.data.model;

import java.util.List;

public class GetAuthProvidersResponse {
    private List<String> authProviders;

    public List<String> getAuthProviders() {
        return authProviders;
    }
}
