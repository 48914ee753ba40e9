/*
 * Stand-in for the reward-ad library (com.zenvitec), which no registry serves: the external-login providers'
 * repository. Only the members the app calls.
 */
package com.zenvitec.buzzad.benefit.extauth.data.repository;

import com.zenvitec.buzzad.benefit.extauth.presentation.model.ExternalAuthProvider;

import java.util.ArrayList;
import java.util.List;

public class ExternalAuthProviderRepositoryImpl {
    /** The providers the server names, as models. */
    public List<ExternalAuthProvider> transform(List<String> names) {
        List<ExternalAuthProvider> providers = new ArrayList<>();
        for (String name : names) providers.add(new ExternalAuthProvider(name));
        return providers;
    }
}
