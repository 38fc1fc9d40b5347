/*
 * Shared singleton marking a coroutine state that is active and not yet completed; its string form
 * is Active.
 */
package unnamed;

public final class ActiveState implements kotlinx.coroutines.NotCompleted {
   public static final ActiveState INSTANCE = new ActiveState();

   @Override
   public final String toString() {
      return "Active";
   }
}
