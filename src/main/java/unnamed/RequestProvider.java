package unnamed;

public interface RequestProvider {
   /**
    * Supplies a ValueSupplier per call; sharing between calls is left to implementations.
    */
   ValueSupplier provide();
}
