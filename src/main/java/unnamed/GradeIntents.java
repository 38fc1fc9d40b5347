package unnamed;

import android.content.Context;
import android.content.Intent;

import br.com.Zenlara.tv.GradeActivity;

/** The intent that opens GradeActivity's poster grid for one type, with its starting filter. */
public final class GradeIntents {
    /**
     * These are the extra keys for the type and the starting filter.
     */
    public static final String TIPO = "grade.tipo";
    public static final String FILTRO = "grade.filtro";

    private GradeIntents() {
    }

    /** tipo is the type slug (animes, doramas, extras, filmes, series; any other opens the saved list). */
    public static Intent create(Context context, String tipo, String filter) {
        // filter may be null; putExtra then stores a null String under FILTRO.
        return new Intent(context, GradeActivity.class).putExtra(TIPO, tipo).putExtra(FILTRO, filter);
    }
}
