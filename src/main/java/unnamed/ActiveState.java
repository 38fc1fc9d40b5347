package unnamed;

/**
 * Shared instance whose only behaviour is printing Active.
 */
public final class ActiveState implements NodeState {
   public static final ActiveState INSTANCE = new ActiveState();

   @Override
   public final String toString() {
      return "Active";
   }
}
