/*
 * Enumerates five authentication outcomes: success, cancellation, and three failure kinds.
 */
package app.membership.state;

public enum AuthResult {
    SUCCESS,
    CANCEL,
    FAILED,
    AUTHENTICATION_FAILED,
    SECURITY_EXCEPTION
}
