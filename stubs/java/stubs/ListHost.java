package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HexFormat;
import java.util.List;

/**
 * Stand-in for the list host: the static sites that hold the channel and film lists (fast-tv-canais.pages.dev,
 * fast-tv-filmes.pages.dev, channels.example, movies.example), static-host.example and the stream host
 * streams.example. Serves the files under &lt;data&gt;/&lt;host&gt;/ as they are, with a strong ETag (the sha-256 of
 * the bytes), 304 on a matching If-None-Match, 404 for a missing file, and the Content-Type of the extension.
 * A missing file whose name ends in .wav is made instead: a stream for the player, two minutes of silence ({@link #wav}).
 * One ending in .mp3 is made as 150 s of silent MP3 frames ({@link #mp3}): Robolectric has no MP3 decoder, so the
 * player enables no renderer and its position follows the test clock (a WAV's runs as fast as the audio shadow takes it).
 */
public final class ListHost implements HttpHandler {
    public static final String[] HOSTS = {"fast-tv-canais.pages.dev", "fast-tv-filmes.pages.dev", "channels.example",
        "movies.example", "static-host.example", "streams.example"};

    private final Path data;

    public ListHost(Path data) {
        this.data = data;
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        String method = ex.getRequestMethod();
        if (!method.equals("GET") && !method.equals("HEAD")) {
            ex.getResponseHeaders().set("Allow", "GET, HEAD");
            Http.text(ex, 405, "method not allowed: " + method);
            return;
        }
        String host = StandIn.host(ex);
        Path base = data.resolve(host).toAbsolutePath().normalize();
        Path file = base;
        List<String> segs = Http.segments(ex.getRequestURI().getRawPath());
        for (String seg : segs) {
            if (seg.equals("..") || seg.equals(".") || seg.contains("\\")) {
                Http.text(ex, 404, "not found: " + ex.getRequestURI().getPath());
                return;
            }
            file = file.resolve(seg);
        }
        if (Files.isDirectory(file)) file = file.resolve("index.html");
        if (!file.normalize().startsWith(base) || !Files.isRegularFile(file)) {
            if (file.normalize().startsWith(base) && file.getFileName().toString().endsWith(".wav")) {
                Http.send(ex, 200, "audio/wav", wav(120));
                return;
            }
            if (file.normalize().startsWith(base) && file.getFileName().toString().endsWith(".mp3")) {
                Http.send(ex, 200, "audio/mpeg", mp3(150));
                return;
            }
            Http.text(ex, 404, "not found: " + ex.getRequestURI().getPath());
            return;
        }
        byte[] bytes = Files.readAllBytes(file);
        String etag = "\"" + sha256(bytes) + "\"";
        ex.getResponseHeaders().set("ETag", etag);
        ex.getResponseHeaders().set("Cache-Control", "public, max-age=0, must-revalidate");
        if (matches(ex.getRequestHeaders().getFirst("If-None-Match"), etag)) {
            Http.send(ex, 304, null, null);
            return;
        }
        Http.send(ex, 200, contentType(file.getFileName().toString()), bytes);
    }

    /** A WAV file of the given seconds of silence: 8 kHz, mono, 8-bit PCM (the unsigned midpoint 128). */
    static byte[] wav(int seconds) {
        int rate = 8000;
        int size = rate * seconds;
        java.nio.ByteBuffer b = java.nio.ByteBuffer.allocate(44 + size).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes(java.nio.charset.StandardCharsets.US_ASCII)).putInt(36 + size)
                .put("WAVEfmt ".getBytes(java.nio.charset.StandardCharsets.US_ASCII)).putInt(16)
                .putShort((short) 1).putShort((short) 1).putInt(rate).putInt(rate).putShort((short) 1).putShort((short) 8)
                .put("data".getBytes(java.nio.charset.StandardCharsets.US_ASCII)).putInt(size);
        while (b.hasRemaining()) b.put((byte) 128);
        return b.array();
    }

    /** seconds of silent MP3: MPEG-2 Layer III frames (8 kbit/s, 24 kHz, mono) of 24 bytes and 24 ms, header FF F3 14 C0. */
    static byte[] mp3(int seconds) {
        byte[] mp3 = new byte[seconds * 1000 / 24 * 24];
        for (int i = 0; i < mp3.length; i += 24) {
            mp3[i] = (byte) 0xFF;
            mp3[i + 1] = (byte) 0xF3;
            mp3[i + 2] = (byte) 0x14;
            mp3[i + 3] = (byte) 0xC0;
        }
        return mp3;
    }

    /** If-None-Match uses the weak comparison: "*" or any listed tag equal to ours once a W/ prefix is dropped. */
    static boolean matches(String ifNoneMatch, String etag) {
        if (ifNoneMatch == null) return false;
        for (String tag : ifNoneMatch.split(",")) {
            String t = tag.trim();
            if (t.startsWith("W/")) t = t.substring(2);
            if (t.equals("*") || t.equals(etag)) return true;
        }
        return false;
    }

    static String sha256(byte[] bytes) {
        try {
            return HexFormat.of().formatHex(MessageDigest.getInstance("SHA-256").digest(bytes));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    static String contentType(String name) {
        String ext = name.lastIndexOf('.') < 0 ? "" : name.substring(name.lastIndexOf('.') + 1).toLowerCase();
        switch (ext) {
            case "m3u8": return "application/vnd.apple.mpegurl";
            case "m3u": return "audio/x-mpegurl";
            case "ts": return "video/mp2t";
            case "mp4": return "video/mp4";
            case "mpd": return "application/dash+xml";
            case "txt": return "text/plain; charset=utf-8";
            case "csv": return "text/csv; charset=utf-8";
            case "html": return "text/html; charset=utf-8";
            case "xml": return "application/xml";
            case "json": return "application/json";
            case "png": return "image/png";
            case "jpg": case "jpeg": return "image/jpeg";
            case "webp": return "image/webp";
            case "apk": return "application/vnd.android.package-archive";
            default: return "application/octet-stream";
        }
    }
}
