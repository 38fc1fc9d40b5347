/*
 * A single focus listener shared by several screens. The byte picks the behaviour and fixes what
 * owner and holder must be, and the casts fail if they do not match. Every variant acts only when
 * focus is gained: it records a settings index, reports an episode position, scrolls a grid or
 * channel list to the focused item, tracks the focused row of a shelf, or announces a focused text
 * field to connected clients.
 */
package unnamed;

import android.view.View;
import android.view.ViewParent;
import android.widget.EditText;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.Zenlara.tv.AjustesActivity;
import br.com.Zenlara.tv.GradeActivity;
import br.com.Zenlara.tv.MainActivity;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class FocusHandler implements View.OnFocusChangeListener {

    /**
     * Variant selector. Values 0 to 4 have their own branch, and any other value takes the
     * MainActivity branch.
     */
    public final byte $类型;
    public final Object holder;
    public final Object owner;

    public FocusHandler(Object obj, Object obj2, byte b) {
        this.$类型 = b;
        this.owner = obj;
        this.holder = obj2;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        switch (this.$类型) {
            case 0: {
                AjustesActivity activity = (AjustesActivity) this.owner;
                ItemHolder itemHolder = (ItemHolder) this.holder;
                if (hasFocus) {
                    // position() is read at focus time, so the stored index follows the holder's
                    // current binding.
                    activity.savedIndex = itemHolder.position();
                }
                return;
            }
            case 1: {
                ListHolder itemHolder = (ListHolder) this.owner;
                EpisodeListAdapter adapter = (EpisodeListAdapter) this.holder;
                int position = itemHolder.position();
                // A position of -1 is skipped, so a holder without a position reports nothing.
                if (hasFocus && position != -1) {
                    adapter.focusListener.b(Integer.valueOf(position));
                }
                return;
            }
            case 2: {
                GradeActivity activity = (GradeActivity) this.owner;
                String id = (String) this.holder;
                if (hasFocus) {
                    int index = -1;
                    int i = 0;
                    // Linear scan for the first entry with a matching id. For example, entries
                    // with ids a, b and c and id b give index 1. With no match the index stays -1
                    // and nothing scrolls.
                    for (GridEntry item : (List<GridEntry>) activity.entries) {
                        if (item.id.equals(id)) {
                            index = i;
                            break;
                        }
                        i++;
                    }
                    if (index >= 0) {
                        RecyclerView capas = activity.capas;
                        if (capas == null) {
                            // An unset capas list throws before any scrolling.
                            Intrinsics.throwUninitializedPropertyAccessException("capas");
                            throw null;
                        }
                        // The layout manager must be a GridLayoutManager or the cast below fails.
                        // Offset 0 puts the matched entry at the start of the grid.
                        RecyclerView.LayoutManager layoutManager = capas.getLayoutManager();
                        ((GridLayoutManager) layoutManager).scrollToPositionWithOffset(index, 0);
                    }
                }
                return;
            }
            case 3: {
                RowItem item = (RowItem) this.owner;
                RowAdapter adapter = (RowAdapter) this.holder;
                if (hasFocus) {
                    ShelfItem entry = item.entry;
                    // The listener is told about the entry first, and only when both the entry and
                    // the listener are set.
                    if (entry != null) {
                        EntryListener listener = adapter.onEntryFocused;
                        if (listener != null) {
                            listener.onFocused(entry);
                        }
                    }
                    // The row is the grandparent of the focused view
                    ViewParent parent = view.getParent();
                    ViewParent grandParent = parent instanceof View ? ((View) parent).getParent() : null;
                    View row = grandParent instanceof View ? (View) grandParent : null;
                    // Comparing with the weakly held row means the post happens only when focus
                    // moves to a different row, not between items of the same row. The weak
                    // reference does not keep a detached row alive.
                    if (row != null && row != FocusedRow.current.get()) {
                        FocusedRow.current = new WeakReference<>(row);
                        ViewParent rowParent = row.getParent();
                        RecyclerView list = rowParent instanceof RecyclerView ? (RecyclerView) rowParent : null;
                        if (list != null) {
                            // The action goes onto the list's message queue and runs after this
                            // focus callback returns.
                            list.post(new PostedAction(list, row, (byte) 18));
                        }
                    }
                }
                return;
            }
            case 4: {
                EditText editText = (EditText) this.owner;
                TextInputTarget target = (TextInputTarget) this.holder;
                if (hasFocus) {
                    // The field is stored as the target before the message goes out.
                    target.editText = editText;
                    CharSequence hint = editText.getHint();
                    // A missing hint is sent as an empty string.
                    String hintText = hint != null ? hint.toString() : "";
                    String value = editText.getText().toString();
                    String message;
                    try {
                        JSONObject object = new JSONObject();
                        object.put("t", "textRequest");
                        object.put("hint", hintText);
                        object.put("value", value);
                        // For an empty field hinted Search this gives
                        // {"t":"textRequest","hint":"Search","value":""}.
                        message = object.toString();
                    } catch (JSONException e) {
                        // A JSON error is rethrown unchecked.
                        throw sneakyThrow(e);
                    }
                    // The message goes only to authenticated clients. Others in the list are
                    // skipped.
                    Iterator iterator = ConnectServer.clientListeners.iterator();
                    while (iterator.hasNext()) {
                        ClientConnection2 client = (ClientConnection2) iterator.next();
                        if (client.authenticated) {
                            client.send(message);
                        }
                    }
                }
                return;
            }
            default: {
                MainActivity activity = (MainActivity) this.owner;
                Task provider = (Task) this.holder;
                if (hasFocus) {
                    int intValue = ((Number) provider.get()).intValue();
                    // Negative values from the provider are clamped to 0, so -1 selects channel 0.
                    activity.selectedChannel = intValue < 0 ? 0 : intValue;
                    RecyclerView channels = activity.channels;
                    if (channels == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("channels");
                        throw null;
                    }
                    // The channel list must use a LinearLayoutManager. The selected channel is
                    // scrolled to the top with offset 0.
                    RecyclerView.LayoutManager layoutManager = channels.getLayoutManager();
                    ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(activity.selectedChannel, 0);
                }
                return;
            }
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
