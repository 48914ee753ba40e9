/*
 * Stand-in for the reward-ad library (com.zenvitec), which no registry serves: the privacy-consent holder; consent counts as granted.
 * Only the members the app's feed code calls; no ads are fetched or shown.
 */
package com.zenvitec.buzzad.benefit.privacy;

import android.content.Context;

public class PrivacyPolicyManager {
    public interface OnConsentResult { void onResult(String failureMessage); }

    public boolean isConsentGranted() { return true; }
    public void revokeConsent() { }
    public void showConsentUI(Context context, OnConsentResult result) { result.onResult(null); }
}
