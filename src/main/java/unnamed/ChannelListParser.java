package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads the live channel list (canais.txt on the list host) into Channels. The format is tab-separated like the
 * app's other list files (busca.txt), one source per line:
 * <pre>
 * name TAB category TAB logo TAB url [TAB label TAB quality TAB referer TAB userAgent TAB keyId TAB key]
 * </pre>
 * Blank lines and lines starting with '#' are comments. Fields are trimmed and an empty field is null; the fields
 * after url may be left out. Lines without a name or url are skipped. Lines with the same name add sources to one
 * channel, in file order, and the channel takes the first category and logo given; channels keep the order in
 * which their names first appear.
 */
public final class ChannelListParser {
    private ChannelListParser() {
    }

    public static List parse(String text) {
        // text.getClass() throws NullPointerException for a null text before any line is read.
        text.getClass();
        Map<String, String[]> heads = new LinkedHashMap<>();
        Map<String, List<SourceInfo>> sources = new LinkedHashMap<>();
        // Splits on \r\n, \n or a lone \r, so a file with any line ending parses the same way.
        for (String line : text.split("\r?\n|\r")) {
            if (StringUtils.isBlank(line) || line.trim().startsWith("#")) {
                continue;
            }
            // Limit -1 keeps trailing empty fields, so each field keeps its index; field() gives
            // null past the end.
            String[] fields = line.split("\t", -1);
            String name = field(fields, 0);
            String url = field(fields, 3);
            if (name == null || url == null) {
                continue;
            }
            String[] head = heads.get(name);
            if (head == null) {
                heads.put(name, new String[] {field(fields, 1), field(fields, 2)});
                sources.put(name, new ArrayList<>());
            } else {
                // A later line only fills a category or logo that is still null, so the first
                // value given is never replaced.
                if (head[0] == null) {
                    head[0] = field(fields, 1);
                }
                if (head[1] == null) {
                    head[1] = field(fields, 2);
                }
            }
            sources.get(name).add(new SourceInfo(url, field(fields, 4), field(fields, 5), field(fields, 6), field(fields, 7), field(fields, 8), field(fields, 9)));
        }
        ArrayList channels = new ArrayList(heads.size());
        for (Map.Entry<String, String[]> entry : heads.entrySet()) {
            String[] head = entry.getValue();
            // head holds category at 0 and logo at 1, and Channel takes the logo before the
            // category.
            channels.add(new Channel(entry.getKey(), head[1], head[0], sources.get(entry.getKey())));
        }
        return channels;
    }

    /**
     * Null for an index past the last field or for a field that trims to empty.
     */
    private static String field(String[] fields, int index) {
        if (index >= fields.length) {
            return null;
        }
        String value = fields[index].trim();
        return value.isEmpty() ? null : value;
    }
}
