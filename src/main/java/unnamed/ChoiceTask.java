/*
 * Carries out one deferred action on a choice option for its activity. execute switches on the
 * action byte: codes 0 and 3 mark the option as selected in the activity, and every other code
 * opens FichaActivity with the option's data written into the intent. Each branch returns
 * Unit.INSTANCE.
 */
package unnamed;

import android.content.Intent;

import br.com.Zenlara.tv.EscolhaActivity;
import br.com.Zenlara.tv.FichaActivity;
import kotlin.Unit;

/**
 * Runs one action on a choice option in EscolhaActivity, selected by the byte code; every branch
 * returns Unit.INSTANCE.
 */
public final class ChoiceTask implements Task {
   public final ChoiceOption option;
   public final byte action;
   public final EscolhaActivity activity;

   public ChoiceTask(EscolhaActivity activity, ChoiceOption option, byte action) {
      this.action = action;
      this.activity = activity;
      this.option = option;
   }

   @Override
   public final Object execute() {
      byte action = this.action;
      Unit result = Unit.INSTANCE;
      ChoiceOption option = this.option;
      EscolhaActivity activity = this.activity;
      // Codes 1, 2 and any unlisted value run the same startActivity call; they differ only in
      // which object the preceding getClass touches.
      switch (action) {
      case 0: {
         int code = EscolhaActivity.CODE;
         activity.select(option);
         return result;
      }
      case 1: {
         int code = EscolhaActivity.CODE;
         // getClass throws NullPointerException here if option is null, before the intent is
         // built.
         option.getClass();
         activity.startActivity(option.putInto(new Intent(activity, FichaActivity.class)));
         return result;
      }
      case 2: {
         int code = EscolhaActivity.CODE;
         activity.getClass();
         activity.startActivity(option.putInto(new Intent(activity, FichaActivity.class)));
         return result;
      }
      case 3: {
         int code = EscolhaActivity.CODE;
         activity.select(option);
         return result;
      }
      default: {
         int code = EscolhaActivity.CODE;
         activity.startActivity(option.putInto(new Intent(activity, FichaActivity.class)));
         return result;
      }
      }
   }
}
