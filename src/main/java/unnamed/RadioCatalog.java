package unnamed;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import kotlin.io.FilesKt;
import kotlin.text.Charsets;

/** The radio stations saved on this device: the last radios.txt that ContentLoader kind 3 accepted. */
public final class RadioCatalog {
    /**
     * The radio styles MainActivity's radio panel labels a station with: the first style one of
     * whose words the station's name contains (the name lower-cased, without accents, punctuation
     * made spaces, with a space appended, so a word ending in a space matches whole words only).
     */
    public static final List categories = java.util.Collections.unmodifiableList(java.util.Arrays.asList(
            new StyleData(br.com.Zenlara.tv.R.string.radio_estilo_noticias, java.util.Arrays.asList("news ", "noticia", "cbn ", "jornal", "informacao")),
            new StyleData(br.com.Zenlara.tv.R.string.radio_estilo_esportes, java.util.Arrays.asList("esporte", "sports ", "futebol")),
            new StyleData(br.com.Zenlara.tv.R.string.radio_estilo_religiosa, java.util.Arrays.asList("gospel", "evangel", "catolica", "cancao nova", "aparecida", "novo tempo", "crista ")),
            new StyleData(br.com.Zenlara.tv.R.string.radio_estilo_sertanejo, java.util.Arrays.asList("sertanej", "caipira", "country ", "moda de viola")),
            new StyleData(br.com.Zenlara.tv.R.string.radio_estilo_rock, java.util.Arrays.asList("rock ", "metal ", "kiss ")),
            new StyleData(br.com.Zenlara.tv.R.string.radio_estilo_eletronica, java.util.Arrays.asList("eletronic", "electronic", "dance ", "house ", "techno ", "trance ")),
            new StyleData(br.com.Zenlara.tv.R.string.radio_estilo_mpb, java.util.Arrays.asList("mpb ", "samba ", "pagode ", "bossa ", "forro ")),
            new StyleData(br.com.Zenlara.tv.R.string.radio_estilo_pop, java.util.Arrays.asList("pop ", "hits ", "mix ", "top "))));

    private RadioCatalog() {
    }

    /**
     * The saved list parsed into RadioEntry values, in file order; an empty list before the first
     * successful download.
     */
    public static List stations(Context context) {
        // Same folder and name the download saves to; keep the two in step.
        File file = new File(context.getFilesDir(), "radios.txt");
        // Before any download there is no file; a new empty list is returned, not a shared one.
        if (!file.exists()) {
            return new ArrayList();
        }
        // Reads the whole file into memory as UTF-8; a failed read throws here instead of giving
        // an empty list.
        return RadioParser.parse(FilesKt.readText(file, Charsets.UTF_8));
    }
}
