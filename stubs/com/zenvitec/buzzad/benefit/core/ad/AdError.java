/*
 * Stand-in for the reward-ad library (com.zenvitec), which no registry serves: an ad-loading error.
 * Only the members the app's feed code calls.
 */
package com.zenvitec.buzzad.benefit.core.ad;

import com.zenvitec.buzzad.benefit.core.network.ApiException;

public class AdError extends Exception {
    public AdError(String message) { super(message); }
    public AdError(Throwable cause) { super(cause.getMessage(), cause); }
    public AdError(ApiException.ErrorType errorType) { super(errorType.name()); }
}
