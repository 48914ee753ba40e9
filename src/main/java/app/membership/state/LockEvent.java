/*
 * Enumerates five lock-related events: locking on, locking off, change, read and none.
 */
package app.membership.state;

public enum LockEvent {
    LOCKING_ON,
    LOCKING_OFF,
    CHANGE,
    READ,
    NONE
}
