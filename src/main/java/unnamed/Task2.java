/*
 * Base type for units of work run by calling execute, which takes and returns nothing.
 */
package unnamed;

import kotlin.Unit;

public abstract class Task2 {
    public abstract void execute();
}
