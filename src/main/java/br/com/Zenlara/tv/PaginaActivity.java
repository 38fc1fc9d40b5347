package br.com.Zenlara.tv;

import android.os.Bundle;

import java.util.Collections;
import java.util.List;

import unnamed.ActivityLike;

/**
 * The landing page of one category, named by the "pagina.tipo" extra (PaginaLauncher opens it for
 * a sub-page, and the full grid of a type through GradeIntents).
 */
public final class PaginaActivity extends ActivityLike {
    /** Read only as a marker by StringMapper's row-click mapping; its value is never used. */
    public static final List ITEMS = Collections.emptyList();

    /** The type slug (animes, doramas, filmes, series, ...); "" when the extra is missing. */
    public String tipo = "";

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String extra = getIntent().getStringExtra("pagina.tipo");
        if (extra != null) {
            tipo = extra;
        }
    }
}
