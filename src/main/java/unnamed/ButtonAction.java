package unnamed;

import android.content.Intent;

import br.com.Zenlara.tv.AjustesActivity;
import br.com.Zenlara.tv.MainActivity;

/**
 * Menu and toolbar actions of MainActivity. 0: the second screen (the option labelled like
 * MainActivityTask 7 in the menu); 1 and 7: the source dialog of the playing channel; 2: back to
 * the previous channel; 3 and 6: the channel-number pad; 4: retry the failed channel; 5: the channel
 * list; 8: the settings screen, where the sleep timer is set.
 */
public final class ButtonAction implements Task {
    public final MainActivity activity;
    public final byte kind;

    public ButtonAction(MainActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        MainActivity activity = this.activity;
        switch (kind) {
            case 0:
                activity.startSecondScreen();
                break;
            case 1:
            case 7:
                // Reads the current index at click time, not when the action was built.
                activity.showSourceDialog(activity.currentIndex);
                break;
            case 2:
                activity.restorePreviousChannel();
                break;
            case 3:
            case 6:
                activity.showNumpad();
                break;
            case 4:
                // Tunes the current channel and source again with the flag set to true.
                activity.tuneSource(activity.currentIndex, activity.sourceIndex, true);
                break;
            case 5:
                activity.showChannelList();
                break;
            case 8:
                activity.startActivity(new Intent(activity, AjustesActivity.class));
                break;
            default:
                throw new IllegalStateException("ButtonAction kind " + kind);
        }
        // Unit, so Kotlin callers see a function returning nothing.
        return kotlin.Unit.INSTANCE;
    }
}
