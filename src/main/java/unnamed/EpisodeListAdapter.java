package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public final class EpisodeListAdapter extends RowAdapter {
    public final List items;

    public final Map numbers;
    public final GuideDetailBinder focusListener;
    public final GuideDetailBinder clickListener;

    public EpisodeListAdapter(List items, Map numbers, GuideDetailBinder focusListener, GuideDetailBinder clickListener) {
        this.items = items;
        this.numbers = numbers;
        this.focusListener = focusListener;
        this.clickListener = clickListener;
    }

    /**
     * Hides both the program title and the progress bar when no program covers the current time.
     */
    public static void updateProgram(ChannelViewHolder holder, Channel channel) {
        TextView programView = holder.programView;
        ProgressBar progressView = holder.progressView;
        long now = System.currentTimeMillis();
        ActivityHelper.INSTANCE.getClass();
        Pair2 current = ActivityHelper.nowAndNextAt(now, channel.name);
        ProgramEntry program;
        if (current != null) {
            program = (ProgramEntry) current.first;
        } else {
            program = null;
        }

        if (program == null) {
            programView.setVisibility(View.GONE);
            progressView.setVisibility(View.GONE);
        } else {
            programView.setVisibility(View.VISIBLE);
            programView.setText(program.title);
            progressView.setVisibility(View.VISIBLE);
            // Progress is scaled by 1000, so the bar's maximum is expected to be 1000; a fraction
            // of 0.25 becomes 250.
            progressView.setProgress((int) (program.progressAt(now) * 1000.0F));
        }
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final void onBindViewHolder(ListHolder holder, int position) {
        handleRelease((ChannelViewHolder) holder, position);
    }

    @Override
    public final void onBindViewHolder(ListHolder holder, int position, List payloads) {
        ChannelViewHolder channelHolder = (ChannelViewHolder) holder;

        // When every payload is GuidePayloads.REFRESH, only the program line is refreshed. Any other
        // payload, or none, causes a full rebind.
        if (!payloads.isEmpty()) {
            if (!payloads.isEmpty()) {
                Iterator iterator = payloads.iterator();

                while (iterator.hasNext()) {
                    if (iterator.next() != GuidePayloads.REFRESH) {
                        handleRelease(channelHolder, position);
                        return;
                    }
                }
            }

            updateProgram(channelHolder, (Channel) items.get(position));
        } else {
            handleRelease(channelHolder, position);
        }
    }

    @Override
    public final ListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(2131558459, parent, false);
        return new ChannelViewHolder(Objects.requireNonNull(view));
    }

    public final void handleRelease(ChannelViewHolder holder, int position) {
        Channel channel = (Channel) items.get(position);
        String imageUrl = channel.logo;
        View itemView = holder.itemView;
        ImageView channelImage = holder.imageView;
        TextView positionLabel = holder.numberView;
        Integer numberInt2 = (Integer) numbers.get(channel.name);

        // Channels missing from the numbers map show an empty number.
        String posLabel = (numberInt2 != null) ? String.valueOf(numberInt2) : null;
        if (posLabel == null) {
            posLabel = "";
        }
        positionLabel.setText(posLabel);
        holder.nameView.setText(channel.name);

        View markView = holder.markView;
        FavoritesStore.INSTANCE.getClass();
        markView.setVisibility(FavoritesStore.isFavorite(channel.name) ? 0 : 8);

        TextView headerView = holder.headerView;
        String header = ChannelCategories.sectionHeaderAt(position, items);

        // A header is shown only at positions where headerAt returns one, which marks a group
        // start.
        headerView.setText(header == null ? "" : header);

        boolean hidden;
        if (header != null) {
            hidden = false;
        } else {
            hidden = true;
        }

        headerView.setVisibility(hidden ? 8 : 0);
        updateProgram(holder, channel);

        // The image is reloaded only when the URL changes, so rebinding the same URL does not
        // restart loading.
        if (!Intrinsics.areEqual(holder.boundImageUrl, imageUrl)) {
            holder.boundImageUrl = imageUrl;
            if (imageUrl != null) {
                ImageLoader imageLoader = ImageLoaders.get(channelImage.getContext());
                ImageRequestBuilder requestBuilder = new ImageRequestBuilder(channelImage.getContext());
                requestBuilder.data = imageUrl;
                RequestExtras.target(requestBuilder, channelImage);
                imageLoader.enqueue(requestBuilder.build());
            } else {
                // With no URL the view is cleared, so it does not keep a recycled row's image.
                Assertions.cancelImageRequest(channelImage);
                channelImage.setImageDrawable(null);
            }
        }

        // Listeners are replaced on every bind so they act on this holder's current position.
        itemView.setOnFocusChangeListener(new FocusChangeHandler(holder, this, (byte) 1));
        itemView.setOnClickListener(new ClickHandler(holder, this, (byte) 1));
    }
}
