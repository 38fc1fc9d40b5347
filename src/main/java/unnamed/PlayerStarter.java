package unnamed;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.GlobalScope;
import kotlinx.coroutines.Job;

/**
 * Starts the player on a catalogue title from Java (ChoiceAction): PlayerLauncher.start on the main
 * thread, in the screen's lifecycle scope when the context is a screen.
 */
public final class PlayerStarter {
    private PlayerStarter() {
    }

    /**
     * Plays option from season/episode on (PlayerLauncher.start); imageUrl and timestamp may be null.
     * mask is the Kotlin default-argument mask of the call and picks nothing here.
     */
    public static Job startPlayer(Context context, ChoiceOption option, int season, int episode, String imageUrl, Long timestamp, int mask) {
        ContentTarget target = new ContentTarget(option.title, option.series, option.letter, option.title);
        // A screen's lifecycle scope cancels the start when the screen is destroyed. Other
        // contexts fall back to GlobalScope, which nothing cancels.
        CoroutineScope scope = context instanceof LifecycleOwner ? AndroidUtil.lifecycleScope((LifecycleOwner) context) : GlobalScope.INSTANCE;
        Function2 block = (s, completion) -> PlayerLauncher.INSTANCE.start(context, target, season, episode, imageUrl, timestamp, (Continuation) completion);
        // The main dispatcher is used because start shows a toast and starts an activity.
        return CoroutineBuilders.launch(scope, Dispatchers.Main, block, 0);
    }
}
