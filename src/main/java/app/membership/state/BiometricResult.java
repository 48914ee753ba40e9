/*
 * Enumerates a biometric check's success and its three error outcomes.
 */
package app.membership.state;

public enum BiometricResult {
    SUCCESS,
    ERROR_HW_UNAVAILABLE,
    ERROR_NONE_ENROLLED,
    ERROR_NO_HARDWARE
}
