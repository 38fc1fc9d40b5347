/*
 * Callback handed a MenuBuilderRef through onChanged.
 */
package unnamed;

public interface StateListener {
   void onChanged(MenuBuilderRef builder);
}
