package app.membership.state;

/**
 * Whether biometrics can be used for the app lock.
 */
public enum BiometricStatus {
    BIOMETRIC_SUCCESS,
    BIOMETRIC_ERROR_NO_HARDWARE,
    BIOMETRIC_ERROR_NONE_ENROLLED
}
