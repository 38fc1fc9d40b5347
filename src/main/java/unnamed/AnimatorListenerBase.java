package unnamed;

/**
 * androidx ViewPropertyAnimatorListener look-alike with the animated view argument dropped: told
 * when a view animation starts and when it ends.
 */
public abstract class AnimatorListenerBase {
    /** Called when the animation starts. */
    public abstract void onStart();

    /** Called when the animation has ended. */
    public abstract void onEnd();
}
