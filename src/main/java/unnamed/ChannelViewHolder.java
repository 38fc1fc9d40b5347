package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import br.com.Zenlara.tv.R;

/** One row of the guide's channel list (layout item_guia_canal), bound by EpisodeListAdapter. */
public final class ChannelViewHolder extends ListHolder {
    public final ImageView imageView;
    public final TextView numberView;
    public final TextView nameView;
    public final TextView headerView;
    public final TextView programView;
    public final View markView;
    public final ProgressBar progressView;
    /** The logo URL the image view was last loaded from, so a rebind with the same URL does not reload it. */
    public String boundImageUrl;

    /**
     * Each child is found once per holder, so binding a recycled row does no view lookups.
     * markView is kept as a plain View, without a cast.
     */
    public ChannelViewHolder(View itemView) {
        super(itemView);
        this.imageView = (ImageView) itemView.findViewById(R.id.guia_canal_logo);
        this.numberView = (TextView) itemView.findViewById(R.id.guia_canal_numero);
        this.nameView = (TextView) itemView.findViewById(R.id.guia_canal_nome);
        this.headerView = (TextView) itemView.findViewById(R.id.guia_canal_grupo);
        this.programView = (TextView) itemView.findViewById(R.id.guia_canal_programa);
        this.markView = itemView.findViewById(R.id.guia_canal_marca);
        this.progressView = (ProgressBar) itemView.findViewById(R.id.guia_canal_progresso);
    }
}
