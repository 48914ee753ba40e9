/*
 * Stand-in for the reward-ad library (com.zenvitec), which no registry serves: the external-login feature config.
 * Only the members the app's feed code calls; no ads are fetched or shown.
 */
package com.zenvitec.buzzad.benefit.core.extauth;

public class ExtauthProviderConfig {
    public com.zenvitec.buzzad.benefit.presentation.extauth.ExtauthProviderManagerFactory extauthProviderManagerFactory;
}
