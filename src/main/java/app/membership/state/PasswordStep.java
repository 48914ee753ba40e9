/*
 * Enumerates password entry steps and mismatch states, plus APP and NONE.
 */
package app.membership.state;

public enum PasswordStep {
    CURRENT,
    NEW,
    CONFIRM,
    MISMATCH,
    CURRENT_MISMATCH,
    APP,
    NONE
}
