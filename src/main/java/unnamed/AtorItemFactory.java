/*
 * create builds one card view with its CardHolder, and bind fills a holder from a Credit whose rec
 * supplies the title, the initial and the click target; a holder can be bound again to another
 * item. The image area is a FrameLayout with the initial letter under the poster, followed by the
 * title and role lines. Only kind 2 is built; any other kind throws in create before a view is
 * made.
 */
package unnamed;

import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import br.com.Zenlara.tv.FichaActivity;

import java.util.Locale;

/**
 * Makes and fills the poster cards of the actor screen and of a ficha's recommendations (kind 2): the poster with the initial behind it, the
 * title and the role; a click opens the title's details screen.
 */
public final class AtorItemFactory {
    public final android.app.Activity activity;
    public final byte kind;

    public AtorItemFactory(android.app.Activity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    public final RecyclerView.ViewHolder create(ViewGroup parent) {
        if (kind != 2) {
            throw new IllegalStateException("kind " + kind);
        }
        float density = parent.getResources().getDisplayMetrics().density;
        LinearLayout card = new LinearLayout(parent.getContext());
        card.setOrientation(LinearLayout.VERTICAL);
        card.setFocusable(true);
        card.setClickable(true);
        card.setBackgroundResource(2131230977);
        int margin = (int) (6 * density);
        // A grid gives each card its column's width; a horizontal row gives it a poster's width.
        RecyclerView.LayoutManager manager = parent instanceof RecyclerView ? ((RecyclerView) parent).getLayoutManager() : null;
        // Example at density 2: in a horizontal row the card is 256 px wide, in a grid it fills
        // its cell, and it is 384 px tall either way.
        int width = manager != null && manager.canScrollHorizontally() ? (int) (128 * density) : ViewGroup.LayoutParams.MATCH_PARENT;
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(width, (int) (192 * density));
        params.setMargins(margin, margin, margin, margin);
        card.setLayoutParams(params);
        android.widget.FrameLayout frame = new android.widget.FrameLayout(parent.getContext());
        TextView initial = new TextView(parent.getContext());
        initial.setGravity(Gravity.CENTER);
        initial.setTextSize(32f);
        initial.setTextColor(Color.WHITE);
        ImageView poster = new ImageView(parent.getContext());
        poster.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Added first, the initial lies under the poster, so while the poster has no drawable the
        // letter shows through.
        frame.addView(initial, new android.widget.FrameLayout.LayoutParams(-1, -1));
        frame.addView(poster, new android.widget.FrameLayout.LayoutParams(-1, -1));
        // Height 0 with weight 1 gives the image area whatever height the title and role lines
        // leave of the card.
        card.addView(frame, new LinearLayout.LayoutParams(-1, 0, 1f));
        TextView title = new TextView(parent.getContext());
        title.setTextColor(Color.WHITE);
        title.setSingleLine(true);
        TextView role = new TextView(parent.getContext());
        role.setTextColor(Color.LTGRAY);
        role.setSingleLine(true);
        card.addView(title);
        card.addView(role);
        return new CardHolder(card, poster, initial, title, role);
    }

    public final void bind(RecyclerView.ViewHolder viewHolder, Object item) {
        CardHolder holder = (CardHolder) viewHolder;
        Credit credit = (Credit) item;
        Recommendation rec = credit.rec;
        holder.title.setText(rec.displayName());
        holder.role.setText(credit.detail);
        // Upper-cased with Locale.ROOT so the letter does not change with the device language.
        holder.initial.setText(StringUtils.take(1, rec.name).toUpperCase(Locale.ROOT));
        // Clears the image a recycled holder showed for its previous item, so a card with no url,
        // or one whose load is slow, never shows another title's poster.
        holder.poster.setImageDrawable(null);
        if (credit.imageUrl != null) {
            ImageRequestBuilder request = new ImageRequestBuilder(holder.poster.getContext());
            request.data = credit.imageUrl;
            RequestExtras.target(request, holder.poster);
            ImageLoaders.get(holder.poster.getContext()).enqueue(request.build());
        }
        // The same option the search screen builds for a catalogue hit.
        ChoiceOption option = new ChoiceOption(rec.name, rec.isGroup, rec.details, rec.extras, null, 0, 48);
        // Set again on each bind so a click opens the item the card shows now, not the one the
        // holder first held.
        holder.itemView.setOnClickListener(v ->
                activity.startActivity(option.putInto(new Intent(activity, FichaActivity.class))));
    }

    /**
     * Keeps the card's child views so bind reaches them without searching the view hierarchy.
     */
    static final class CardHolder extends RecyclerView.ViewHolder {
        final ImageView poster;
        final TextView initial;
        final TextView title;
        final TextView role;

        CardHolder(LinearLayout card, ImageView poster, TextView initial, TextView title, TextView role) {
            super(card);
            this.poster = poster;
            this.initial = initial;
            this.title = title;
            this.role = role;
        }
    }
}
