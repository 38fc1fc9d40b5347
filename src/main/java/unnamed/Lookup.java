package unnamed;

import java.util.List;

/** A host-name lookup: the addresses of hostname; an unknown host is thrown, undeclared, as UnknownHostException. */
public interface Lookup {
    /**
     * Callers must catch UnknownHostException themselves, because this signature does not declare
     * it.
     */
    List lookup(String hostname);
}
