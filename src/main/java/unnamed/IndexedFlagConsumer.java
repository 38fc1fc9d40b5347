/*
 * Captures an index and a flag, then casts each accepted object to ConfigTarget and calls its
 * setIndexedFlag with both.
 */
package unnamed;

public final class IndexedFlagConsumer implements ObjectConsumer {
   public final boolean arg$1;
   public final int arg$0;

   public IndexedFlagConsumer(int arg0, boolean arg1) {
      this.arg$1 = arg1;
      this.arg$0 = arg0;
   }

   @Override
   public final void accept(Object var1) {
      ((ConfigTarget)var1).setIndexedFlag(this.arg$0, this.arg$1);
   }
}
