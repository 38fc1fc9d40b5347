/*
 * Binds episode rows for a RecyclerView list. Each row's title and details combine the episode
 * with the optional info found in infoById under its number. Selection is marked by comparing each
 * row with the one fixed selectedChapter. Watched state and the progress bar come from a stored
 * float read through the key that downloadProgress gives for the episode. Thumbnails are loaded by
 * URL, and the URL is kept in the ImageView tag. onViewRecycled clears that tag, so the next bind
 * loads the image again rather than skipping the load.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import java.util.Map;
import java.util.Objects;
import kotlin.collections.EmptyList;

public final class ChapterAdapter extends RecyclerView.Adapter<ListHolder> {
    public final EpisodeListener callbacks;
    public final StreamEntry downloadProgress;
    /**
     * Used only when useFallbackImage is true and the episode's info has no image URL.
     */
    public String fallbackImageUrl;
    /**
     * Keyed by boxed Integer episode numbers; lookups with any other key type find nothing.
     */
    public Map infoById;
    /**
     * Replaced wholesale by the owner, and getItemCount follows its size.
     */
    public List chapters;
    public final ActionHandler onSelect;
    public final Episode selectedChapter;
    public boolean useFallbackImage;

    public ChapterAdapter(StreamEntry downloadProgress, Episode selectedChapter, EpisodeListener callbacks, ActionHandler onSelect) {
        // getClass() serves as a null check, so a null progress source or selection throws at
        // once.
        downloadProgress.getClass();
        selectedChapter.getClass();
        this.downloadProgress = downloadProgress;
        this.selectedChapter = selectedChapter;
        this.callbacks = callbacks;
        this.onSelect = onSelect;
        // Both start empty, so the list shows no rows and no info until they are assigned.
        this.chapters = EmptyList.INSTANCE;
        this.infoById = EmptyMap.INSTANCE;
    }

    @Override
    public final int getItemCount() {
        return this.chapters.size();
    }

    @Override
    public final void onBindViewHolder(ListHolder listHolder, int i) {
        String title;
        String duration;
        EpisodeHolder holder = (EpisodeHolder) listHolder;
        ProgressBar progressBar = holder.progressBar;
        ImageView imageView = holder.thumbnail;
        Episode chapter = (Episode) this.chapters.get(i);
        TmdbEpisode info = (TmdbEpisode) this.infoById.get(Integer.valueOf(chapter.number));
        View itemView = holder.itemView;
        Context context = itemView.getContext();
        holder.numberText.setText(String.valueOf(chapter.number));
        if (info != null) {
            String infoTitle = info.nome;
            // A null or blank info title falls back to the formatted string resource with the
            // episode number, the same text used when there is no info at all.
            String candidate = !StringUtils.isBlank(infoTitle) ? infoTitle : null;
            title = candidate == null ? context.getString(2131820957, Integer.valueOf(chapter.number)) : candidate;
        } else {
            title = context.getString(2131820957, Integer.valueOf(chapter.number));
        }
        // The number is put in front of the title, so episode 3 titled "Pilot" shows as "3.
        // Pilot".
        holder.titleText.setText(CollectionUtils.joinToString(NullableLists.filterNotNull(new String[]{chapter.number + ".", title}), " ", null, null, null, 62));
        TextView textView = holder.detailsText;
        if (info != null) {
            Number number = info.duracao;
            duration = number != null ? number.intValue() + " min" : null;
        } else {
            duration = null;
        }
        // The track map's keys are mapped and joined with " / ". An empty map gives an empty
        // string, which is turned into null below.
        String keys = CollectionUtils.joinToString(chapter.tracks.keySet(), " / ", null, null, new StringMapper((byte) 23), 30);
        if (keys.length() <= 0) {
            keys = null;
        }
        // Nulls are dropped, so a 42 minute episode with no tracks shows just "42 min", and with
        // neither value the text is empty.
        textView.setText(CollectionUtils.joinToString(NullableLists.filterNotNull(new String[]{duration, keys}), " \u00b7 ", null, null, null, 62));
        boolean selected = chapter.equals(this.selectedChapter);
        itemView.setSelected(selected);
        holder.selectedMark.setVisibility(selected ? 0 : 8);
        context.getClass();
        Float progress = CoroutineBuilders.readFloat(context, this.downloadProgress.downloadKey(chapter));
        // Visibility 0 is VISIBLE and 8 is GONE. The watched mark shows only on unselected rows
        // whose progress is at least 1.0.
        holder.watchedMark.setVisibility((!selected && progress != null && progress.floatValue() >= 1.0f) ? 0 : 8);
        // The bar is shown only while progress is known and below 1.0, so a finished episode shows
        // the watched mark and no bar.
        progressBar.setVisibility((progress == null || !(progress.floatValue() < 1.0f)) ? 8 : 0);
        if (progress != null) {
            // Progress is multiplied by 1000 and truncated, so 0.25 becomes 250.
            progressBar.setProgress((int) (progress.floatValue() * 1000.0f));
        }
        String imageUrl = info != null ? info.imagem : null;
        if (imageUrl == null) {
            imageUrl = this.useFallbackImage ? this.fallbackImageUrl : null;
        }
        // Rebinding the same URL over a drawable that is already set is skipped, which avoids
        // reloading on every bind.
        if (Intrinsics.areEqual(imageView.getTag(), imageUrl) && imageView.getDrawable() != null) {
            return;
        }
        imageView.setTag(imageUrl);
        AndroidUtil.showLogo(imageView, holder.numberText, imageUrl);
    }

    @Override
    public final ListHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(2131558461, viewGroup, false);
        EpisodeHolder holder = new EpisodeHolder(Objects.requireNonNull(inflate));
        View view = holder.thumbnailFrame;
        view.getClass();
        // Clipping to the outline makes the thumbnail follow the frame's shape.
        view.setClipToOutline(true);
        inflate.setOnKeyListener(new HolderKeyListener(this, holder, (byte) 3));
        inflate.setOnClickListener(new HolderClickListener(this, holder, (byte) 9));
        return holder;
    }

    @Override
    public final void onViewRecycled(ListHolder listHolder) {
        EpisodeHolder holder = (EpisodeHolder) listHolder;
        holder.getClass();
        ImageView imageView = holder.thumbnail;
        // Any pending load is cancelled and the tag cleared. Otherwise a late result could land in
        // the reused view, or the tag check in onBindViewHolder could skip a needed load.
        Assertions.cancelImageRequest(imageView);
        imageView.setImageDrawable(null);
        imageView.setTag(null);
    }
}
