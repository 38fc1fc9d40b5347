/*
 * Click handler that toggles a reminder's saved state in the Favorites preferences, hands the
 * reminder and its new saved state to Favorites.schedule, refreshes the schedule button of the
 * clicked guide row and makes the program adapter rebind every item.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import br.com.Zenlara.tv.GuideActivity;

public final class FavoriteClickListener implements View.OnClickListener {
    public final Reminder favorite;
    public final GuideActivity activity;
    public final Channel chips;
    public final ProgramEntry adapterHolder;
    public final TextView view;

    public FavoriteClickListener(Reminder reminder, GuideActivity guideActivity, Channel channel, ProgramEntry guideItem, TextView textView) {
        this.favorite = reminder;
        this.activity = guideActivity;
        this.chips = channel;
        this.adapterHolder = guideItem;
        this.view = textView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Reminder reminder = this.favorite;
        String key = reminder.channel;
        long j = reminder.startTime;
        key.getClass();
        // Presence is tested under channel, a bar and the start time, e.g. "news" at 1700 gives
        // "news|1700"; if found the getKey entry is removed, otherwise the title is stored under
        // it.
        if (Favorites.prefs().contains(new StringBuilder(key).append("|").append(j).toString())) {
            Favorites.prefs().edit().remove(reminder.getKey()).apply();
        } else {
            Favorites.prefs().edit().putString(reminder.getKey(), reminder.title).apply();
        }
        // Reads the preferences again after the edit, so schedule gets whether the reminder is now
        // saved.
        Favorites.schedule(reminder, Favorites.prefs().contains(reminder.getKey()));
        GuideActivity.updateScheduleButton(this.chips, this.adapterHolder, this.view, this.activity);
        ProgramAdapter programAdapter = this.activity.programAdapter;
        int iSize = programAdapter.items.size();
        // Covers the whole list from index 0, so rows besides the clicked one also redraw.
        programAdapter.observable.notifyItemRangeChanged(0, iSize, null);
    }
}
