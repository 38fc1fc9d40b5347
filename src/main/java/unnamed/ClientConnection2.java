/*
 * Serves one client socket. readLoop decodes incoming WebSocket frames, hands text frames to
 * handleMessage, and calls close when reading stops. handleMessage runs a small JSON protocol. A
 * hello message identifies the client and may admit it, and ping is answered directly. Every other
 * type is forwarded to the main handler, but only once the client is admitted. Outgoing text goes
 * through send onto a private single-thread executor, while server-wide effects go through
 * ConnectServer's shared handler, sets and lists.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.Result.Failure;
import org.json.JSONException;
import org.json.JSONObject;

public final class ClientConnection2 {
    public final Context context;
    public final Socket socket;
    public final InputStream input;
    public final OutputStream output;
    public final ExecutorService executor;
    /**
     * Null until a hello message with a non-blank cid arrives; close uses it to decide whether a
     * phone session and its broadcast must be cleaned up.
     */
    public String clientId;
    public String deviceName;
    /**
     * Set only by sendWelcome; until then handleMessage drops every message type except hello and
     * ping.
     */
    public boolean authenticated;

    public ClientConnection2(Context context, Socket socket, InputStream inputStream, OutputStream outputStream) {
        this.context = context;
        this.socket = socket;
        this.input = inputStream;
        this.output = outputStream;
        // Default label kept until a hello message supplies a non-blank name.
        this.deviceName = "Celular";
        // One worker runs queued sends one at a time, in the order they were submitted.
        ExecutorService newSingleThreadExecutor = Executors.newSingleThreadExecutor();
        this.executor = newSingleThreadExecutor;
    }

    /**
     * authenticated is set before the welcome is queued, so messages read after this call are no
     * longer dropped. The welcome carries t=welcome and a tv object with ConnectServer's id and
     * label, and the other clients are notified afterwards.
     */
    public final void sendWelcome() throws JSONException {
        this.authenticated = true;
        JSONObject jSONObject = new JSONObject();
        jSONObject.put("t", "welcome");
        JSONObject jSONObject2 = new JSONObject();
        jSONObject2.put("id", ConnectServer.deviceName);
        jSONObject2.put("name", ConnectServer.deviceLabel());
        jSONObject.put("tv", jSONObject2);
        String sendWelcome = jSONObject.toString();
        sendWelcome.getClass();
        send(sendWelcome);
        ConnectServer.notifyClients();
    }

    /**
     * Returns at once: the text travels in a ClientConnection task on this connection's executor,
     * so sends run in the order they were queued, whatever thread calls.
     */
    public final void send(String str) {
        this.executor.execute(new ClientConnection(this, str, (byte) 9));
    }

    /**
     * Errors from stopping the executor and closing the socket are swallowed, so the cleanup runs
     * to the end even on a broken connection. Session removal and the broadcast happen only if a
     * hello got as far as setting clientId.
     */
    public final void close() {
        ConnectServer.clientListeners.remove(this);
        String str = this.clientId;
        if (str != null) {
            ConnectServer.phoneSessions.remove(str);
            ConnectServer.mainHandler.post(new BroadcastRunnable((byte) 2));
            ConnectServer.notifyClients();
        }
        try {
            // shutdownNow also drops sends that are still queued and not yet started.
            this.executor.shutdownNow();
        } catch (Throwable unused) {
        }
        try {
            this.socket.close();
        } catch (Throwable unused2) {
        }
    }

    /**
     * Text that is not a JSON object is ignored without a reply: the parse failure is wrapped in a
     * Failure and turned into null.
     */
    public final void handleMessage(String text) throws JSONException {
        Object parsed;
        try {
            parsed = new JSONObject(text);
        } catch (Throwable th) {
            parsed = new Failure(th);
        }
        JSONObject message = (JSONObject) (parsed instanceof Failure ? null : parsed);
        if (message == null) {
            return;
        }
        String type = message.optString("t");
        if (Intrinsics.areEqual(type, "hello")) {
            String clientId = message.optString("cid");
            // A blank or missing cid ends the hello with no reply, and the client stays
            // unadmitted.
            if (StringUtils.isBlank(clientId)) {
                clientId = null;
            }
            if (clientId == null) {
                return;
            }
            String name = message.optString("name", "Celular");
            // The name is shortened with a limit of 40, and falls back to Celular if the result is
            // blank.
            String label = StringUtils.truncate(40, name);
            if (StringUtils.isBlank(label)) {
                label = "Celular";
            }
            this.deviceName = label;
            this.clientId = clientId;
            // The PIN counts only when it is non-blank after trimming and exactly equal to
            // ConnectServer.pairingPin.
            String enteredPin = StringUtils.trim(message.optString("pin")).toString();
            boolean trusted;
            boolean pinMatches = !StringUtils.isBlank(enteredPin) && enteredPin.equals(ConnectServer.pairingPin);
            Set trustedIds = ConnectServer.trustedClientIds;
            // The trusted-id set is a static ConnectServer field shared by all connections, so it
            // is read under its own lock.
            synchronized (trustedIds) {
                trusted = trustedIds.contains(clientId);
            }
            SharedPreferences prefs = this.context.getSharedPreferences("fast_connect", 0);
            boolean autoApprove = prefs.getBoolean("auto_aprovar", false);
            // Any one of three conditions admits the client: an id already trusted, a matching
            // PIN, or the auto_aprovar preference in fast_connect. The id is then passed to
            // ConnectServer.trustClient before the welcome goes out.
            if (trusted || pinMatches || autoApprove) {
                ConnectServer.trustClient(this.context, clientId);
                sendWelcome();
                ConnectServer.mainHandler.post(new ToastRunnable(this, (byte) 0));
                return;
            }
            // Otherwise the client is told it is pending, with an empty pin field and the TV
            // label. A PendingTimeoutRunnable then goes to the main handler, holding a
            // ResultCallback3 for this client id and the device name.
            JSONObject pending = new JSONObject();
            pending.put("t", "pending");
            pending.put("pin", "");
            pending.put("tvName", ConnectServer.deviceLabel());
            send(pending.toString());
            ResultCallback3 answer = new ResultCallback3(this, clientId, (byte) 0);
            ConnectServer.mainHandler.post(new PendingTimeoutRunnable(this, 60, answer, this.deviceName));
        } else if (Intrinsics.areEqual(type, "ping")) {
            JSONObject pong = new JSONObject();
            pong.put("t", "pong");
            // c0 is echoed back only when the client sent it, next to the TV's current time in
            // milliseconds.
            if (message.has("c0")) {
                pong.put("c0", message.optLong("c0"));
            }
            pong.put("tv", System.currentTimeMillis());
            send(pong.toString());
        } else if (this.authenticated) {
            ConnectServer.mainHandler.post(new MediaTask(type, message, this, (byte) 2));
        }
    }

    // Reads WebSocket frames until the server stops, the peer closes or the stream ends.
    public final void readLoop() {
        try {
            frames:
            while (true) {
                // The loop also stops when the server-wide running flag is cleared or the socket
                // was closed elsewhere.
                if (!ConnectServer.running || this.socket.isClosed()) {
                    break;
                }
                int read = this.input.read();
                if (read == -1) {
                    break;
                }
                // The low four bits of the first byte hold the opcode.
                int i = read & 15;
                int read2 = this.input.read();
                if (read2 == -1) {
                    break;
                }
                // The high bit of the second byte marks a masked payload, and the low seven bits
                // give its length; 126 and 127 mean a 16-bit or 64-bit big-endian length follows.
                // Example: second byte 0xFE is masked with marker 126, and the next bytes 0x01
                // 0x00 give 256.
                boolean z = (read2 & 128) != 0;
                long j = read2 & 127;
                if (j == 126) {
                    int read3 = this.input.read();
                    int read4 = this.input.read();
                    if (read3 == -1 || read4 == -1) {
                        break;
                    }
                    j = (read3 << 8) | read4;
                } else if (j == 127) {
                    j = 0;
                    for (int i2 = 0; i2 < 8; i2++) {
                        int read5 = this.input.read();
                        if (read5 == -1) {
                            break frames;
                        }
                        j = (j << 8) | (read5 & 255);
                    }
                }
                // The four-byte masking key is read only when the mask bit is set; otherwise it
                // stays zero and is not applied.
                byte[] bArr = new byte[4];
                if (z) {
                    for (int i3 = 0; i3 < 4; i3++) {
                        int read6 = this.input.read();
                        if (read6 == -1) {
                            break frames;
                        }
                        bArr[i3] = (byte) read6;
                    }
                }
                // Payloads longer than 1048576 bytes end the connection rather than being
                // allocated.
                if (j > 1048576) {
                    break;
                }
                int i4 = (int) j;
                byte[] bArr2 = new byte[i4];
                int i5 = 0;
                // read may return fewer bytes than asked, so it repeats until the payload is full
                // or the stream ends.
                while (i5 < i4) {
                    int read7 = this.input.read(bArr2, i5, i4 - i5);
                    if (read7 == -1) {
                        break;
                    }
                    i5 += read7;
                }
                if (z) {
                    // Unmasks by XORing payload byte n with key byte n mod 4.
                    for (int i6 = 0; i6 < i4; i6++) {
                        bArr2[i6] = (byte) (bArr2[i6] ^ bArr[i6 % 4]);
                    }
                }
                // Opcode 1 (text) is decoded as UTF-8 and handled, 8 (close) ends the loop and 9
                // (ping) gets a pong; any other opcode is read and dropped.
                if (i == 1) {
                    Charset charset = StandardCharsets.UTF_8;
                    charset.getClass();
                    handleMessage(new String(bArr2, charset));
                } else if (i == 8) {
                    break;
                } else if (i == 9) {
                    // Answer a ping with an empty pong frame.
                    synchronized (this.output) {
                        // 138 is 0x8A, the FIN bit plus opcode 10 (pong), followed by a zero
                        // length byte; the lock keeps the three writes together against other
                        // writers using the same lock.
                        this.output.write(138);
                        this.output.write(0);
                        this.output.flush();
                    }
                }
            }
        } catch (Exception unused) {
        } finally {
            // Reached after any exception, including a JSONException from handleMessage, as well
            // as after a normal exit.
            close();
        }
    }
}
