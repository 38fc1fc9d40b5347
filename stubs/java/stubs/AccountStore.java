package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Stand-in for the app's account store, a Firebase Realtime Database reached over its JSON REST API
 * (login-db.example, screens-db.example, favorites-db.example and the two *-default-rtdb.firebaseio.com names,
 * all on ONE in-memory tree). GET, PUT, PATCH, POST and DELETE on any path ending in ".json", with the
 * database's rules for the tree: arrays are kept as objects keyed "0", "1", … and read back as arrays, nulls and
 * empty objects delete, keys are ordered numbers first then text. One difference, on purpose: a PATCH on
 * usuarios/&lt;u&gt;/telasAtivas/&lt;id&gt; whose node is gone answers null and writes nothing (the app's
 * screen keep-alive takes that as "this screen was removed"); other PATCHes answer the merged node.
 * It holds no account: tests create theirs with PUT.
 */
@SuppressWarnings("unchecked")
public final class AccountStore implements HttpHandler {
    public static final String[] HOSTS = {"login-db.example", "screens-db.example", "favorites-db.example",
        "project_id-default-rtdb.firebaseio.com", "your-project-id-default-rtdb.firebaseio.com"};

    /** Firebase key order: keys that are 32-bit integers first, by value, then the others as strings. */
    static final Comparator<String> KEY_ORDER = (a, b) -> {
        Integer x = intKey(a);
        Integer y = intKey(b);
        if (x != null && y != null) return Integer.compare(x, y);
        if (x != null) return -1;
        if (y != null) return 1;
        return a.compareTo(b);
    };

    private final TreeMap<String, Object> root = new TreeMap<>(KEY_ORDER);
    private long lastPush;
    private int pushSeq;

    @Override
    public void handle(HttpExchange ex) throws IOException {
        String raw = ex.getRequestURI().getRawPath();
        if (!raw.endsWith(".json")) {
            Http.json(ex, 404, Json.obj("error", "404 Not Found: the REST API answers only paths ending in .json"));
            return;
        }
        List<String> path = Http.segments(raw.substring(0, raw.length() - ".json".length()));
        for (String seg : path) {
            if (badKey(seg)) {
                Http.json(ex, 400, Json.obj("error", "Invalid path: Invalid token in path"));
                return;
            }
        }
        Map<String, String> q = Http.query(ex);
        String method = ex.getRequestMethod();
        String override = ex.getRequestHeaders().getFirst("X-HTTP-Method-Override");
        if ("POST".equals(method) && override != null) method = override.toUpperCase();
        Object answer;
        try {
            switch (method) {
                case "GET":
                case "HEAD":
                    answer = read(path, "true".equals(q.get("shallow")));
                    break;
                case "PUT":
                    answer = put(path, parseBody(ex));
                    break;
                case "PATCH":
                    answer = patch(path, parseBody(ex));
                    break;
                case "POST":
                    answer = push(path, parseBody(ex));
                    break;
                case "DELETE":
                    synchronized (this) {
                        delete(path);
                    }
                    answer = null;
                    break;
                default:
                    Http.json(ex, 405, Json.obj("error", "Method not allowed: " + method));
                    return;
            }
        } catch (IllegalArgumentException bad) {
            Http.json(ex, 400, Json.obj("error", "Invalid data; couldn't parse JSON object, array, or value. " + bad.getMessage()));
            return;
        }
        if ("silent".equals(q.get("print"))) {
            Http.send(ex, 204, null, null);
        } else {
            Http.json(ex, 200, answer);
        }
    }

    private static Object parseBody(HttpExchange ex) throws IOException {
        return Json.parse(new String(Http.body(ex), StandardCharsets.UTF_8));
    }

    private synchronized Object read(List<String> path, boolean shallow) {
        Object v = get(path);
        if (v instanceof Map && ((Map<?, ?>) v).isEmpty()) return null; // only the empty root can be an empty object
        if (shallow && v instanceof Map) {
            Map<String, Object> keys = new TreeMap<>(KEY_ORDER);
            for (Map.Entry<String, Object> e : ((Map<String, Object>) v).entrySet()) {
                keys.put(e.getKey(), e.getValue() instanceof Map ? Boolean.TRUE : e.getValue());
            }
            return keys;
        }
        return render(v);
    }

    private synchronized Object put(List<String> path, Object value) {
        set(path, normalize(value));
        return render(get(path));
    }

    private synchronized Object patch(List<String> path, Object value) {
        if (!(value instanceof Map)) throw new IllegalArgumentException("PATCH needs a JSON object");
        boolean screen = path.size() == 4 && path.get(0).equals("usuarios") && path.get(2).equals("telasAtivas");
        if (screen && get(path) == null) return null;
        for (Map.Entry<String, Object> e : ((Map<String, Object>) value).entrySet()) {
            List<String> child = new ArrayList<>(path);
            for (String seg : e.getKey().split("/")) {
                if (seg.isEmpty()) continue;
                if (badKey(seg)) throw new IllegalArgumentException("invalid key " + e.getKey());
                child.add(seg);
            }
            set(child, normalize(e.getValue()));
        }
        return render(get(path));
    }

    /** POST: stores the value under a new chronological key, answers {"name": key}. */
    private synchronized Object push(List<String> path, Object value) {
        long now = System.currentTimeMillis();
        pushSeq = now == lastPush ? pushSeq + 1 : 0;
        lastPush = now;
        // Keys here are '-', 12 hex digits of the time and a 6-digit counter: 19 characters,
        // unlike Firebase's 20-character push IDs. Both sort by time.
        String key = String.format("-%012x%06d", now, pushSeq);
        List<String> child = new ArrayList<>(path);
        child.add(key);
        set(child, normalize(value));
        return Json.obj("name", key);
    }

    private Object get(List<String> path) {
        Object node = root;
        for (String seg : path) {
            if (!(node instanceof Map)) return null;
            node = ((Map<String, Object>) node).get(seg);
            if (node == null) return null;
        }
        return node;
    }

    /** Stores value (already normalised; null deletes) at path, replacing leaves on the way. */
    private void set(List<String> path, Object value) {
        if (value == null) {
            delete(path);
            return;
        }
        if (path.isEmpty()) {
            root.clear();
            if (value instanceof Map) root.putAll((Map<String, Object>) value);
            return; // a leaf at the root is not kept: the root is always an object here
        }
        Map<String, Object> node = root;
        for (String seg : path.subList(0, path.size() - 1)) {
            Object next = node.get(seg);
            if (!(next instanceof Map)) {
                next = new TreeMap<String, Object>(KEY_ORDER);
                node.put(seg, next);
            }
            node = (Map<String, Object>) next;
        }
        node.put(path.get(path.size() - 1), value);
    }

    /** Removes the node at path and every ancestor left without children. */
    private void delete(List<String> path) {
        if (path.isEmpty()) {
            root.clear();
            return;
        }
        List<Map<String, Object>> chain = new ArrayList<>();
        Map<String, Object> node = root;
        for (String seg : path.subList(0, path.size() - 1)) {
            chain.add(node);
            Object next = node.get(seg);
            if (!(next instanceof Map)) return;
            node = (Map<String, Object>) next;
        }
        node.remove(path.get(path.size() - 1));
        for (int k = path.size() - 2; k >= 0 && node.isEmpty(); k--) {
            node = chain.get(k);
            node.remove(path.get(k));
        }
    }

    /** The database's storage form: lists become objects keyed by index, nulls and empty containers vanish. */
    private static Object normalize(Object v) {
        if (v instanceof List) {
            Map<String, Object> m = new TreeMap<>(KEY_ORDER);
            List<?> list = (List<?>) v;
            for (int k = 0; k < list.size(); k++) {
                Object c = normalize(list.get(k));
                if (c != null) m.put(Integer.toString(k), c);
            }
            return m.isEmpty() ? null : m;
        }
        if (v instanceof Map) {
            Map<String, Object> m = new TreeMap<>(KEY_ORDER);
            for (Map.Entry<String, Object> e : ((Map<String, Object>) v).entrySet()) {
                if (badKey(e.getKey())) throw new IllegalArgumentException("invalid key " + e.getKey());
                Object c = normalize(e.getValue());
                if (c != null) m.put(e.getKey(), c);
            }
            return m.isEmpty() ? null : m;
        }
        return v;
    }

    /** Read form: an object whose keys are all integers filling more than half of 0..max reads as an array. */
    private static Object render(Object v) {
        if (!(v instanceof Map)) return v;
        Map<String, Object> m = (Map<String, Object>) v;
        int max = -1;
        boolean allInts = true;
        for (String k : m.keySet()) {
            Integer n = intKey(k);
            if (n == null || n < 0) {
                allInts = false;
                break;
            }
            max = Math.max(max, n);
        }
        if (allInts && m.size() * 2 > max + 1) {
            List<Object> list = new ArrayList<>();
            for (int k = 0; k <= max; k++) list.add(render(m.get(Integer.toString(k))));
            return list;
        }
        Map<String, Object> out = new TreeMap<>(KEY_ORDER);
        for (Map.Entry<String, Object> e : m.entrySet()) out.put(e.getKey(), render(e.getValue()));
        return out;
    }

    private static Integer intKey(String k) {
        if (k.isEmpty() || k.length() > 11 || !k.matches("-?(0|[1-9][0-9]*)")) return null;
        long n = Long.parseLong(k);
        return n == (int) n ? (int) n : null;
    }

    private static boolean badKey(String k) {
        // The length is counted in chars. Firebase limits a key to 768 bytes of UTF-8, so long
        // keys with non-ASCII characters pass here but are rejected there.
        if (k.isEmpty() || k.length() > 768) return true;
        for (int c = 0; c < k.length(); c++) {
            char ch = k.charAt(c);
            if (ch < 0x20 || ch == 0x7f || ".$#[]/".indexOf(ch) >= 0) return true;
        }
        return false;
    }
}
