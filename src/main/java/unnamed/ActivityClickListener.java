/*
 * A click listener that runs its stored task on every click, whatever the action byte holds.
 * Actions 0 and 1 first read a static index from BuscaActivity or PlayerActivity; action 2 and any
 * other value run the task directly.
 */
package unnamed;

import android.view.View;

import br.com.Zenlara.tv.BuscaActivity;
import br.com.Zenlara.tv.PlayerActivity;

public final class ActivityClickListener implements View.OnClickListener {
  public final byte action;
  public final Task callback;

  public ActivityClickListener(Task callback, byte action) {
    this.action = action;
    this.callback = callback;
  }

  @Override
  public final void onClick(View view) {
    switch (this.action) {
      case 0: {
        int index = BuscaActivity.DEFAULT_INDEX;
        this.callback.run();
        break;
      }
      case 1: {
        int index = PlayerActivity.START_INDEX;
        this.callback.run();
        break;
      }
      case 2:
        this.callback.run();
        break;
      default:
        this.callback.run();
    }

  }
}
