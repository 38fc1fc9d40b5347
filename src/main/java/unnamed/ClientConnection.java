package unnamed;

import android.content.Context;
import android.util.Base64;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Locale;

/**
 * Phone-remote socket work, by kind. 7 (Context, Socket): the RFC 6455 WebSocket handshake on an
 * accepted socket, then a ClientConnection2 that joins ConnectServer.clientListeners and reads
 * frames on this thread. 9 (ClientConnection2, String): writes one unmasked text frame.
 */
public final class ClientConnection implements Runnable {
    /** RFC 6455 section 1.3: appended to Sec-WebSocket-Key before hashing. */
    private static final String ACCEPT_GUID = "258EAFA5-E914-47DA-95CA-C5AB0DC85B11";
    /** A request head larger than this is refused. */
    private static final int MAX_HEAD_BYTES = 16384;

    public final byte kind;
    public final Object first;
    public final Object second;

    public ClientConnection(Object first, Object second, byte kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 7:
                accept((Context) this.first, (Socket) this.second);
                return;
            case 9:
                writeText((ClientConnection2) this.first, (String) this.second);
                return;
            default:
                throw new IllegalStateException("ClientConnection kind " + this.kind);
        }
    }

    private static void accept(Context context, Socket socket) {
        ClientConnection2 connection;
        try {
            // Turns off Nagle's delay, so small frames go out at once.
            socket.setTcpNoDelay(true);
            // The handshake must arrive within 10 s; frames afterwards may be as far apart as
            // the phone likes.
            socket.setSoTimeout(10000);
            // Buffered for the byte-by-byte head read. The same buffered stream goes on to
            // ClientConnection2, so bytes already buffered past the head are not lost.
            InputStream input = new BufferedInputStream(socket.getInputStream());
            OutputStream output = socket.getOutputStream();
            String key = readUpgradeKey(input);
            if (key == null) {
                // A request that is not a valid upgrade gets 400 and the socket is closed.
                output.write("HTTP/1.1 400 Bad Request\r\nConnection: close\r\nContent-Length: 0\r\n\r\n"
                        .getBytes(StandardCharsets.ISO_8859_1));
                output.flush();
                socket.close();
                return;
            }
            String response = "HTTP/1.1 101 Switching Protocols\r\n"
                    + "Upgrade: websocket\r\n"
                    + "Connection: Upgrade\r\n"
                    + "Sec-WebSocket-Accept: " + acceptValue(key) + "\r\n\r\n";
            // ISO_8859_1 writes each header character as one byte.
            output.write(response.getBytes(StandardCharsets.ISO_8859_1));
            output.flush();
            // 0 means no read timeout, so readLoop waits as long as it takes for the next frame.
            socket.setSoTimeout(0);
            connection = new ClientConnection2(context, socket, input, output);
        } catch (Exception e) {
            // Any handshake failure, the 10 s timeout included, closes the socket without joining
            // clientListeners.
            Log.w("Fast Connect", "Handshake falhou", e);
            try {
                socket.close();
            } catch (IOException ignored) {
            }
            return;
        }
        // Joins only after the 101 went out, so no frame is written ahead of the handshake
        // response.
        ConnectServer.clientListeners.add(connection);
        // Returns when the phone goes away; readLoop closes the connection itself.
        connection.readLoop();
    }

    /**
     * Reads the request head (up to the blank line, byte by byte, so no frame bytes are taken)
     * and returns Sec-WebSocket-Key when it is a GET asking to upgrade to websocket, else null.
     */
    private static String readUpgradeKey(InputStream input) throws IOException {
        ByteArrayOutputStream head = new ByteArrayOutputStream();
        int matched = 0;
        while (matched < 4) {
            int b = input.read();
            // Gives up at end of stream, or once 16384 bytes are read without the blank line.
            if (b == -1 || head.size() >= MAX_HEAD_BYTES) {
                return null;
            }
            head.write(b);
            // Counts the \r\n\r\n that ends the head.
            if ((matched % 2 == 0 && b == '\r') || (matched % 2 == 1 && b == '\n')) {
                matched++;
            } else {
                matched = b == '\r' ? 1 : 0;
            }
        }
        // split drops the trailing empty strings left by the final \r\n\r\n.
        String[] lines = new String(head.toByteArray(), StandardCharsets.ISO_8859_1).split("\r\n");
        if (lines.length == 0 || !lines[0].startsWith("GET ")) {
            return null;
        }
        String key = null;
        boolean upgrade = false;
        for (int i = 1; i < lines.length; i++) {
            int colon = lines[i].indexOf(':');
            // Skips lines with no colon, or with nothing before it.
            if (colon <= 0) {
                continue;
            }
            // Header names are compared without regard to case, as HTTP defines them.
            String name = lines[i].substring(0, colon).trim().toLowerCase(Locale.ROOT);
            String value = lines[i].substring(colon + 1).trim();
            if (name.equals("sec-websocket-key")) {
                // With a repeated header, the last one wins.
                key = value;
            } else if (name.equals("upgrade")) {
                // contains, so a list such as "websocket, h2c" still counts.
                upgrade = value.toLowerCase(Locale.ROOT).contains("websocket");
            }
        }
        // The Connection header is not checked here; only GET, Upgrade and a non-empty key are
        // required.
        return upgrade && key != null && !key.isEmpty() ? key : null;
    }

    /** base64(sha1(key + GUID)), the Sec-WebSocket-Accept value. */
    private static String acceptValue(String key) throws Exception {
        // RFC 6455: the SHA-1 of key plus GUID, base64-encoded without line breaks.
        byte[] digest = MessageDigest.getInstance("SHA-1")
                .digest((key + ACCEPT_GUID).getBytes(StandardCharsets.ISO_8859_1));
        return Base64.encodeToString(digest, Base64.NO_WRAP);
    }

    /** One FIN text frame, unmasked as a server must send; a failed write closes the connection. */
    private static void writeText(ClientConnection2 connection, String text) {
        // length counts UTF-8 bytes, not characters; for example, "é" is 2 bytes.
        byte[] payload = text.getBytes(StandardCharsets.UTF_8);
        int length = payload.length;
        OutputStream output = connection.output;
        try {
            // Locked on the stream so frames written from several threads do not interleave.
            synchronized (output) {
                // 0x81 is the FIN bit plus opcode 1 (text).
                output.write(0x81);
                // Up to 125 fits in the second byte, 126 is followed by a 16-bit length, and 127
                // by a 64-bit length, all big-endian with the mask bit 0. For example, 300 bytes
                // gives 126, 0x01, 0x2C.
                if (length < 126) {
                    output.write(length);
                } else if (length <= 0xFFFF) {
                    output.write(126);
                    output.write(length >>> 8);
                    output.write(length & 0xFF);
                } else {
                    output.write(127);
                    long longLength = length;
                    // Eight bytes, big-endian; the top four are always 0 because length is an int.
                    for (int shift = 56; shift >= 0; shift -= 8) {
                        output.write((int) (longLength >>> shift) & 0xFF);
                    }
                }
                output.write(payload);
                output.flush();
            }
        } catch (IOException e) {
            connection.close();
        }
    }
}
