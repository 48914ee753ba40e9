/*
 * Stand-in for the reward-ad library (com.zenvitec), which no registry serves: an error answer of
 * the library's ad API, by type. Only the members the app calls.
 */
package com.zenvitec.buzzad.benefit.core.network;

public class ApiException extends RuntimeException {
    public enum ErrorType { EMPTY_RESPONSE, INVALID_PARAMETERS, SERVER_ERROR }

    public final ErrorType errorType;

    public ApiException(ErrorType errorType) {
        super(errorType.name());
        this.errorType = errorType;
    }
}
