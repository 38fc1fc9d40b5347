/*
 * Load operation that can be run, possibly throwing IOException, and cancelled.
 */
package unnamed;

import java.io.IOException;

public interface Loadable {

    void cancelLoad();

    void load() throws IOException;
}
