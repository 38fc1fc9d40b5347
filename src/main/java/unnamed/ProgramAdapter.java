/*
 * Binds program entries to rows showing the start time, title, optional description, a live
 * progress bar and an optional image. items starts empty and is replaced from outside; every count
 * and bind reads it. Each row's click is routed through this adapter.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

public final class ProgramAdapter extends RowAdapter {

    public List items;
    public final SimpleDateFormat timeFormat;
    public GuideDetailBinder listener;

    public ProgramAdapter() {
        this.items = EmptyItems.INSTANCE;
        // Start times are shown as 24-hour HH:mm in a Brazilian Portuguese locale.
        this.timeFormat = new SimpleDateFormat("HH:mm", new Locale("pt", "BR"));
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(ListHolder viewHolder, int position) {
        ProgramHolder holder = (ProgramHolder) viewHolder;
        ProgressBar progressBar = holder.progress;
        ImageView image = holder.image;
        ProgramEntry item = (ProgramEntry) this.items.get(position);
        long nowMs = System.currentTimeMillis();
        TextView timeView = holder.time;
        long inicio = item.startMillis;
        String imageUrl = item.imageUrl;
        timeView.setText(this.timeFormat.format(new Date(inicio)));
        holder.title.setText(item.title);
        TextView subtitleView = holder.subtitle;
        String description = item.description();
        // A null description becomes an empty string, and an empty subtitle is hidden.
        subtitleView.setText(description == null ? "" : description);
        CharSequence text = subtitleView.getText();
        subtitleView.setVisibility(text != null && text.length() != 0 ? 0 : 8);
        // The live check and the progress use one reading of the clock, so they agree. Progress is
        // scaled by 1000, so 0.5 becomes 500.
        boolean airing = item.isLiveAt(nowMs);
        progressBar.setVisibility(airing ? 0 : 8);
        if (airing) {
            progressBar.setProgress((int) (item.progressAt(nowMs) * 1000.0F));
        }

        // The holder remembers its last image URL, so rebinding the same URL does not restart the
        // load. A change to null cancels any pending load and clears the old picture from the
        // recycled row.
        if (!CommonUtil.equal(holder.imageUrl, imageUrl)) {
            holder.imageUrl = imageUrl;
            if (imageUrl != null) {
                ImageLoader imageLoader = ImageLoaders.get(image.getContext());
                Context ctx = image.getContext();
                ImageRequestBuilder builder = new ImageRequestBuilder(ctx);
                builder.data = imageUrl;
                RequestExtras.target(builder, image);
                imageLoader.enqueue(builder.build());
            } else {
                Assertions.cancelImageRequest(image);
                image.setImageDrawable(null);
            }
        }

        image.setVisibility(imageUrl != null ? 0 : 8);
        holder.itemView.setOnClickListener(new ClickAction(this, item, (byte) 12));
    }

    @Override
    public final ListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // requireNonNull fails at once if inflation returns null.
        View view = Objects.requireNonNull(inflater.inflate(2131558466, parent, false));
        return new ProgramHolder(view);
    }
}
