/*
 * Two matching modes, EXACT and INEXACT, for callers to choose between.
 */
package unnamed;

public enum MatchMode {
    EXACT,
    INEXACT
}
