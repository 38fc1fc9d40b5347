package unnamed;

import androidx.recyclerview.widget.LinearLayoutManager;

/** Home-screen list parts the search screen reuses. */
public final class Inicio {

    /** The screen's column of result rows: a LinearLayoutManager in the given orientation (1 = vertical). */
    public static class Filas extends LinearLayoutManager {

        /**
         * Reverse layout is always off, so items run top to bottom, or left to right when
         * horizontal.
         */
        public Filas(int orientation) {
            // LinearLayoutManager does not use its Context.
            super(null, orientation, false);
        }
    }
}
