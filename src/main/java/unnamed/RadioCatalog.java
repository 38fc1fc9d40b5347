package unnamed;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import kotlin.io.FilesKt;
import kotlin.text.Charsets;

/** The radio stations saved on this device: the last radios.txt that ContentLoader kind 3 accepted. */
public final class RadioCatalog {
    private RadioCatalog() {
    }

    /**
     * The saved list parsed into RadioEntry values, in file order; an empty list before the first
     * successful download.
     */
    public static List stations(Context context) {
        File file = new File(context.getFilesDir(), "radios.txt");
        if (!file.exists()) {
            return new ArrayList();
        }
        return RadioParser.parse(FilesKt.readText(file, Charsets.UTF_8));
    }
}
