/*
 * Four presence constants with no fields or behaviour of their own.
 */
package unnamed;

public enum Presence {
    PRESENT,
    ABSENT,
    PRESENT_OPTIONAL,
    ABSENT_OPTIONAL;
}
