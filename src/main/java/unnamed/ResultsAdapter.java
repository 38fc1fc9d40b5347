package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import kotlin.collections.EmptyList;

/**
 * The search screen's results: one row per SectionBlock, each a title over a horizontal list of
 * its cards (Cartao, or the search job's ListItem). A card shows its title and runs its click action.
 */
public final class ResultsAdapter extends RecyclerView.Adapter<ResultRowHolder> {
    /**
     * Starts as Kotlin's empty list, so getItemCount works before the first setItems. Every
     * element must be a SectionBlock, or binding throws ClassCastException.
     */
    public List items = EmptyList.INSTANCE;

    /** Replaces the rows shown. */
    public final void setItems(List items) {
        this.items = items;
        // The whole list is redrawn; no per-row difference is worked out.
        notifyDataSetChanged();
    }

    /** The same as setItems, under the name the Kotlin search job uses. */
    public final void submit(List items) {
        setItems(items);
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final ResultRowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.VERTICAL);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView title = new TextView(context);
        title.setTextSize(18f);
        title.setTextColor(Color.WHITE);
        // 8 dp in pixels. At density 2.0 this is 16 px, and the title's bottom padding is half of
        // it, 8 px.
        int pad = (int) (8 * density);
        title.setPadding(pad, pad, pad, pad / 2);
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        list.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        row.addView(title);
        row.addView(list);
        return new ResultRowHolder(row, title, list);
    }

    @Override
    public final void onBindViewHolder(ResultRowHolder holder, int position) {
        SectionBlock block = (SectionBlock) items.get(position);
        holder.titleView.setText(block.title);
        // A fresh CardRow on every bind, so a recycled row never shows the previous block's cards.
        // Only LARGO blocks get wide cards.
        holder.rowList.setAdapter(new CardRow(block.items, block.style == SectionStyle.LARGO));
    }

    /** The cards of one row. */
    static final class CardRow extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        final List cards;
        final boolean wide;

        CardRow(List cards, boolean wide) {
            this.cards = cards;
            this.wide = wide;
        }

        @Override
        public int getItemCount() {
            return cards.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            Context context = parent.getContext();
            float density = context.getResources().getDisplayMetrics().density;
            TextView card = new TextView(context);
            card.setFocusable(true);
            card.setClickable(true);
            card.setGravity(Gravity.CENTER);
            card.setTextColor(Color.WHITE);
            card.setBackgroundResource(2131230977);
            int pad = (int) (8 * density);
            card.setPadding(pad, pad, pad, pad);
            // Sizes are given in dp and scaled to pixels. Wide cards are 240×80 dp and others
            // 128×192 dp, so at density 1.5 a wide card is 360×120 px.
            RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(
                    (int) ((wide ? 240 : 128) * density), (int) ((wide ? 80 : 192) * density));
            // Half-padding margins on every side add up to a full 8 dp gap between neighbouring
            // cards.
            params.setMargins(pad / 2, pad / 2, pad / 2, pad / 2);
            card.setLayoutParams(params);
            return new RecyclerView.ViewHolder(card) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            Object item = cards.get(position);
            TextView card = (TextView) holder.itemView;
            // A row holds ListItem or Cartao cards; anything else throws ClassCastException below.
            if (item instanceof ListItem) {
                // Cards of the Kotlin search job: the title over the subtitle, the badge after it.
                ListItem entry = (ListItem) item;
                String badge = entry.getBadge();
                String subtitle = entry.getSubtitle();
                // subtitle must not be null, and an empty one is left out; badge may be null. For
                // example, title "A", subtitle "B" and badge "HD" give "A", a line break, then "B
                // · HD".
                card.setText(entry.getTitle() + (subtitle.isEmpty() ? "" : "\n" + subtitle) + (badge == null ? "" : " \u00b7 " + badge));
                card.setOnClickListener(v -> entry.getOnClick().invoke());
                return;
            }
            Cartao cartao = (Cartao) item;
            card.setText(cartao.titulo.isEmpty() ? cartao.inicial : cartao.titulo);
            // Every listener is set on each bind, null included, so a recycled card never keeps
            // the previous card's actions.
            card.setOnClickListener(cartao.aoEscolher == null ? null : (View v) -> cartao.aoEscolher.invoke());
            // A long press (the remote's held OK) runs the card's menu: continue watching offers details and removal.
            card.setOnLongClickListener(cartao.aoMenu == null ? null : (View v) -> {
                cartao.aoMenu.invoke();
                // Returning true consumes the long press, so no click follows it.
                return true;
            });
            // Nothing bound a focused home card to the details panel, which stayed blank: on the
            // home screen focus now fills it (EscolhaStatusHandler kind 0).
            card.setOnFocusChangeListener(!(card.getContext() instanceof br.com.Zenlara.tv.EscolhaActivity) ? null : (View v, boolean focused) -> {
                // Only gaining focus acts; losing it leaves the panel as it is.
                if (focused) new EscolhaStatusHandler((br.com.Zenlara.tv.EscolhaActivity) v.getContext(), (byte) 0).apply(cartao);
            });
        }
    }
}
