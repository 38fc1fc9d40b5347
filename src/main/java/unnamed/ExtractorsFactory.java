/*
 * Returns the extractors for a source Uri and an accompanying map.
 */
package unnamed;

import android.net.Uri;

import java.util.Map;

public interface ExtractorsFactory {
    Extractor[] extract(Uri src, Map map);
}
