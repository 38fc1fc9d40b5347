package unnamed;

/**
 * androidx WindowInsetsControllerCompat.Impl look-alike: the per-API implementation behind the
 * compat controller. hideSystemBars is hide(Type.systemBars()); setImmersive is
 * setSystemBarsBehavior(BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE).
 */
public abstract class SystemBarsController {
    /**
     * Hides the status and navigation bars together.
     */
    public abstract void hideSystemBars();

    /**
     * After this, a swipe reveals hidden bars only for a moment.
     */
    public abstract void setImmersive();
}
