package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import br.com.Zenlara.tv.R;

/** One row of the guide's programme list (layout item_programa), bound by ProgramAdapter. */
public final class ProgramHolder extends ListHolder {
    public final TextView time;
    public final TextView title;
    public final TextView subtitle;
    public final ImageView image;
    public final ProgressBar progress;
    /** The image URL the image view was last loaded from, so a rebind with the same URL does not reload it. */
    public String imageUrl;

    /**
     * Views are looked up once per row here, so binding a row never repeats findViewById.
     */
    public ProgramHolder(View itemView) {
        super(itemView);
        // The casts throw if a layout id ever points to a view of another type.
        this.time = (TextView) itemView.findViewById(R.id.programa_hora);
        this.title = (TextView) itemView.findViewById(R.id.programa_titulo);
        this.subtitle = (TextView) itemView.findViewById(R.id.programa_subtitulo);
        this.image = (ImageView) itemView.findViewById(R.id.programa_imagem);
        this.progress = (ProgressBar) itemView.findViewById(R.id.programa_progresso);
    }
}
