/*
 * Stand-in for the reward-ad library (com.zenvitec), which no registry serves: the failure the
 * library's client reports for an answer it cannot use. Only the members the app calls.
 */
package com.zenvitec.buzzad.benefit.core.network;

import java.io.IOException;

public class ApiException extends IOException {
    public enum ErrorType { EMPTY_RESPONSE, INVALID_PARAMETERS, SERVER_ERROR }

    public final ErrorType errorType;

    public ApiException(ErrorType errorType) {
        super(errorType.name());
        this.errorType = errorType;
    }
}
