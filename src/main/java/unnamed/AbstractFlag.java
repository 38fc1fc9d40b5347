/*
 * Serializable Kotlin function base whose arity is 1 when built from a non-zero int and 0
 * otherwise; toString defers to LambdaRenderer.
 */
package unnamed;

import java.io.Serializable;

public abstract class AbstractFlag implements kotlin.jvm.internal.FunctionBase, Serializable {
   public final boolean enabled;

   public AbstractFlag(int enabled) {
      super();
      this.enabled = enabled != 0;
   }

   @Override
   public final int getArity() {
      return this.enabled ? 1 : 0;
   }

   @Override
   public final String toString() {
      return LambdaRenderer.render(this);
   }
}
