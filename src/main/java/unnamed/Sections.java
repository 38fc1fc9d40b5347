package unnamed;

/**
 * The tabs of the top bar (AppState.createTabBar): the live channels and the catalogue types that
 * GradeActivity shows (slug). EXTRAS is shown only after code "1010" (Coroutines.showExtras).
 */
public enum Sections {
    /**
     * The entries with a null slug (AO_VIVO, EVENTOS, RADIOS) open their own screens instead of
     * GradeActivity.
     */
    AO_VIVO("Ao vivo", null),
    // The sports events screen had no way in: nothing started EventosActivity (its tab opens it, AppState).
    EVENTOS("Eventos", null),
    // The radio stations: its tab opens RadiosActivity (AppState).
    RADIOS("R\u00e1dios", null),
    FILMES("Filmes", "filmes"),
    SERIES("S\u00e9ries", "series"),
    ANIMES("Animes", "animes"),
    DORAMAS("Doramas", "doramas"),
    EXTRAS("Extras", "extras");

    public final String label;
    /** The GradeActivity type; null for the live screen. */
    public final String slug;

    /**
     * The label is the tab's text. Accented labels are written as Unicode escapes.
     */
    Sections(String label, String slug) {
        this.label = label;
        this.slug = slug;
    }
}
