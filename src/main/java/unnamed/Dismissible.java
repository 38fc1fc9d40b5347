/*
 * Contract for something that can be shown, dismissed and checked for visibility, and that hands
 * out its DropDownList.
 */
package unnamed;

public interface  Dismissible {

   boolean isShowing();

   void show();

   void dismiss();

   DropDownList getTarget();
}
