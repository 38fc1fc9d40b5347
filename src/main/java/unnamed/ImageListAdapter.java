/*
 * A RecyclerView adapter showing channels with a logo, a number badge, a favorite marker, a
 * section header and the program now playing with its progress. bindItem fills a whole row, while
 * updateProgress refreshes only the program title and bar; it is used when every payload of a
 * partial bind is the progress marker. Item ids come from stableIds, so rows keep their identity
 * by channel name. selectedPosition is shown through setSelected on the bound row and refreshed by
 * the change notifications that setSelection sends.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import kotlin.Pair;
import kotlin.collections.EmptyList;

public final class ImageListAdapter extends ListAdapterBase {
    public final ItemHandler imageLoader;
    /**
     * Starts as an empty list; the positions passed to the bind and id methods must be valid for
     * whatever list is stored here.
     */
    public List items;
    public ResultCallback onChannelClick;
    /**
     * Maps channel name to id; this class only adds to it, so ids stay fixed when items is
     * replaced.
     */
    public final HashMap stableIds;
    public final ItemHandler thumbnailLoader;
    public int selectedPosition;

    public ImageListAdapter(ItemHandler imageLoader, ItemHandler thumbnailLoader) {
        this.imageLoader = imageLoader;
        this.thumbnailLoader = thumbnailLoader;
        items = EmptyList.INSTANCE;
        onChannelClick = new StringMapper((byte) 8);
        stableIds = new HashMap();
        // Stable ids can only be switched on before any observer registers, which is why this
        // happens in the constructor; otherwise the error helper throws and the throw null is
        // never reached.
        if (!observable.hasObservers()) {
            setHasStableIds(true);
        } else {
            CoroutineErrors.throwIllegalState("Cannot change whether this adapter has stable IDs while the adapter has registered observers.");
            throw null;
        }
    }

    public static void updateProgress(ImageViewHolder imageViewHolder, Channel channel) {
        ProgressBar progressBar = imageViewHolder.progressBar;
        TextView textView = imageViewHolder.statusText;
        // The time is read once, so the program lookup and its progress use the same instant.
        long currentTimeMillis = System.currentTimeMillis();
        Pair currentProgram = ActivityHelper.currentProgram(currentTimeMillis, channel.name);
        ProgramEntry guideItem = currentProgram != null ? (ProgramEntry) currentProgram.getFirst() : null;
        if (guideItem == null) {
            textView.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
            textView.setText(guideItem.title);
            progressBar.setVisibility(View.VISIBLE);
            // progressAt is multiplied by 1000 and truncated, so 0.25 gives 250 and 0.9999 gives
            // 999.
            progressBar.setProgress((int) (guideItem.progressAt(currentTimeMillis) * 1000.0f));
        }
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final long getItemId(int i) {
        String str = ((Channel) this.items.get(i)).name;
        HashMap hashMap = this.stableIds;
        Object obj = hashMap.get(str);
        // Ids are handed out in the order names are first seen: the first name gets 0 and the next
        // new name gets 1; equal names share one id.
        if (obj == null) {
            obj = Long.valueOf(hashMap.size());
            hashMap.put(str, obj);
        }
        return ((Number) obj).longValue();
    }

    @Override
    public final void onBindViewHolder(ListHolder viewHolder, int i) {
        bindItem((ImageViewHolder) viewHolder, i);
    }

    @Override
    public final void onBindViewHolder(ListHolder viewHolder, int i, List list) {
        ImageViewHolder imageViewHolder = (ImageViewHolder) viewHolder;
        list.getClass();
        // An empty payload list means a full bind. A non-empty list holding only progress
        // payloads, such as [PROGRESS, PROGRESS], takes the cheap update, while [PROGRESS, other]
        // rebinds fully.
        if (!list.isEmpty()) {
            if (!list.isEmpty()) {
                Iterator it = list.iterator();
                while (it.hasNext()) {
                    // Any payload other than a progress tick needs a full rebind.
                    if (it.next() != CommonUtil.PROGRESS_PAYLOAD) {
                        bindItem(imageViewHolder, i);
                        return;
                    }
                }
            }
            updateProgress(imageViewHolder, (Channel) this.items.get(i));
            return;
        }
        bindItem(imageViewHolder, i);
    }

    public final void bindItem(ImageViewHolder imageViewHolder, int i) {
        ImageView imageView = imageViewHolder.imageView;
        TextView textView = imageViewHolder.badgeView;
        View view = imageViewHolder.itemView;
        Channel channel = (Channel) this.items.get(i);
        TextView textView2 = imageViewHolder.titleView;
        TextView textView3 = imageViewHolder.headerView;
        Object format = this.onChannelClick.format(channel);
        // Counts of zero or less are treated as absent, so the badge shows "" for 0 and "3" for 3.
        if (((Number) format).intValue() <= 0) {
            format = null;
        }
        Integer num = (Integer) format;
        String num2 = num != null ? num.toString() : null;
        if (num2 == null) {
            num2 = "";
        }
        textView.setText(num2);
        textView2.setText(channel.name);
        String str = channel.logo;
        View view2 = imageViewHolder.favoriteIcon;
        // 0 and 8 are View.VISIBLE and View.GONE.
        view2.setVisibility(FavoritesStore.isFavorite(channel.name) ? 0 : 8);
        List list = ChannelCategories.CATEGORIES;
        String sectionHeaderAt = ChannelCategories.sectionHeaderAt(i, this.items);
        textView3.setText(sectionHeaderAt != null ? sectionHeaderAt : "");
        textView3.setVisibility(sectionHeaderAt != null ? 0 : 8);
        updateProgress(imageViewHolder, channel);
        // loadedUrl remembers the last logo requested, so rebinds for progress or selection don't
        // enqueue the same image again. A null logo cancels any pending request and clears the
        // image.
        if (!Intrinsics.areEqual(imageViewHolder.loadedUrl, str)) {
            imageViewHolder.loadedUrl = str;
            if (str != null) {
                ImageLoader imageClient = ImageLoaders.get(imageView.getContext());
                ImageRequestBuilder requestBuilder = new ImageRequestBuilder(imageView.getContext());
                requestBuilder.data = str;
                RequestExtras.target(requestBuilder, imageView);
                imageClient.enqueue(requestBuilder.build());
            } else {
                Assertions.cancelImageRequest(imageView);
                imageView.setImageDrawable(null);
            }
        }
        // The listeners capture the position i from bind time, so they are replaced on every bind
        // to keep it current.
        view.setOnClickListener(new ItemClickListener(this, i, (byte) 0));
        view.setOnLongClickListener(new ItemLongClickListener(this, i));
        view.setSelected(i == this.selectedPosition);
    }

    public final void setSelection(int i) {
        int i2 = this.selectedPosition;
        this.selectedPosition = i;
        AdapterObservable adapterObservable = this.observable;
        // Both the old and the new position are notified with a null payload, which goes down the
        // full bindItem path and refreshes setSelected. When i equals the old position, that row
        // is notified twice.
        adapterObservable.notifyItemRangeChanged(i2, 1, null);
        adapterObservable.notifyItemRangeChanged(i, 1, null);
    }

    /** Rows use the guide's channel-row layout (item_guia_canal), which has every field ImageViewHolder binds. */
    @Override
    public final ListHolder onCreateViewHolder(android.view.ViewGroup parent, int viewType) {
        View view = android.view.LayoutInflater.from(parent.getContext()).inflate(2131558459, parent, false);
        // Made focusable so that requestFocus on the row, as FocusRequest calls it, can succeed.
        view.setFocusable(true);
        return new ImageViewHolder(view);
    }
}
