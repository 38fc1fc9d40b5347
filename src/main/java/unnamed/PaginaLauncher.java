/*
 * Starts a new screen from a PaginaActivity for the stored page type. Variant 0 opens another
 * PaginaActivity with the type in the pagina.tipo extra. Any other variant opens the intent from
 * GradeIntents.create, with an empty string as its last argument. Each call returns Unit.
 */
package unnamed;

import android.content.Intent;

import br.com.Zenlara.tv.PaginaActivity;
import kotlin.Unit;

public final class PaginaLauncher implements Task {

    public final byte $类型;
    public final PaginaActivity activity;
    public final String paginaType;

    public PaginaLauncher(PaginaActivity paginaActivity, String str, byte b) {
        this.$类型 = b;
        this.activity = paginaActivity;
        this.paginaType = str;
    }

    @Override
    public final Object launch() {
        byte type = this.$类型;
        Unit unit2 = Unit.INSTANCE;
        String paginaType = this.paginaType;
        PaginaActivity cointext = this.activity;

        switch (type) {
            case 0:
                cointext.startActivity(new Intent(cointext, PaginaActivity.class).putExtra("pagina.tipo", paginaType));
                return unit2;

            default:
                cointext.startActivity(GradeIntents.create(cointext, paginaType, ""));
                return unit2;
        }
    }
}
