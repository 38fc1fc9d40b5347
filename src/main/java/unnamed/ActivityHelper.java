package unnamed;

/**
 * The guide helper shared by the live-TV screens. For now only the refresh throttle: the time of
 * the last list refresh, which PeriodicTask kind 1 uses to refresh at most once every 15 s.
 */
public final class ActivityHelper {
    public static final ActivityHelper INSTANCE = new ActivityHelper();

    /** System.currentTimeMillis() of the last refresh; 0 before the first one. */
    public static volatile long lastRefreshTime;
    /** The helper's state; reset to ActivityDefaults.DEFAULT on memory trim. */
    public static volatile ActivityDefaults defaultActivity = ActivityDefaults.DEFAULT;

    private ActivityHelper() {
    }

    /** The text an HTML fragment shows (tags dropped, entities decoded), as android.text.Html reads it. */
    public String fromHtml(String html) {
        return android.text.Html.fromHtml(html, android.text.Html.FROM_HTML_MODE_LEGACY).toString();
    }

    /**
     * The guide screen's guide load (ActivityLoader.loadGuide): blocking, off the main thread, the guide load of
     * GuideLoader.reloadGuide; true when a new guide replaced programmes, so the rows are rebound.
     */
    public static boolean refresh(android.content.Context context) {
        return GuideLoaderKt.reloadGuideBlocking(context, null);
    }

    /**
     * The guide load of the catalogue screens (EscolhaLoadJob, GuideRepository.refresh): blocking, off the main
     * thread, GuideLoader.reloadGuide; listener (may be null) runs on the main thread when a new guide was loaded.
     */
    public static void prepare(android.content.Context context, kotlin.jvm.functions.Function0<kotlin.Unit> listener) {
        GuideLoaderKt.reloadGuideBlocking(context, listener);
    }

    /**
     * The programme guide: channel name -> its ProgramEntry list, sorted by start time. Replaced
     * whole when a guide load finishes; empty until then.
     */
    public static volatile java.util.Map<String, java.util.List<ProgramEntry>> programmes = new java.util.HashMap<>();

    /** nowAndNextAt at the current time. */
    public static Pair2 nowAndNext(String channel) {
        return nowAndNextAt(System.currentTimeMillis(), channel);
    }

    /**
     * The programme on the air at time (start <= time < end) and the one after it, as a Pair2 of
     * ProgramEntry (either may be null); null when the guide has neither for the channel.
     */
    public static Pair2 nowAndNextAt(long time, String channel) {
        ProgramEntry[] found = find(time, channel);
        return found == null ? null : new Pair2(found[0], found[1]);
    }

    /** nowAndNextAt as a kotlin.Pair. */
    public static kotlin.Pair currentProgram(long time, String channel) {
        ProgramEntry[] found = find(time, channel);
        return found == null ? null : new kotlin.Pair(found[0], found[1]);
    }

    private static ProgramEntry[] find(long time, String channel) {
        // programmes is read once here, so a guide swapped mid-search is never mixed with the old
        // one. A null channel finds nothing.
        java.util.List<ProgramEntry> list = channel != null ? programmes.get(channel) : null;
        if (list == null) {
            return null;
        }
        ProgramEntry now = null;
        ProgramEntry next = null;
        for (ProgramEntry entry : list) {
            // now is the first listed entry covering time, end excluded. At time 20, 10-20 misses
            // and 20-30 is now.
            if (now == null && entry.startMillis <= time && time < entry.endMillis) {
                now = entry;
            } else if (entry.startMillis > time && (next == null || entry.startMillis < next.startMillis)) {
                next = entry;
            }
        }
        // Null only when neither is found, so a returned pair always has at least one non-null
        // side.
        return now == null && next == null ? null : new ProgramEntry[] {now, next};
    }

    /** The touch toolbar's home button: back to the catalogue home (EscolhaActivity), above this screen. */
    public static void apply(android.app.Activity activity) {
        // Named by class name, as this helper is shared by screens built before EscolhaActivity.
        android.content.Intent intent = new android.content.Intent().setClassName(activity, "br.com.Zenlara.tv.EscolhaActivity");
        // 67108864 is FLAG_ACTIVITY_CLEAR_TOP: an EscolhaActivity below this one is reused.
        intent.setFlags(67108864);
        activity.startActivity(intent);
    }

}
