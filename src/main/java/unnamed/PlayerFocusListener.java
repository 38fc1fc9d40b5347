/*
 * Focus listener that captures one list item's position, adapters, views and activity when
 * created, and, only when its view gains focus, forwards all of them unchanged to
 * EpisodeFocus.handleFocus. Losing focus does nothing.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import br.com.Zenlara.tv.PlayerActivity;

public final class PlayerFocusListener implements View.OnFocusChangeListener {
   /**
    * Index of the item this listener was created for, fixed for its lifetime.
    */
   public final int position;
   public final ItemState itemState;
   public final LinearLayout container;
   public final ChapterAdapter adapter;
   public final StreamEntry layoutState;
   public final RecyclerView recycler;
   public final FocusCallback callback;
   public final Episode viewState;
   public final PlayerActivity activity;

   public PlayerFocusListener(int position, FocusCallback callback, ChapterAdapter adapter, ItemState itemState, Episode viewState, StreamEntry layoutState, LinearLayout container, RecyclerView recycler, PlayerActivity activity) {
 
      this.position = position;
      this.itemState = itemState;
      this.container = container;
      this.adapter = adapter;
      this.layoutState = layoutState;
      this.recycler = recycler;
      this.callback = callback;
      this.viewState = viewState;   
      this.activity = activity;
   }

   @Override
   public final void onFocusChange(View view, boolean hasFocus) {
      // Only gaining focus triggers work; the view argument is not used, the stored fields stand
      // in for it.
      if (hasFocus) {
    	  EpisodeFocus.handleFocus(this.position, this.callback, this.adapter, this.itemState, this.viewState, this.layoutState, this.container, this.recycler, this.activity);
      }
   }
}
