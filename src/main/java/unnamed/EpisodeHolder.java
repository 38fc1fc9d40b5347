/*
 * Finds the eight child views of one episode-list row once, when the holder is built, and keeps
 * them in public final fields. Code that fills the row can then set them directly without
 * searching the view tree each time.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import br.com.Zenlara.tv.R;

/** A row of the player's episode list (layout 2131558461). */
public final class EpisodeHolder extends ListHolder {
    public final TextView numberText;
    public final TextView titleText;
    public final TextView detailsText;
    public final View thumbnailFrame;
    public final ImageView thumbnail;
    public final ProgressBar progressBar;
    public final View selectedMark;
    public final View watchedMark;

    /**
     * A field stays null when the row's layout has no view with that id, because findViewById
     * returns null in that case.
     */
    public EpisodeHolder(View itemView) {
        super(itemView);
        numberText = itemView.findViewById(R.id.episodioNumero);
        titleText = itemView.findViewById(R.id.episodioTitulo);
        detailsText = itemView.findViewById(R.id.episodioDetalhes);
        thumbnailFrame = itemView.findViewById(R.id.episodioMoldura);
        thumbnail = itemView.findViewById(R.id.episodioImagem);
        progressBar = itemView.findViewById(R.id.episodioProgresso);
        selectedMark = itemView.findViewById(R.id.episodioAtual);
        watchedMark = itemView.findViewById(R.id.episodioAssistido);
    }
}
