package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Parses the radio list (radios.txt on the list host, as ContentLoader kind 3 saves it): one
 * station a line, fields separated by tabs:
 * <pre>name  stream-url  logo-url</pre>
 * The logo may be empty or missing (no logo). Blank lines, lines starting with "#" and lines
 * without a name or a stream url are skipped; the stations keep the file's order.
 */
public final class RadioParser {
    private RadioParser() {
    }

    public static List parse(String text) {
        ArrayList stations = new ArrayList();
        // Accepts "\r\n", "\n" or a lone "\r" line ending; split drops trailing empty strings.
        for (String line : text.split("\r?\n|\r")) {
            // A "#" after leading spaces still marks a comment line.
            if (line.trim().isEmpty() || line.trim().startsWith("#")) {
                continue;
            }
            // Limit -1 keeps trailing empty fields: "Name\turl\t" gives three fields, and the
            // blank logo becomes null.
            String[] fields = line.split("\t", -1);
            String name = field(fields, 0);
            String url = field(fields, 1);
            if (name == null || url == null) {
                continue;
            }
            // Fields after the third are ignored.
            stations.add(new RadioEntry(name, url, field(fields, 2)));
        }
        return stations;
    }

    /** The trimmed field at index; null when it is missing or blank. */
    private static String field(String[] fields, int index) {
        // A line without a tab has one field, so its url is null and the line is skipped.
        if (index >= fields.length) {
            return null;
        }
        String value = fields[index].trim();
        return value.isEmpty() ? null : value;
    }
}
